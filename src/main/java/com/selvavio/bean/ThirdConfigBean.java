/*
 * Holds ad slot configuration as plain mutable fields: an outer slot_id string plus a list of
 * ConfigBean entries, each carrying third-party identifiers, a price, impression limits and flags.
 * Getters and setters only read and write fields, with no validation, so unset values read as
 * Java's 0, false and null.
 */
package com.selvavio.bean;

import java.util.List;

public class ThirdConfigBean {
    /**
     * The list is stored and returned by reference, so changes made through getConfig show up in
     * this bean; it stays null until set.
     */
    private List<ConfigBean> config;
    /**
     * This slot_id is a String, while the ConfigBean field with the same name is an int.
     */
    private String slot_id;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public String getSlot_id() {
        return slot_id;
    }

    public void setSlot_id(String slot_id) {
        this.slot_id = slot_id;
    }

    /**
     * Static nested, so entries can be created without an outer ThirdConfigBean instance.
     */
    public static class ConfigBean {
        private int slot_id;
        private int slot_type;
        private String media_slot_key;
        private String third_app_id;
        private String third_slot_id;
        private int sort_price;
        /**
         * The three impression limits are plain ints stored as given; none is checked against the
         * others or for negative values.
         */
        private int min_imp_interval;
        private int imp_freq_by_hour;
        private int imp_freq_by_day;
        /**
         * Boolean fields read as false until set.
         */
        private boolean head_bidding;
        private int platform;
        private boolean is_bottom;
        /**
         * Kept as a raw String and not parsed here.
         */
        private String ext_data;

        public int getSlot_id() {
            return slot_id;
        }

        public void setSlot_id(int slot_id) {
            this.slot_id = slot_id;
        }

        public int getSlot_type() {
            return slot_type;
        }

        public void setSlot_type(int slot_type) {
            this.slot_type = slot_type;
        }

        public String getMedia_slot_key() {
            return media_slot_key;
        }

        public void setMedia_slot_key(String media_slot_key) {
            this.media_slot_key = media_slot_key;
        }

        public String getThird_app_id() {
            return third_app_id;
        }

        public void setThird_app_id(String third_app_id) {
            this.third_app_id = third_app_id;
        }

        public String getThird_slot_id() {
            return third_slot_id;
        }

        public void setThird_slot_id(String third_slot_id) {
            this.third_slot_id = third_slot_id;
        }

        public int getSort_price() {
            return sort_price;
        }

        public void setSort_price(int sort_price) {
            this.sort_price = sort_price;
        }

        public int getMin_imp_interval() {
            return min_imp_interval;
        }

        public void setMin_imp_interval(int min_imp_interval) {
            this.min_imp_interval = min_imp_interval;
        }

        public int getImp_freq_by_hour() {
            return imp_freq_by_hour;
        }

        public void setImp_freq_by_hour(int imp_freq_by_hour) {
            this.imp_freq_by_hour = imp_freq_by_hour;
        }

        public int getImp_freq_by_day() {
            return imp_freq_by_day;
        }

        public void setImp_freq_by_day(int imp_freq_by_day) {
            this.imp_freq_by_day = imp_freq_by_day;
        }

        public boolean isHead_bidding() {
            return head_bidding;
        }

        public void setHead_bidding(boolean head_bidding) {
            this.head_bidding = head_bidding;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        /**
         * The boolean getter uses the is-prefix convention, which with this field name yields
         * isIs_bottom.
         */
        public boolean isIs_bottom() {
            return is_bottom;
        }

        public void setIs_bottom(boolean is_bottom) {
            this.is_bottom = is_bottom;
        }

        public String getExt_data() {
            return ext_data;
        }

        public void setExt_data(String ext_data) {
            this.ext_data = ext_data;
        }
    }
}
