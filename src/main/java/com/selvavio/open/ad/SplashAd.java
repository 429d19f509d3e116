/*
 * Loads, builds and shows a full-screen splash ad. loadAd posts a bid request, parses the reply
 * into a bid, preloads its image or video, inflates the splash layout, wires one way to click it
 * and then reports success to the caller's listener. showAd later adds that prepared view to the
 * container, starts the video and the skip countdown, and reports the impression. Every click goes
 * through handleClick, and every ending (skip, countdown finish, return after a click) goes
 * through closeAd, which releases views and sensors and resets the shared state. A lifecycle
 * fragment attached during loading forwards the host activity's pause and resume to the playback
 * and the countdown.
 */
package com.selvavio.open.ad;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.splash.StarsSplashAd;
import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.StringResponseHandler;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.MediaPreloader;
import com.selvavio.open.core.SdkLog;
import com.selvavio.open.fragment.LifecycleFragment;
import com.selvavio.open.lifecycle.LifecycleListener;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.util.EventUtils;
import com.selvavio.open.util.PauseTimer;
import com.selvavio.open.widget.StarsRotateView;
import com.selvavio.open.widget.StarsShakeView;
import com.selvavio.open.widget.StarsSkipView;
import com.selvavio.open.widget.StarsVideoView;
import com.selvavio.open.widget.listener.ShakeListener;
import com.selvavio.open.widget.listener.SlideTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Holds all state for one splash ad. Its fields are public because the static handleClick and
 * closeAd reach into the instance passed to them rather than using this.
 */
public class SplashAd implements StarsSplashAd {
    public Context context;
    /**
     * Set true only once a bid with code 0 arrives. showAd refuses to render while it is false,
     * and closeAd clears it, so each load allows one display.
     */
    public boolean valid = false;
    public View splashView;
    /**
     * Touch coordinates taken from the views' touch listeners and sent with the click report. A
     * shake click sends all four as zero.
     */
    public float downX = 0f, downY = 0f, upX = 0f, upY = 0f;
    /**
     * countdown is the skip countdown in seconds from the slot config; loadAd uses 5 when the
     * config gives 0.
     */
    public int mid, slotId, countdown;
    public ConfigBean.SlotConfigBean slotConfig;
    public BidBean bid;
    /**
     * Set by handleClick. When the activity next resumes, onResume sees it and closes the ad
     * instead of resuming playback.
     */
    public boolean clicked = false;
    /**
     * winPrice is filled only by bidingWin when the slot's charge type is non-zero. showAd then
     * prefers it as the impression price.
     */
    public String requestId, dspType, winPrice;
    public StarsSplashAd.SplashAdListener adListener;
    public LifecycleFragment splashFragment;
    public FragmentManager fragmentManager;
    public ViewGroup container;
    public StarsVideoView videoView;
    public StarsSkipView skipView;
    public ImageView soundView;
    public StarsShakeView shakeView;
    public StarsRotateView rotateView;
    public SensorManager sensorManager;
    public ShakeListener shakeListener;
    /**
     * Set by showAd. handleClick ignores any click that arrives before the ad is actually shown.
     */
    public boolean shown = false;
    /**
     * Handed to the lifecycle fragment in attachFragment, so the host activity's lifecycle reaches
     * this instance.
     */
    public LifecycleListener lifecycleListener = new LifecycleListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onPause() {
            // Pausing both the video and the countdown keeps a backgrounded ad from running out
            // its time unseen.
            if (videoView != null) {
                videoView.pausePlayback();
            }
            if (skipView != null) {
                skipView.pauseCountdown();
            }
        }

        @Override
        public void onResume() {
            // Returning to the activity after a click ends the ad as a normal close, not a skip,
            // because isSkip is false.
            if (clicked) {
                closeAd(SplashAd.this, false);
            } else {
                if (videoView != null) {
                    videoView.play();
                }
                if (skipView != null) {
                    // Only an existing pause timer is resumed; when it is null the countdown is
                    // left as it is.
                    PauseTimer timer = skipView.pauseTimer;
                    if (timer != null) {
                        timer.resume();
                    }
                }
            }
        }

        @Override
        public void onDestroy() {

        }
    };

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public void showAd(Activity activity) {
        // Any exception while rendering is caught, logged and sent, and then reported to the
        // listener as show error -91005.
        try {
            if (valid) {
                shown = true;
                SdkLog.logDebug("splash ad show");
                DataBuriedUtils.sendBuriedData("splash_sdk_do_show", String.valueOf(mid), String.valueOf(slotId), requestId);
                DataBuriedUtils.addLog("splash ad show");

                // The view is added only when loadAd was given a container. Without one, the
                // callbacks and the impression report still run.
                if (container != null) {
                    container.addView(splashView);
                }

                // The video view is made visible only for video downloads (1002), so image ads
                // skip playback here.
                if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
                    videoView.play();
                }

                if (skipView != null) {
                    skipView.startCountdown();
                }

                if (adListener != null) {
                    adListener.onSplashAdShow();
                }

                // Picks the impression price. If the charge type is non-zero and bidingWin
                // supplied, say, "350", then "350" is reported. Otherwise the first ad's own bid
                // price, such as 200, is reported as "200".
                if (bid != null && bid.getAds() != null) {
                    if (slotConfig != null && slotConfig.getCharge_type() != 0 && !TextUtils.isEmpty(winPrice)) {
                        EventUtils.reportImpression(dspType, bid.getAds().get(0).getEvents().getImp_urls(), winPrice);
                    } else {
                        EventUtils.reportImpression(dspType, bid.getAds().get(0).getEvents().getImp_urls(), String.valueOf(bid.getAds().get(0).getBid_price()));
                    }
                }
            } else {
                SdkLog.logError("splash ad show fail");
                DataBuriedUtils.addLog("splash ad valid is false");
                // Reached when show is called before load success, or again after closeAd has
                // cleared valid.
                if (adListener != null) {
                    adListener.onSplashAdShowError(new StarsAdError(-91004, "暂无可用广告或广告加载未完成,请确保在收到onSplashLoadSuccess回调后调用show"));
                }
            }

        } catch (Exception e) {
            SdkLog.logError("splash ad show fail");
            DataBuriedUtils.addLog("splash ad render error");
            DataBuriedUtils.addLog("exception :" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
            if (adListener != null) {
                adListener.onSplashAdShowError(new StarsAdError(-91005, "广告渲染失败"));
            }
        }

    }

    @Override
    public int getECPM() {
        // The eCPM is the first ad's bid price. It is 0 until a bid response has been parsed.
        if (bid != null) {
            return bid.getAds().get(0).getBid_price();
        }
        return 0;
    }

    @Override
    public void bidingWin(String price) {
        if (bid != null && bid.getAds() != null) {
            // With a non-zero charge type, the caller's price is stored for the later impression
            // and reported. Otherwise the price argument is ignored and the ad's own bid price is
            // reported.
            if (slotConfig != null && slotConfig.getCharge_type() != 0) {
                winPrice = price;
                EventUtils.reportWin(dspType, bid.getAds().get(0).getEvents().getWin_urls(), price);
            } else {
                EventUtils.reportWin(dspType, bid.getAds().get(0).getEvents().getWin_urls(), String.valueOf(bid.getAds().get(0).getBid_price()));
            }

        }
    }

    @Override
    public void bidingLoss(String winBid, String adSource) {
        if (bid != null && bid.getAds() != null) {
            // Passes the winning bid and the ad source through to the first ad's loss URLs as
            // given.
            EventUtils.reportLose(dspType, bid.getAds().get(0).getEvents().getLose_urls(), winBid, adSource);
        }
    }

    @Override
    public void loadAd(AdSlot slot, Activity activity, ViewGroup splashContainer, StarsSplashAd.StarsSplashListener splashAdListener) {
        // Fails synchronously, before any state changes, when the SDK has not been initialized.
        if (!SelvaVioSDK.isInit()) {
            splashAdListener.onSplashLoadFail(new StarsAdError(-91000, "SDK未初始化,请先初始化SDK"));
            return;
        }

        try {
            mid = slot.getMid();
            slotId = slot.getSlotId();
            // Each load gets a fresh request id, which ties together the buried events for load,
            // show, click and close.
            requestId = UUID.randomUUID().toString();
            // Clearing the log first means a later sendLog carries only the entries from this load
            // attempt.
            DataBuriedUtils.cleanLog();
            DataBuriedUtils.sendBuriedData("sdk_splash_do_load", String.valueOf(mid), String.valueOf(slotId), requestId);
            DataBuriedUtils.addLog("sdk splash do load");
            container = splashContainer;
            context = activity;
            // The fragment is attached before the request, so pause and resume events already
            // reach this instance once it is shown.
            attachFragment(activity);

            int mid = slot.getMid();
            int slotId = slot.getSlotId();
            // buildBidRequest fills this list with the slot's config. Its first entry is read only
            // after a non-null body shows that the build succeeded.
            List<ConfigBean.SlotConfigBean> slotConfigList = new ArrayList<>();
            SdkLog.logDebug(String.format(Locale.CHINA, "start splash ad request mid:%d,slotId:%d", mid, slotId));
            DataBuriedUtils.addLog(String.format(Locale.CHINA, "start splash ad request mid:%d,slotId:%d", mid, slotId));
            AsyncHttpClient httpClient = new AsyncHttpClient();
            httpClient.addAuthHeaders();
            JSONObject body = httpClient.buildBidRequest(slot, activity, slotConfigList);
            // A null body is treated as an unresolvable slot and reported as a slot ID error.
            if (body == null) {
                DataBuriedUtils.addLog("广告位ID错误,请检查参数后重试");
                DataBuriedUtils.sendLog(activity);
                splashAdListener.onSplashLoadFail(new StarsAdError(-91002, "广告位ID错误,请检查参数后重试"));
                return;
            }
            slotConfig = slotConfigList.get(0);

            String url = "https://auction.example/bid?mid=" + mid;
            httpClient.postAsync(url, body.toString(), new StringResponseHandler() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // A reply that Gson cannot parse ends the load with -91008 after its raw
                        // text and the exception are logged.
                        bid = new Gson().fromJson(result, BidBean.class);
                    } catch (Exception e) {
                        SdkLog.logError("splash ad analysis fail");
                        DataBuriedUtils.addLog("splash ad analysis fail");
                        DataBuriedUtils.addLog("splash ad response:" + result);
                        DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
                        DataBuriedUtils.sendLog(activity);
                        splashAdListener.onSplashLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                        return;
                    }

                    // Code 0 means ads are present. Any other code is passed straight through as
                    // the load error code.
                    if (bid != null && bid.getCode() == 0) {
                        try {
                            // dsp_type comes from the first ad's ext JSON. A missing key or bad
                            // JSON leaves it empty, and event reporting still goes ahead.
                            JSONObject ext = new JSONObject(bid.getAds().get(0).getExt());
                            dspType = ext.getString("dsp_type");
                        } catch (Exception e) {
                            dspType = "";
                        }
                        valid = true;
                        // 1000:下载失败 1001:图片 1002:视频
                        int downloadType = MediaPreloader.getInstance().downloadImageOrVideo(bid, activity);
                        if (downloadType == 1000) {
                            SdkLog.logError("splash ad download fail");
                            DataBuriedUtils.addLog("splash ad download fail");
                            DataBuriedUtils.sendLog(activity);
                            splashAdListener.onSplashLoadFail(new StarsAdError(-91006, "闪屏广告资源下载失败"));
                            return;
                        }

                        String imgUrl = "", videoUrl = "";
                        int videoDuration;
                        // imgUrl stays empty when the creative carries no image list.
                        if (bid.getAds().get(0).getCreative().getAdm().getImgs() != null) {
                            imgUrl = bid.getAds().get(0).getCreative().getAdm().getImgs().get(0).getUrl();
                        }

                        // A configured countdown of 0 becomes 5 seconds. videoDuration starts
                        // equal to countdown and is replaced by the first video's duration when
                        // the creative has videos.
                        countdown = slotConfig.getCountdown();
                        if (countdown == 0) {
                            countdown = 5;
                        }
                        videoDuration = countdown;

                        if (bid.getAds().get(0).getCreative().getAdm().getVideos() != null
                                && !bid.getAds().get(0).getCreative().getAdm().getVideos().isEmpty()) {
                            videoUrl = bid.getAds().get(0).getCreative().getAdm().getVideos().get(0).getUrl();
                            videoDuration = bid.getAds().get(0).getCreative().getAdm().getVideos().get(0).getDuration();
                        }

                        LayoutInflater inflater = LayoutInflater.from(activity);
                        // The layout and the views below are looked up by resource name at
                        // runtime, through the host app's package resources.
                        int identifier = activity.getResources().getIdentifier("starsad_splash_layout", "layout", activity.getPackageName());
                        splashView = inflater.inflate(activity.getResources().getLayout(identifier), null);

                        // Only records the coordinates; it returns false so the click handlers
                        // below still get the event.
                        splashView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                    downX = motionEvent.getX();
                                    downY = motionEvent.getY();
                                }
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    upX = motionEvent.getX();
                                    upY = motionEvent.getY();
                                }
                                return false;
                            }
                        });

                        int clickType;
                        //1:摇一摇 2:滑动 0:全屏 3:点击ActionBar
                        int shakeSensitivity = slotConfig.getShake_sensitivity();
                        int slideDistance = slotConfig.getMin_slide_distance();
                        if (shakeSensitivity != 0) {
                            clickType = 1;
                        } else if (slideDistance != 0) {
                            clickType = 2;
                        } else if (slotConfig.getFull_screen_click() != 0) {
                            clickType = 0;
                        } else {
                            clickType = 3;
                        }

                        // Full-screen mode makes a tap anywhere on the splash view a click.
                        if (clickType == 0) {
                            splashView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handleClick(SplashAd.this);
                                }
                            });
                        } else if (clickType == 3) {
                            // In action-bar mode only the inflated bar is clickable. Its own touch
                            // listener records coordinates relative to the bar instead of the
                            // whole view.
                            ViewStub actionbarStub = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_actionbar_native_stub", "id", activity.getPackageName()));
                            actionbarStub.inflate();
                            LinearLayout actionbarView = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_actionbar_native", "id", activity.getPackageName()));
                            actionbarView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                        downX = motionEvent.getX();
                                        downY = motionEvent.getY();
                                    }
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                        upX = motionEvent.getX();
                                        upY = motionEvent.getY();
                                    }
                                    return false;
                                }
                            });
                            actionbarView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handleClick(SplashAd.this);
                                }
                            });
                        } else if (clickType == 1) {
                            // Shake mode registers an accelerometer listener whose threshold is
                            // the configured sensitivity, and also keeps taps on the whole view as
                            // clicks. closeAd unregisters the listener.
                            ViewStub shakeStub = splashView.findViewById(activity.getResources().getIdentifier("starsad_shake_layout", "id", activity.getPackageName()));
                            shakeStub.inflate();
                            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            ShakeListener.ShakeCallback callback = new ShakeListener.ShakeCallback() {
                                @Override
                                public void onShake() {
                                    // 摇一摇广告不需要传入按下坐标
                                    downX = 0f;
                                    downY = 0f;
                                    upX = 0f;
                                    upY = 0f;
                                    handleClick(SplashAd.this);
                                }
                            };
                            shakeListener = new ShakeListener(callback);
                            shakeListener.threshold = shakeSensitivity;
                            sensorManager.registerListener(shakeListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                            shakeView = splashView.findViewById(activity.getResources().getIdentifier("starsad_shake_view", "id", activity.getPackageName()));
                            shakeView.startShake();
                            splashView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    handleClick(SplashAd.this);
                                }
                            });
                        } else if (clickType == 2) {
                            // SlideTouchListener replaces the coordinate-recording touch listener
                            // set earlier, since a view keeps only one. Its callback supplies the
                            // swipe's start and end points itself.
                            ViewStub slideStub = splashView.findViewById(activity.getResources().getIdentifier("starsad_slide_layout", "id", activity.getPackageName()));
                            slideStub.inflate();
                            SlideTouchListener.SlideCallback callback = new SlideTouchListener.SlideCallback() {
                                @Override
                                public void onSlide(float ddownX, float ddownY, float uupX, float uupY) {
                                    downX = ddownX;
                                    downY = ddownY;
                                    upX = uupX;
                                    upY = uupY;
                                    handleClick(SplashAd.this);
                                }
                            };
                            splashView.setOnTouchListener(new SlideTouchListener(slideDistance, callback));
                        }

                        // The image is decoded from cache for every ad, video ones included, and
                        // shown in the image view.
                        ImageView imageView = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_iv", "id", activity.getPackageName()));
                        CacheManager2 manager2 = CacheManager2.getInstance(activity);
                        byte[] content = manager2.readCachedFile(imgUrl, 0);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                        imageView.setImageDrawable(new BitmapDrawable(activity.getResources(), bitmap));

                        // For video ads, the source is the cached file for videoUrl. A video_sound
                        // config of 0 starts the video muted, and the sound icon's selected state
                        // mirrors that mute.
                        if (downloadType == 1002) {
                            videoView = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_video", "id", activity.getPackageName()));
                            soundView = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_sound", "id", activity.getPackageName()));
                            videoView.setVisibility(View.VISIBLE);
                            soundView.setVisibility(View.VISIBLE);
                            CacheManager2 videoCacheManager = CacheManager2.getInstance(activity);
                            videoView.setVideoSource(1, videoCacheManager.getVideoFile(videoUrl), videoUrl);
                            boolean mute = slotConfig.getVideo_sound() == 0;
                            videoView.setMuted(mute);
                            soundView.setSelected(mute);

                            // Flips the icon's selected state and the player's mute together, so
                            // the icon keeps tracking the sound.
                            soundView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (soundView.isSelected()) {
                                        soundView.setSelected(false);
                                    } else {
                                        soundView.setSelected(true);
                                    }
                                    videoView.toggleMute();
                                }
                            });
                        }

                        // A tap in the skip area closes the ad with isSkip true. A countdown that
                        // finishes closes it with isSkip false.
                        skipView = splashView.findViewById(activity.getResources().getIdentifier("starsad_splash_skip_view", "id", activity.getPackageName()));
                        View skipClickView = splashView.findViewById(activity.getResources().getIdentifier("starsad_skip_view_area", "id", activity.getPackageName()));
                        skipClickView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                closeAd(SplashAd.this, true);
                            }
                        });
                        skipView.setSkipText("跳过");
                        skipView.setCallback(new StarsSkipView.DownTimeCallback() {
                            @Override
                            public void onShowSkip() {
                            }

                            @Override
                            public void onFinish() {
                                closeAd(SplashAd.this, false);
                            }
                        });
                        // Image ads count down the slot countdown, while video ads count down the
                        // video's duration. For example, a 15 s video shows 15.
                        if (downloadType == 1001) {
                            skipView.setDownTime(countdown);
                        } else if (downloadType == 1002) {
                            skipView.setDownTime(videoDuration);
                        }

                        SdkLog.logDebug("splash ad load success");
                        DataBuriedUtils.addLog("splash ad load success");
                        EventUtils.randomizeSdkVersion();
                        splashAdListener.onSplashLoadSuccess(SplashAd.this);
                    } else {
                        // A null bid after a successful parse (Gson returns null for an empty
                        // reply) is reported as a network data error.
                        if (bid == null) {
                            DataBuriedUtils.addLog("splash数据解析失败");
                            DataBuriedUtils.sendLog(activity);
                            splashAdListener.onSplashLoadFail(new StarsAdError(-91008, "网络数据异常,请检查网络情况后再试"));
                        } else {
                            SdkLog.logError("no splash ad fail");
                            splashAdListener.onSplashLoadFail(new StarsAdError(bid.getCode(), "暂无广告资源返回,请调整低价或降低请求频率后再试"));
                        }

                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Transport failures end the load with -91003 after the exception is logged
                    // and sent.
                    SdkLog.logError("splash ad request fail");
                    DataBuriedUtils.addLog("splash ad request fail");
                    DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(t));
                    DataBuriedUtils.sendLog(activity);
                    splashAdListener.onSplashLoadFail(new StarsAdError(-91003, "闪屏广告请求失败"));
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown during the setup in this method, before or while posting
            // the request, and reports them as -91005.
            SdkLog.logError("splash ad render fail");
            DataBuriedUtils.addLog("splash ad render fail");
            DataBuriedUtils.addLog("exception:" + DataBuriedUtils.getThrowableString(e));
            DataBuriedUtils.sendLog(activity);
            splashAdListener.onSplashLoadFail(new StarsAdError(-91005, "闪屏广告内部错误"));
        }
    }

    @Override
    public void setSplashAdListener(StarsSplashAd.SplashAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Does nothing until the ad is shown. It marks the ad clicked so the next resume closes it,
     * reports the click with the recorded coordinates, and then opens the bid's destination.
     */
    public static void handleClick(SplashAd splashAd) {
        if (splashAd.shown) {
            SdkLog.logDebug("splash ad click");
            DataBuriedUtils.sendBuriedData("splash_sdk_do_click", String.valueOf(splashAd.mid), String.valueOf(splashAd.slotId), splashAd.requestId);
            DataBuriedUtils.addLog("splash ad click");
            if (splashAd.adListener != null) {
                splashAd.adListener.onSplashAdClick();
            }
            splashAd.clicked = true;
            if (splashAd.bid != null && splashAd.bid.getAds() != null) {
                EventUtils.reportClick(splashAd.dspType, splashAd.bid.getAds().get(0).getEvents().getClick_urls(),
                        splashAd.downX, splashAd.downY, splashAd.upX, splashAd.upY);
            }
            AdClickHandler.getInstance().handleClick(splashAd.context, splashAd.bid);
        }
    }

    /**
     * Releases the views and the sensor and resets every flag, so isValid turns false and a new
     * load is needed. Because the listener is nulled here, a second close (countdown finish, then
     * a resume after a click) fires no callbacks again.
     */
    public static void closeAd(SplashAd splashAd, boolean isSkip) {
        SdkLog.logDebug("splash ad destroy");
        DataBuriedUtils.sendBuriedData("splash_sdk_do_close", String.valueOf(splashAd.mid), String.valueOf(splashAd.slotId), splashAd.requestId);
        // Stopping the timer first keeps the countdown from calling closeAd again after this
        // close.
        if (splashAd.skipView != null) {
            splashAd.skipView.stopTimer();
        }
        if (splashAd.adListener != null) {
            if (isSkip) {
                SdkLog.logDebug("ad skip");
                splashAd.adListener.onSplashAdSkip();
            }
            SdkLog.logDebug("ad close");
            splashAd.adListener.onSplashAdClose();
            // Dropping the listener ensures onSplashAdClose is delivered at most once per listener
            // set.
            splashAd.adListener = null;
        }
        if (splashAd.rotateView != null) {
            splashAd.rotateView.release();
            splashAd.rotateView = null;
        }

        if (splashAd.shakeView != null) {
            splashAd.shakeView.release();
            splashAd.shakeView = null;
        }

        if (splashAd.videoView != null) {
            splashAd.videoView.stopPlayback();
            splashAd.videoView = null;
        }

        // Unregistering the shake listener stops accelerometer events from turning into clicks
        // after the ad is gone.
        if (splashAd.sensorManager != null) {
            splashAd.sensorManager.unregisterListener(splashAd.shakeListener);
            splashAd.sensorManager = null;
        }
        // Resetting these flags makes handleClick and showAd ignore the instance until it is
        // loaded again.
        splashAd.clicked = false;
        splashAd.valid = false;
        splashAd.shown = false;
        if (splashAd.fragmentManager != null && splashAd.splashFragment != null) {
            splashAd.fragmentManager.beginTransaction().remove(splashAd.splashFragment);
        }
        splashAd.splashFragment = null;
        splashAd.fragmentManager = null;
        splashAd.dspType = "";
        splashAd.requestId = "";
        splashAd.winPrice = "";
    }

    /**
     * Reuses an existing fragment manager and looks up the fragment by tag, so repeated loads in
     * the same activity share one fragment. That fragment's listener is then pointed at this
     * instance.
     */
    public final void attachFragment(Activity activity) {
        if (fragmentManager == null) {
            fragmentManager = activity.getFragmentManager();
        }
        splashFragment = (LifecycleFragment) fragmentManager.findFragmentByTag("StarsSplashAd");
        if (splashFragment == null) {
            splashFragment = new LifecycleFragment();
            // commitAllowingStateLoss lets the fragment be added even after the activity has saved
            // its state, where a plain commit would throw.
            fragmentManager.beginTransaction().add(splashFragment, "StarsSplashAd").commitAllowingStateLoss();
        }
        splashFragment.listener = lifecycleListener;
    }
}
