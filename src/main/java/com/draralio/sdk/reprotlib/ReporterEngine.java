/*
 * Records ad lifecycle events (request, response, render, show, click and play) by writing one
 * debug line per event to the SDK log under a single tag. One shared instance is reached through
 * instance(). It holds no state, so the calls need no order. Each line carries the ad id, the
 * source, the position with its index after a slash, and the request id, plus a result and message
 * where the event has one.
 */
package com.draralio.sdk.reprotlib;

import com.draralio.sdk.common.util.FSLogcat;

/**
 * The SDK's statistics of ad requests, responses, renders, shows, clicks and plays. The tree names
 * no statistics server, so each event goes to the SDK's log.
 */
public class ReporterEngine {
    /**
     * Created eagerly when the class loads, so instance() never returns null.
     */
    private static final ReporterEngine INSTANCE = new ReporterEngine();
    private static final String TAG = "YL_REPORTER";

    public static ReporterEngine instance() {
        return INSTANCE;
    }

    public void reportAdRequest(String pid, int alli, String position, int index, String reqID) {
        // Example: pid "p1", alli 1001, position "feed", index 2 and reqID "r9" log as "request
        // pid=p1 alli=1001 position=feed/2 req=r9".
        FSLogcat.d(TAG, "request pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID);
    }

    public void reportAdResponse(String pid, int alli, String position, int index, String reqID, int result, String message) {
        FSLogcat.d(TAG, "response pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID + " result=" + result + " " + message);
    }

    /**
     * The parameter order differs from reportAdResponse: here position, index and reqID come
     * before alli.
     */
    public void reportAdRender(String pid, String position, int index, String reqID, int alli, int result, String message) {
        FSLogcat.d(TAG, "render pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID + " result=" + result + " " + message);
    }

    public void reportAdShow(String pid, String position, int index, String reqID, int alli) {
        FSLogcat.d(TAG, "show pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID);
    }

    public void reportAdClick(String pid, String position, int index, String reqID, int alli) {
        FSLogcat.d(TAG, "click pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID);
    }

    public void reportAdPlay(String pid, String position, int index, String reqID, int alli, int result, String message) {
        FSLogcat.d(TAG, "play pid=" + pid + " alli=" + alli + " position=" + position + "/" + index + " req=" + reqID + " result=" + result + " " + message);
    }
}
