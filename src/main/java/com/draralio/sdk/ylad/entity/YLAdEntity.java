package com.draralio.sdk.ylad.entity;

import com.draralio.sdk.ylad.report.ReportEvent;
import com.draralio.sdk.ylad.request.AdRequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad as the engine handles it: its id (pid), its source (alli, from the third-party unit
 * that serves it), the request it answers, its materials and its report URLs.
 */
public class YLAdEntity {
    private String pid;
    private int alli;
    private AdBottom adBottom;
    /**
     * Starts non-null, but setAdRequestBody accepts null.
     */
    private AdRequestBody adRequestBody = new AdRequestBody();
    /**
     * Starts null; callers of getExtraData must check.
     */
    private ExtraData extraData;
    /**
     * These four are created once and handed out by their getters, so callers fill them in place.
     */
    private final AdReportParams adReportParams = new AdReportParams();
    private final List<Object> materials = new ArrayList<>();
    private final ReportEvent reportEvent = new ReportEvent();
    private final Map<String, String> header = new HashMap<>();
    private int expectWith, expectHeight;

    /** Extra data of the ad; report holds its report settings when it has any. */
    public static class ExtraData {
        public Object report;

        public Object getReport() {
            return report;
        }
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getAlli() {
        return alli;
    }

    public AdBottom getAdBottom() {
        return adBottom;
    }

    public void setAdBottom(AdBottom adBottom) {
        this.adBottom = adBottom;
        // alli follows the unit; a null unit leaves alli as it was, e.g. 1005 stays 1005.
        if (adBottom != null) {
            alli = adBottom.getAlli();
        }
    }

    public AdRequestBody getAdRequestBody() {
        return adRequestBody;
    }

    public void setAdRequestBody(AdRequestBody adRequestBody) {
        this.adRequestBody = adRequestBody;
    }

    public ExtraData getExtraData() {
        return extraData;
    }

    public AdReportParams getAdReportParams() {
        return adReportParams;
    }

    public List<Object> getMaterials() {
        return materials;
    }

    public ReportEvent getReportEvent() {
        return reportEvent;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setExpectWith(int expectWith) {
        this.expectWith = expectWith;
    }

    public void setExpectHeight(int expectHeight) {
        this.expectHeight = expectHeight;
    }
}
