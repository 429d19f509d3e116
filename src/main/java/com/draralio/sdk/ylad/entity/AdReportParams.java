package com.draralio.sdk.ylad.entity;

/**
 * The values the report URLs' macros take: the ad's size, the press and release points and times
 * (screen and view coordinates), the report time and the video position.
 */
public class AdReportParams {
    /**
     * Every field starts at zero until it is set.
     */
    public int with, height, reqWith, reqHeight;
    public int dScreenX, dScreenY, dViewX, dViewY, uScreenX, uScreenY, uViewX, uViewY;
    public long downTime, upTime, timeStamp, currentMill;
}
