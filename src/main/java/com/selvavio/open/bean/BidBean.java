/*
 * Holds one bid response as a tree of plain serializable records. The top level carries timing, a
 * status code and a list of ads. Each ad carries its price terms, a creative with text, images and
 * videos, optional mini-program and app details, and lists of tracking URLs per event. Every level
 * exposes public fields plus getters and setters that read and write the same storage, with no
 * validation or copying, so whatever fills the tree decides what is null, empty or zero.
 */
package com.selvavio.open.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization computes one
 * from the class shape; adding, removing or renaming a field changes it and stops earlier
 * serialized instances from being read back.
 */
public class BidBean implements Serializable {
    /**
     * ct : 数据包发送时的Unix时间戳, 单位为毫秒
     * pt : 数据包由媒体流量到广告竞赛的消耗时间, 单位为毫秒
     * code : 状态错误码
     * ads
     */

    public long ct;
    /**
     * ct and pt are long because millisecond values outgrow int: a Unix time in milliseconds
     * already exceeds the int maximum of 2,147,483,647 by hundreds of times.
     */
    public long pt;
    /**
     * A primitive int, so when nothing sets it the value reads 0, and an unset code cannot be told
     * apart from a real 0.
     */
    public int code;
    /**
     * Starts null; an absent list and an empty one are different states, so readers must check for
     * both before indexing.
     */
    public List<AdsBean> ads;

    public long getCt() {
        return ct;
    }

    public void setCt(long ct) {
        this.ct = ct;
    }

    public long getPt() {
        return pt;
    }

    public void setPt(long pt) {
        this.pt = pt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    /**
     * Keeps the given reference without copying; later changes to the caller's list show through
     * here.
     */
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
    }

    /**
     * One ad in the response; its nested CreativeBean and AdAppBean types are also used by
     * MaterialBean, so changing their fields changes that class as well.
     */
    public static class AdsBean implements Serializable {
        /**
         * id : 请求的ID, 与广告系统返回一致
         * bid_type : 计费类型 1-CPM 4-CPC
         * bid_price : 广告请求价格, 单位为分
         * action_type : 行为类型 0- 自定义 1-下载应用 2-打开微信小程序 3-打开deeplink 4-打开落地页
         * ext : 额外参数
         */

        public String id;
        /**
         * An unset int reads as 0, which is neither of the listed bid types 1 and 4, so a missing
         * bid_type matches no code.
         */
        public int bid_type;
        /**
         * Held in whole fen per the note above: a value of 150 stands for 1.50 yuan, and amounts
         * below one fen cannot be expressed.
         */
        public int bid_price;
        /**
         * An absent action_type reads as 0, which per the note above is the custom action, so
         * missing and custom look the same.
         */
        public int action_type;
        /**
         * Like the other ints it reads as 0 when unset.
         */
        public int click_type;
        /**
         * Carried as one opaque string; nothing in this class parses it.
         */
        public String ext;
        /**
         * Each of the four nested objects below starts null and stays null when nothing sets it,
         * so callers must check before reaching into it.
         */
        public CreativeBean creative;
        public WxInfoBean wx_info;
        public AdAppBean ad_app;
        public EventsBean events;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBid_type() {
            return bid_type;
        }

        public void setBid_type(int bid_type) {
            this.bid_type = bid_type;
        }

        /**
         * Returns the raw fen amount; any conversion to another unit is left to the caller.
         */
        public int getBid_price() {
            return bid_price;
        }

        public void setBid_price(int bid_price) {
            this.bid_price = bid_price;
        }

        public int getAction_type() {
            return action_type;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public int getClick_type() {
            return click_type;
        }

        public void setClick_type(int click_type) {
            this.click_type = click_type;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public CreativeBean getCreative() {
            return creative;
        }

        public void setCreative(CreativeBean creative) {
            this.creative = creative;
        }

        public WxInfoBean getWx_info() {
            return wx_info;
        }

        public void setWx_info(WxInfoBean wx_info) {
            this.wx_info = wx_info;
        }

        public AdAppBean getAd_app() {
            return ad_app;
        }

        public void setAd_app(AdAppBean ad_app) {
            this.ad_app = ad_app;
        }

        public EventsBean getEvents() {
            return events;
        }

        public void setEvents(EventsBean events) {
            this.events = events;
        }

        /**
         * The ad material: an identifier, two link strings and the AdmBean holding the displayable
         * assets.
         */
        public static class CreativeBean implements Serializable {

            public String cid;
            /**
             * deeplink and land are stored as given with no format check; either may be null or
             * empty.
             */
            public String deeplink;
            public String land;
            public AdmBean adm;

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getDeeplink() {
                return deeplink;
            }

            public void setDeeplink(String deeplink) {
                this.deeplink = deeplink;
            }

            public String getLand() {
                return land;
            }

            public void setLand(String land) {
                this.land = land;
            }

            public AdmBean getAdm() {
                return adm;
            }

            public void setAdm(AdmBean adm) {
                this.adm = adm;
            }

            /**
             * Displayable assets: title and description text, image and video lists, and a
             * template code.
             */
            public static class AdmBean implements Serializable{

                public TitleBean title;
                /**
                 * desc reuses TitleBean, so a description is held in the same single text field as
                 * a title.
                 */
                public TitleBean desc;
                /**
                 * Either list may be null, empty or hold several entries; no order or size rule is
                 * kept here.
                 */
                public List<ImgBean> imgs;
                public List<VideoBean> videos;
                /**
                 * Its values carry no meaning inside this class and read as 0 when unset.
                 */
                public int template_type;

                public TitleBean getTitle() {
                    return title;
                }

                public void setTitle(TitleBean title) {
                    this.title = title;
                }

                public TitleBean getDesc() {
                    return desc;
                }

                public void setDesc(TitleBean desc) {
                    this.desc = desc;
                }

                public List<ImgBean> getImgs() {
                    return imgs;
                }

                public void setImgs(List<ImgBean> imgs) {
                    this.imgs = imgs;
                }

                public List<VideoBean> getVideos() {
                    return videos;
                }

                public void setVideos(List<VideoBean> videos) {
                    this.videos = videos;
                }

                public int getTemplate_type() {
                    return template_type;
                }

                public void setTemplate_type(int template_type) {
                    this.template_type = template_type;
                }

                /**
                 * Wraps a single string so title and desc share one shape.
                 */
                public static class TitleBean implements Serializable{

                    public String text;

                    public String getText() {
                        return text;
                    }

                    public void setText(String text) {
                        this.text = text;
                    }
                }

                /**
                 * width and height are plain ints with no unit fixed here and read 0 when unset,
                 * so check for 0 before dividing one by the other; 1280 by 720 gives about 1.78,
                 * while a height of 0 in integer division throws.
                 */
                public static class ImgBean implements Serializable{

                    public String url;
                    public int width;
                    public int height;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }

                /**
                 * Same size fields as ImgBean plus duration, whose unit is not fixed here; all
                 * read 0 when unset.
                 */
                public static class VideoBean implements Serializable{

                    public String url;
                    public int duration;
                    public int width;
                    public int height;

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getDuration() {
                        return duration;
                    }

                    public void setDuration(int duration) {
                        this.duration = duration;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }
                }
            }
        }

        /**
         * Four strings kept exactly as received; release_type is text, not a number, so
         * comparisons must be by string value.
         */
        public static class WxInfoBean implements Serializable{

            public String binded_app;
            public String program_id;
            public String program_path;
            public String release_type;

            public String getBinded_app() {
                return binded_app;
            }

            public void setBinded_app(String binded_app) {
                this.binded_app = binded_app;
            }

            public String getProgram_id() {
                return program_id;
            }

            public void setProgram_id(String program_id) {
                this.program_id = program_id;
            }

            public String getProgram_path() {
                return program_path;
            }

            public void setProgram_path(String program_path) {
                this.program_path = program_path;
            }

            public String getRelease_type() {
                return release_type;
            }

            public void setRelease_type(String release_type) {
                this.release_type = release_type;
            }
        }

        /**
         * App details for an ad: names, links, size, rating and package data, all held as
         * received.
         */
        public static class AdAppBean implements Serializable{

            public String app_name;
            public String app_version;
            public String developer;
            public String desc_url;
            public String privacy_url;
            public String permission_url;
            /**
             * package_size is an int, so it can hold at most 2,147,483,647 in whatever unit it
             * uses; a larger value cannot be stored.
             */
            public int package_size;
            public String icon_url;
            /**
             * score is a float, so comparing it for equality with a double literal such as 4.3 is
             * false even when 4.3 was stored.
             */
            public float score;
            /**
             * Kept as a string; nothing here checks its length or compares it with a file.
             */
            public String package_md5;
            public String download_url;
            /**
             * Reads 0 when unset, the same as a real count of zero.
             */
            public int comment_count;
            public String package_name;
            public String app_beian;
            /**
             * app_age is text rather than a number, so any age comparison needs parsing first.
             */
            public String app_age;

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getDeveloper() {
                return developer;
            }

            public void setDeveloper(String developer) {
                this.developer = developer;
            }

            public String getDesc_url() {
                return desc_url;
            }

            public void setDesc_url(String desc_url) {
                this.desc_url = desc_url;
            }

            public String getPrivacy_url() {
                return privacy_url;
            }

            public void setPrivacy_url(String privacy_url) {
                this.privacy_url = privacy_url;
            }

            public String getPermission_url() {
                return permission_url;
            }

            public void setPermission_url(String permission_url) {
                this.permission_url = permission_url;
            }

            public int getPackage_size() {
                return package_size;
            }

            public void setPackage_size(int package_size) {
                this.package_size = package_size;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }

            public String getPackage_md5() {
                return package_md5;
            }

            public void setPackage_md5(String package_md5) {
                this.package_md5 = package_md5;
            }

            public String getDownload_url() {
                return download_url;
            }

            public void setDownload_url(String download_url) {
                this.download_url = download_url;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public String getApp_beian() {
                return app_beian;
            }

            public void setApp_beian(String app_beian) {
                this.app_beian = app_beian;
            }

            public String getApp_age() {
                return app_age;
            }

            public void setApp_age(String app_age) {
                this.app_age = app_age;
            }
        }

        /**
         * Tracking URLs grouped by event, one list per event; each list may be null or empty, and
         * one event may hold several URLs.
         */
        public static class EventsBean implements Serializable{

            public List<String> win_urls;
            public List<String> lose_urls;
            public List<String> download_urls;
            public List<String> downloaded_urls;
            public List<String> install_urls;
            public List<String> installed_urls;
            public List<String> deeplink_urls;
            public List<String> deeplink_fail_urls;
            public List<String> imp_urls;
            public List<String> click_urls;

            /**
             * Each getter returns the live list and each setter keeps the caller's reference, so
             * sharing one list between two events makes them change together.
             */
            public List<String> getWin_urls() {
                return win_urls;
            }

            public void setWin_urls(List<String> win_urls) {
                this.win_urls = win_urls;
            }

            public List<String> getLose_urls() {
                return lose_urls;
            }

            public void setLose_urls(List<String> lose_urls) {
                this.lose_urls = lose_urls;
            }

            public List<String> getDownload_urls() {
                return download_urls;
            }

            public void setDownload_urls(List<String> download_urls) {
                this.download_urls = download_urls;
            }

            public List<String> getDownloaded_urls() {
                return downloaded_urls;
            }

            public void setDownloaded_urls(List<String> downloaded_urls) {
                this.downloaded_urls = downloaded_urls;
            }

            public List<String> getInstall_urls() {
                return install_urls;
            }

            public void setInstall_urls(List<String> install_urls) {
                this.install_urls = install_urls;
            }

            public List<String> getInstalled_urls() {
                return installed_urls;
            }

            public void setInstalled_urls(List<String> installed_urls) {
                this.installed_urls = installed_urls;
            }

            public List<String> getDeeplink_urls() {
                return deeplink_urls;
            }

            public void setDeeplink_urls(List<String> deeplink_urls) {
                this.deeplink_urls = deeplink_urls;
            }

            public List<String> getDeeplink_fail_urls() {
                return deeplink_fail_urls;
            }

            public void setDeeplink_fail_urls(List<String> deeplink_fail_urls) {
                this.deeplink_fail_urls = deeplink_fail_urls;
            }

            public List<String> getImp_urls() {
                return imp_urls;
            }

            public void setImp_urls(List<String> imp_urls) {
                this.imp_urls = imp_urls;
            }

            public List<String> getClick_urls() {
                return click_urls;
            }

            public void setClick_urls(List<String> click_urls) {
                this.click_urls = click_urls;
            }
        }
    }
}
