package com.draralio.sdk.ylad.report;

/** Told when the report URLs of one event are all done (or have timed out). */
public interface ReportCallBack {
    void onComplete();
}
