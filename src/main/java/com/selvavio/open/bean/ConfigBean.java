/*
 * Holds per-slot settings as a list of plain serializable records, one SlotConfigBean per entry,
 * each with public fields plus getters and setters that share storage; nothing here looks entries
 * up, checks ranges or rejects duplicates.
 */
package com.selvavio.open.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so changing the fields of either class changes the computed one
 * and stops older serialized copies from being read.
 */
public class ConfigBean implements Serializable {
    /**
     * Starts null and may be empty; two entries can share a slot_id, since nothing here keeps them
     * unique.
     */
    public List<SlotConfigBean> slot_config;

    public List<SlotConfigBean> getSlot_config() {
        return slot_config;
    }

    public void setSlot_config(List<SlotConfigBean> slot_config) {
        this.slot_config = slot_config;
    }

    /**
     * Every field except media_slot_key is a primitive int, so any setting left unset reads as 0
     * and looks the same as an explicit 0.
     */
    public static class SlotConfigBean implements Serializable {
        public int slot_id;
        public int bid_type;
        public int req_freq;
        public int min_req_interval;
        public int imp_freq;
        /**
         * timeout and min_req_interval carry no unit here, and a 0 from an unset field matches a
         * real zero, so readers must decide what 0 means for them.
         */
        public int timeout;
        public int slot_type;
        public int secure;
        /**
         * The only text setting; it starts null rather than empty.
         */
        public String media_slot_key;
        /**
         * A whole number in an unstated unit; like bid_price in BidBean it cannot hold fractions.
         */
        public int bid_floor;
        public int full_screen_click;
        public int countdown;
        public int close_countdown;
        public int shake_sensitivity;
        public int min_slide_distance;
        public int video_sound;
        public int charge_type;
        public int getSlot_id() {
            return slot_id;
        }

        /**
         * Setters store the value as given, so negative numbers are accepted as readily as
         * positive ones.
         */
        public void setSlot_id(int slot_id) {
            this.slot_id = slot_id;
        }

        public int getBid_type() {
            return bid_type;
        }

        public void setBid_type(int bid_type) {
            this.bid_type = bid_type;
        }

        public int getReq_freq() {
            return req_freq;
        }

        public void setReq_freq(int req_freq) {
            this.req_freq = req_freq;
        }

        public int getMin_req_interval() {
            return min_req_interval;
        }

        public void setMin_req_interval(int min_req_interval) {
            this.min_req_interval = min_req_interval;
        }

        public int getImp_freq() {
            return imp_freq;
        }

        public void setImp_freq(int imp_freq) {
            this.imp_freq = imp_freq;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getSlot_type() {
            return slot_type;
        }

        public void setSlot_type(int slot_type) {
            this.slot_type = slot_type;
        }

        public int getSecure() {
            return secure;
        }

        public void setSecure(int secure) {
            this.secure = secure;
        }

        public String getMedia_slot_key() {
            return media_slot_key;
        }

        public void setMedia_slot_key(String media_slot_key) {
            this.media_slot_key = media_slot_key;
        }

        public int getBid_floor() {
            return bid_floor;
        }

        public void setBid_floor(int bid_floor) {
            this.bid_floor = bid_floor;
        }

        public int getFull_screen_click() {
            return full_screen_click;
        }

        public void setFull_screen_click(int full_screen_click) {
            this.full_screen_click = full_screen_click;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getClose_countdown() {
            return close_countdown;
        }

        public void setClose_countdown(int close_countdown) {
            this.close_countdown = close_countdown;
        }

        public int getShake_sensitivity() {
            return shake_sensitivity;
        }

        public void setShake_sensitivity(int shake_sensitivity) {
            this.shake_sensitivity = shake_sensitivity;
        }

        public int getMin_slide_distance() {
            return min_slide_distance;
        }

        public void setMin_slide_distance(int min_slide_distance) {
            this.min_slide_distance = min_slide_distance;
        }

        public int getVideo_sound() {
            return video_sound;
        }

        public void setVideo_sound(int video_sound) {
            this.video_sound = video_sound;
        }

        public int getCharge_type() {
            return charge_type;
        }

        public void setCharge_type(int charge_type) {
            this.charge_type = charge_type;
        }
    }
}
