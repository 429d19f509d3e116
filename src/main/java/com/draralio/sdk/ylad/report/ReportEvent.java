/*
 * Holds an ad's report URLs, with one ReportData per event kind plus the video buffer reports, and
 * the OnEventState listener told the final state of an event's report. Only videoFinish has a
 * setter, so the getters return whatever the fields hold, and that is null for any event never
 * filled in. Callers must check for null before reading an event's URLs or state.
 */
package com.draralio.sdk.ylad.report;

/**
 * The report URLs of an ad per event, and who hears when an event has been reported.
 */
public class ReportEvent {
    /**
     * Each is null while its event has no report data.
     */
    private ReportData click, show, close, skip, videoBegin, videoFinish, videoFail, videoPause, videoResume, dpBegin, dpFinish, dpError;
    private BufferData buffer;
    /**
     * A listener whose methods all default to doing nothing, so getOnEventState never returns null
     * and callers need not check it.
     */
    private OnEventState onEventState = new OnEventState() {
    };

    /** Told the final state of an event's report; does nothing by default. */
    public interface OnEventState {
        default void onClickState(int state) {
        }

        default void onShowState(int state) {
        }

        default void onVideoBeginState(int state) {
        }

        default void onVideoFinishState(int state) {
        }

        default void onVideoFailState(int state) {
        }

        default void onDpBeginState(int state) {
        }

        default void onDpFinishState(int state) {
        }

        default void onDpErrorState(int state) {
        }
    }

    public ReportData getClick() {
        return click;
    }

    public ReportData getShow() {
        return show;
    }

    public ReportData getClose() {
        return close;
    }

    public ReportData getSkip() {
        return skip;
    }

    public ReportData getVideoBegin() {
        return videoBegin;
    }

    public ReportData getVideoFinish() {
        return videoFinish;
    }

    /**
     * The only setter among the event fields; the others are never assigned in this class.
     */
    public void setVideoFinish(ReportData videoFinish) {
        this.videoFinish = videoFinish;
    }

    public ReportData getVideoFail() {
        return videoFail;
    }

    public ReportData getVideoPause() {
        return videoPause;
    }

    public ReportData getVideoResume() {
        return videoResume;
    }

    public ReportData getDpBegin() {
        return dpBegin;
    }

    public ReportData getDpFinish() {
        return dpFinish;
    }

    public ReportData getDpError() {
        return dpError;
    }

    public BufferData getBuffer() {
        return buffer;
    }

    public OnEventState getOnEventState() {
        return onEventState;
    }
}
