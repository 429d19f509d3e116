/*
 * Callbacks the host app implements to hear what happens to its ads: load success, errors and
 * empty results, display and interaction, and video playback. Every method names the ad position,
 * the source (alli), the request id and the ad id, and the error methods add a code and message.
 * Unlike the inner listener, these callbacks carry plain identifiers instead of the ad entity.
 */
package com.draralio.sdk.ylad;

/**
 * The host app's listener for every ad of the SDK (YLAdConfig): the ad position, source, request
 * and ad id of each event.
 */
public interface YLAdListener {
    void onSuccess(String position, int alli, String reqID, String pid);

    void onError(String position, int alli, String reqID, int code, String message, String pid);

    void onRenderError(String position, int alli, String reqID, int code, String message, String pid);

    void onAdEmpty(String position, int alli, String reqID, String pid);

    void onTimeOver(String position, int alli, String reqID, String pid);

    void onShow(String position, int alli, String reqID, String pid);

    void onSkip(String position, int alli, String reqID, String pid);

    void onClick(String position, int alli, String reqID, String pid);

    void onClose(String position, int alli, String reqID, String pid);

    void onVideoStart(String position, int alli, String reqID, String pid);

    void onVideoComplete(String position, int alli, String reqID, String pid);

    void onVideoError(String position, int alli, String reqID, String pid);

    void onVideoPause(String position, int alli, String reqID, String pid);

    void onVideoResume(String position, int alli, String reqID, String pid);
}
