/*
 * Serializable holder of one bidding outcome: winner and second bidder names with prices plus a
 * lose code, read and written only through plain getters and setters.
 */
package com.selvavio.model;

import java.io.Serializable;

public class StarsBiddingInfo implements Serializable {
    /**
     * No default is set, so the code stays 0 until setLoseCode runs.
     */
    private int loseCode;
    private int price;
    /**
     * Bidder names stay null until their setters run.
     */
    private String secondBidder;
    private int secondPrice;
    private String winBidder;

    public int getLoseCode() {
        return this.loseCode;
    }

    public int getPrice() {
        return this.price;
    }

    public String getSecondBidder() {
        return this.secondBidder;
    }

    public int getSecondPrice() {
        return this.secondPrice;
    }

    public String getWinBidder() {
        return this.winBidder;
    }

    public void setLoseCode(int loseCode) {
        this.loseCode = loseCode;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSecondBidder(String secondBidder) {
        this.secondBidder = secondBidder;
    }

    public void setSecondPrice(int secondPrice) {
        this.secondPrice = secondPrice;
    }

    public void setWinBidder(String winBidder) {
        this.winBidder = winBidder;
    }
}
