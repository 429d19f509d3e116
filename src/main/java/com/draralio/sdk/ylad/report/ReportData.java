package com.draralio.sdk.ylad.report;

import java.util.ArrayList;
import java.util.List;

/**
 * The report URLs of one ad event and how far their report got: 0 not yet, 1 asked, 2 waiting
 * for the event it follows, 3 sending, 4 done. time is the video second a buffer report is for.
 */
public class ReportData {
    private int state;
    private int time;
    /**
     * Empty, not null, by default; state and time start at 0, meaning not yet reported and second
     * 0.
     */
    private List<String> urls = new ArrayList<>();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<String> getUrls() {
        return urls;
    }

    public int getTime() {
        return time;
    }
}
