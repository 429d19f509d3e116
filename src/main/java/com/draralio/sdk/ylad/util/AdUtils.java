package com.draralio.sdk.ylad.util;

import com.draralio.sdk.ylad.entity.AdReportParams;

/**
 * Fills the macros of a report URL: __WIDTH__, __HEIGHT__, __REQ_WIDTH__, __REQ_HEIGHT__, the
 * press and release points in the view (__DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__) and on the
 * screen (__DOWN_SX__, __DOWN_SY__, __UP_SX__, __UP_SY__), and the report time __TS__ (ms).
 */
public class AdUtils {

    public static String processMacroUrl(String url, AdReportParams p) {
        // A null URL comes back null; without params the URL comes back with its macros unfilled.
        if (url == null || p == null) {
            return url;
        }
        // Every occurrence of each macro is replaced, and none is part of another, so the order of
        // the calls does not matter. For example, a width of 720 turns "w=__WIDTH__" into "w=720".
        return url.replace("__WIDTH__", String.valueOf(p.with)).replace("__HEIGHT__", String.valueOf(p.height))
                .replace("__REQ_WIDTH__", String.valueOf(p.reqWith)).replace("__REQ_HEIGHT__", String.valueOf(p.reqHeight))
                .replace("__DOWN_X__", String.valueOf(p.dViewX)).replace("__DOWN_Y__", String.valueOf(p.dViewY))
                .replace("__UP_X__", String.valueOf(p.uViewX)).replace("__UP_Y__", String.valueOf(p.uViewY))
                .replace("__DOWN_SX__", String.valueOf(p.dScreenX)).replace("__DOWN_SY__", String.valueOf(p.dScreenY))
                .replace("__UP_SX__", String.valueOf(p.uScreenX)).replace("__UP_SY__", String.valueOf(p.uScreenY))
                .replace("__TS__", String.valueOf(p.timeStamp));
    }
}
