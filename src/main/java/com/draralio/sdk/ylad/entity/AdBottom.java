package com.draralio.sdk.ylad.entity;

/**
 * One third-party ad unit that backs an ad id: the source (alli), its app id and its slot (psid).
 */
public class AdBottom {
    public int alli;
    public String appid;
    /**
     * The third-party slot; the Kuaishou request parses it as a long.
     */
    public String psid;

    public int getAlli() {
        return alli;
    }

    public String getAppid() {
        return appid;
    }

    public String getPsid() {
        return psid;
    }
}
