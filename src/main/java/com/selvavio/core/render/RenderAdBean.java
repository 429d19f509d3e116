/*
 * Serializable data holder for one rendered ad's content: title and description text, image and
 * video lists with URLs and sizes, and details of the advertised app. Every class is a plain bean
 * whose getters return the stored references and whose setters accept any value without checks, so
 * a field never set reads as null, 0 or 0.0f. The nested beans are static and Serializable, so the
 * whole graph can go through Java serialization as long as the List implementations stored in it
 * are serializable too.
 */
package com.selvavio.core.render;

import java.io.Serializable;
import java.util.List;

public class RenderAdBean implements Serializable {
    /**
     * Wrapped in TitleBean rather than held as a String, so both getTitle() and
     * getTitle().getText() can be null.
     */
    private TitleBean title;
    /**
     * The description reuses TitleBean because it also carries a single text value.
     */
    private TitleBean desc;
    private AdAppBean ad_app;
    /**
     * Null until setImgList is called; an empty list and null stay distinct.
     */
    private List<ImgBean> imgList;
    /**
     * Same rules as imgList: null until set, and the stored list is the one the caller passed.
     */
    private List<VideoBean> videoList;

    public AdAppBean getAd_app() {
        return ad_app;
    }

    public TitleBean getDesc() {
        return desc;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public TitleBean getTitle() {
        return title;
    }

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setAd_app(AdAppBean ad_app) {
        this.ad_app = ad_app;
    }

    public void setDesc(TitleBean desc) {
        this.desc = desc;
    }

    /**
     * Stores the given list itself, not a copy, so later changes made through the caller's
     * reference show up in getImgList().
     */
    public void setImgList(List<ImgBean> imgList) {
        this.imgList = imgList;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }


    /**
     * One image entry; width and height are ints that read 0 when never set.
     */
    public static class ImgBean implements Serializable {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * One video entry; duration, width and height read 0 when unset and url reads null, and
     * nothing here fixes a unit for duration.
     */
    public static class VideoBean implements Serializable {
        private int duration;
        private int height;
        private String url;
        private int width;

        public int getDuration() {
            return duration;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Single-text wrapper used for both title and desc.
     */
    public static class TitleBean implements Serializable {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Details of the app behind the ad: most values are strings, with the comment count and
     * package size as ints and the rating as a float.
     */
    public static class AdAppBean implements Serializable {
        private String app_age;
        private String app_beian;
        private String app_name;
        private String app_version;
        private int comment_count;
        private String desc_url;
        private String developer;
        private String icon_url;
        private String package_md5;
        private String package_name;
        /**
         * Held as an int, so a size above 2,147,483,647 cannot be stored here.
         */
        private int package_size;
        private String permission_url;
        private String privacy_url;
        /**
         * Rating with no range check; it reads 0.0f when never set.
         */
        private float score;

        public String getApp_age() {
            return app_age;
        }

        public String getApp_beian() {
            return app_beian;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_version() {
            return app_version;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getDesc_url() {
            return desc_url;
        }

        public String getDeveloper() {
            return developer;
        }

        public String getIcon_url() {
            return icon_url;
        }

        /**
         * Kept as text exactly as set; nothing in this class computes or checks it.
         */
        public String getPackage_md5() {
            return package_md5;
        }

        public String getPackage_name() {
            return package_name;
        }

        public int getPackage_size() {
            return package_size;
        }

        public String getPermission_url() {
            return permission_url;
        }

        public String getPrivacy_url() {
            return privacy_url;
        }

        public float getScore() {
            return score;
        }

        public void setApp_age(String app_age) {
            this.app_age = app_age;
        }

        public void setApp_beian(String app_beian) {
            this.app_beian = app_beian;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public void setApp_version(String app_version) {
            this.app_version = app_version;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public void setDesc_url(String desc_url) {
            this.desc_url = desc_url;
        }

        public void setDeveloper(String developer) {
            this.developer = developer;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setPackage_md5(String package_md5) {
            this.package_md5 = package_md5;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setPackage_size(int package_size) {
            this.package_size = package_size;
        }

        public void setPermission_url(String permission_url) {
            this.permission_url = permission_url;
        }

        public void setPrivacy_url(String privacy_url) {
            this.privacy_url = privacy_url;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

}
