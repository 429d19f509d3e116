package com.draralio.sdk.ylad.request;

import java.util.UUID;

/**
 * A request to the SDK's ad server: a new request id, the ad id and the goods id.
 */
public class AdRequestBody {
    /**
     * Each body draws its own random id when it is created, so no two requests share one.
     */
    private final String reqID = UUID.randomUUID().toString();
    private String adID;
    private String goodID;

    public String getReqID() {
        return reqID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public String getAdID() {
        return adID;
    }

    public void setGoodID(String goodID) {
        this.goodID = goodID;
    }
}
