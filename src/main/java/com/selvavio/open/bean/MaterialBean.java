/*
 * Pairs a creative with its app details by reusing the CreativeBean and AdAppBean types nested in
 * BidBean, so a change to either shows up here; both fields start null.
 */
package com.selvavio.open.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {
    public BidBean.AdsBean.CreativeBean creative;
    public BidBean.AdsBean.AdAppBean ad_app;

    public BidBean.AdsBean.CreativeBean getCreative() {
        return creative;
    }

    public void setCreative(BidBean.AdsBean.CreativeBean creative) {
        this.creative = creative;
    }

    public BidBean.AdsBean.AdAppBean getAd_app() {
        return ad_app;
    }

    public void setAd_app(BidBean.AdsBean.AdAppBean ad_app) {
        this.ad_app = ad_app;
    }
}
