/*
 * Shows a full-screen portrait rewarded video ad and reports what happens to the host through
 * local broadcasts built by sendCallback. onCreate reads the bid and slot config from the
 * launching intent. It wires two countdown views, the video, a mute toggle, a close area and one
 * of four interaction modes chosen from the slot config, then starts the skip countdown and
 * playback and broadcasts onAdShow. The reward is granted once, by whichever countdown ends first,
 * and the shared rewardGranted flag then decides whether closing exits directly or opens a
 * retention dialog. When the video countdown ends and the ad carries app info, an app card with a
 * download or open button is inflated, while onPause, onResume and onDestroy pause, restart and
 * release the timers, player, sensor listener and receiver.
 */
package com.selvavio.open.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvavio.open.bean.BidBean;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.DownloadCallback;
import com.selvavio.open.core.AdClickHandler;
import com.selvavio.open.core.CacheManager2;
import com.selvavio.open.core.DeviceInfo2;
import com.selvavio.open.core.SdkLog;
import com.selvavio.open.core.SdkUtils;
import com.selvavio.open.download.DownloadDao;
import com.selvavio.open.download.DownloadInfo;
import com.selvavio.open.http.AsyncHttpClient;
import com.selvavio.open.e.DownloadReceiver;
import com.selvavio.open.util.DataBuriedUtils;
import com.selvavio.open.widget.DetainmentDialog;
import com.selvavio.open.widget.ProgressButton;
import com.selvavio.open.widget.StarsRotateView;
import com.selvavio.open.widget.StarsShakeView;
import com.selvavio.open.widget.StarsSkipView;
import com.selvavio.open.widget.StarsVideoView;
import com.selvavio.open.widget.listener.ShakeListener;
import com.selvavio.open.widget.listener.SlideTouchListener;

import java.io.File;

public class PortraitRewardActivity extends Activity {
    /**
     * Touch coordinates of the latest press and release; reportAdClick copies them into the click
     * bundle, and the shake path zeroes them because no touch produced that click.
     */
    public float downX, downY, upX, upY;
    public StarsRotateView rotateView;
    public StarsVideoView videoView;
    public StarsShakeView shakeView;
    public StarsSkipView skipView;

    public SensorManager sensorManager;
    public ShakeListener shakeListener;
    public ProgressButton downloadButton;
    /**
     * App details of the first ad, assigned only after the try block in onCreate; the skip
     * countdown callback reads it later, and a null value there means no app card is built.
     */
    public BidBean.AdsBean.AdAppBean appAd;
    public StarsSkipView promptView;
    /**
     * Set by the icon download callback and read once when the skip countdown finishes, so an icon
     * that arrives after that moment is not shown on the card.
     */
    public boolean iconLoaded = false;
    public DownloadReceiver downloadReceiver;
    /**
     * Download record for the app in action type 2, either loaded by URL or newly built; the
     * install branch of the button reads its filePath.
     */
    public DownloadInfo downloadTask;
    public BidBean bidBean;
    public ConfigBean.SlotConfigBean slotConfig;
    /**
     * Shared by both countdown callbacks so onRewardArrived is broadcast at most once, and read by
     * the close area and the pause and resume hooks to decide whether the ad still needs holding.
     */
    public boolean rewardGranted = false;
    /**
     * Passed through to the video view as the source type; it is 2 when the intent carries no
     * value.
     */
    public int videoType;
    public View skipArea;
    /**
     * False when the slot's close countdown is 0, in which case the prompt view is never started,
     * paused or stopped.
     */
    public boolean countdownEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        // 隐藏actionbar
        if (actionBar != null) {
            actionBar.hide();
        }
        // The layout and every view id are looked up by name at runtime, so a name missing from
        // the app's resources gives id 0 and a null view; this call also has to follow
        // requestWindowFeature, which Android does not accept after content is set.
        setContentView(getResources().getIdentifier("starsad_reward_video_layout", "layout", getPackageName()));

        // Any exception during setup, such as a missing extra or view, is logged, reported as
        // onVideoError and ends the activity.
        try {
            downloadReceiver = new DownloadReceiver();
            IntentFilter intentFilter = new IntentFilter("com.brivania.open.DOWNLOAD_ACTION");
            // Registered for the whole activity lifetime and unregistered in onDestroy; its
            // progressButton is attached later, when the app card is built.
            LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);

            Intent intent = getIntent();
            bidBean = (BidBean) intent.getSerializableExtra("adBean");
            slotConfig = (ConfigBean.SlotConfigBean) intent.getSerializableExtra("configBean");
            videoType = intent.getIntExtra("videoType", 2);

            skipView = findViewById(getResources().getIdentifier("starsad_reward_skip_view", "id", getPackageName()));
            promptView = findViewById(getResources().getIdentifier("starsad_reward_prompt_view", "id", getPackageName()));
            // 初始化跳过view
            skipView.setAfterTimer("s");

            // With close_countdown 15, the prompt counts 15 seconds to the reward while the skip
            // view separately counts the video duration; with 0, only the skip view runs and its
            // label reads close instead of skip.
            countdownEnabled = slotConfig.getClose_countdown() != 0;
            if (countdownEnabled) {
                skipView.setSkipText("跳过");
                promptView.setAfterTimer("s后可领取奖励");
                // Hides the prompt's own skip part and divider so it shows only the countdown
                // text.
                promptView.skipView.setVisibility(View.GONE);
                promptView.dividerView.setVisibility(View.GONE);
                promptView.setCallback(new StarsSkipView.DownTimeCallback() {
                    @Override
                    public void onShowSkip() {
                        promptView.showSkip();
                    }

                    @Override
                    public void onFinish() {
                        // The prompt countdown grants the reward here and sends onRewardArrived
                        // unless the skip countdown already did.
                        if (!rewardGranted) {
                            sendCallback("onRewardArrived", "true", null);
                        }
                        // Set after the check so that when the other countdown finishes later it
                        // does not broadcast the reward again.
                        rewardGranted = true;
                        promptView.setDownTimeText("奖励已发放");
                    }
                });
                promptView.setVisibility(View.VISIBLE);
                promptView.setDownTime(slotConfig.getClose_countdown());
                promptView.startCountdown();
            } else {
                skipView.setSkipText("关闭");
            }
            skipView.setCallback(new StarsSkipView.DownTimeCallback() {
                @Override
                public void onShowSkip() {
                    skipView.showSkip();
                }

                @Override
                public void onFinish() {
                    //通知宿主,视频播放完成
                    dispatchEvent("onVideoComplete");
                    // The "true" valid flag is sent here when the skip countdown reaches its
                    // end, unless the prompt countdown already sent it.
                    if (!rewardGranted) {
                        sendCallback("onRewardArrived", "true", null);
                    }
                    //隐藏倒计时
                    skipView.timerView.setVisibility(View.GONE);
                    skipView.dividerView.setVisibility(View.GONE);
                    // Once set, onPause and onResume stop holding the timers and video, and the
                    // close area exits without the dialog.
                    rewardGranted = true;
                    // appAd is assigned at the end of onCreate, so by the time the video countdown
                    // ends it holds the first ad's app info or null.
                    if (appAd != null) {
                        ViewStub viewStub = findViewById(getResources().getIdentifier("starsad_reward_app_download", "id", getPackageName()));
                        // Inflating the stub puts the app card into the layout; the ids looked up
                        // next exist only after this.
                        viewStub.inflate();
                        downloadButton = findViewById(getResources().getIdentifier("starsad_reward_download_down", "id", getPackageName()));
                        TextView appName = findViewById(getResources().getIdentifier("starsad_reward_download_name", "id", getPackageName()));
                        String app_name = appAd.getApp_name();
                        // Missing fields become empty text, and the developer and version get
                        // their label prefix only when present.
                        appName.setText(TextUtils.isEmpty(app_name) ? "" : app_name);

                        TextView developer = findViewById(getResources().getIdentifier("starsad_reward_download_developer", "id", getPackageName()));
                        String dev = appAd.getDeveloper();
                        developer.setText(TextUtils.isEmpty(dev) ? "" : "开发者：" + dev);
                        TextView version = findViewById(getResources().getIdentifier("starsad_reward_download_version", "id", getPackageName()));
                        String app_version = appAd.getApp_version();
                        version.setText(TextUtils.isEmpty(app_version) ? "" : "版本号：" + app_version);

                        TextView privacyUrl = findViewById(getResources().getIdentifier("starsad_reward_download_privacy_url", "id", getPackageName()));
                        String privacy_url = appAd.getPrivacy_url();
                        // Each link is hidden when its URL is empty, but its click listener is
                        // attached either way.
                        if (TextUtils.isEmpty(privacy_url)) {
                            privacyUrl.setVisibility(View.GONE);
                        } else {
                            privacyUrl.setVisibility(View.VISIBLE);
                        }
                        privacyUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SdkLog.logDebug("go to privacy page");
                                Intent intent = new Intent(PortraitRewardActivity.this, LandingWebActivity.class);
                                intent.putExtra("title", "隐私协议");
                                intent.putExtra("url", privacy_url);
                                startActivity(intent);
                            }
                        });

                        TextView permissionUrl = findViewById(getResources().getIdentifier("starsad_reward_download_permission_url", "id", getPackageName()));
                        String permission_url = appAd.getPermission_url();
                        if (TextUtils.isEmpty(permission_url)) {
                            permissionUrl.setVisibility(View.GONE);
                        } else {
                            permissionUrl.setVisibility(View.VISIBLE);
                        }
                        permissionUrl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SdkLog.logDebug("go to permission page");
                                Intent intent = new Intent(PortraitRewardActivity.this, LandingWebActivity.class);
                                intent.putExtra("title", "应用权限");
                                intent.putExtra("url", permission_url);
                                startActivity(intent);
                            }
                        });

                        // Reads the cached bytes for the icon URL from CacheManager2 and decodes
                        // them into a bitmap for the card.
                        if (iconLoaded) {
                            ImageView iconView = findViewById(getResources().getIdentifier("starsad_reward_download_icon", "id", getPackageName()));
                            byte[] file = CacheManager2.getInstance(PortraitRewardActivity.this).readCachedFile(appAd.getIcon_url(), 2);
                            iconView.setImageDrawable(new BitmapDrawable(getResources(), BitmapFactory.decodeByteArray(file, 0, file.length)));
                        }

                        // Label choice by action type: 0 is the detail page; 1 is open app if some
                        // activity can handle the deeplink, else the detail page; 2 is open app,
                        // install or download, depending on the deeplink and any stored download;
                        // 3 gets its own fixed label; other values leave the label empty.
                        int action_type = bidBean.getAds().get(0).getAction_type();
                        String deeplink = bidBean.getAds().get(0).getCreative().getDeeplink();
                        // An empty deeplink still yields a VIEW intent for an empty Uri, and
                        // whether it resolves decides the open-app label in cases 1 and 2.
                        deeplink = TextUtils.isEmpty(deeplink) ? "" : deeplink;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                        String buttonText = "";
                        switch (action_type) {
                            case 0:
                                buttonText = "查看详情";
                                break;
                            case 1:
                                boolean canHandle = AdClickHandler.getInstance().canHandleIntent(PortraitRewardActivity.this, intent);
                                buttonText = canHandle ? "打开应用" : "查看详情";
                                break;
                            case 2:
                                String download_url = appAd.getDownload_url();
                                String appTitle = appAd.getApp_name();
                                if (!AdClickHandler.getInstance().canHandleIntent(PortraitRewardActivity.this, intent)) {
                                    // 检查当前下载的状态
                                    downloadTask = DownloadDao.getInstance().queryByUrl(download_url);
                                    // A stored state of 2 is treated as installable: the label
                                    // becomes install and the click handler installs the file at
                                    // filePath.
                                    if (downloadTask != null && downloadTask.state == 2) {
                                        buttonText = "安装";
                                    } else {
                                        if (downloadTask == null) {
                                            downloadTask = new DownloadInfo();
                                            // 下载文件
                                            downloadTask.filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/stars/" + fileNameOf(appTitle) + ".apk";
                                            downloadTask.downloadUrl = download_url;
                                            downloadTask.downloadedSize = 0L;
                                            downloadTask.totalSize = 0L;
                                            downloadTask.percent = 0;
                                            downloadTask.state = -1;
                                        }
                                        // Shared through the AdClickHandler singleton so its click
                                        // handling sees this record; onDestroy clears it again.
                                        AdClickHandler.getInstance().downloadInfo = downloadTask;
                                        buttonText = "下载应用";
                                    }
                                } else {
                                    buttonText = "打开应用";
                                }
                                break;
                            case 3:
                                buttonText = "去微信查看";
                                break;
                        }
                        downloadButton.setText(buttonText);
                        downloadButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The button's current text selects the action, so only the
                                // install label installs the stored file and every other label
                                // goes through the click handler.
                                if (downloadButton.getText().equals("安装")) {
                                    SdkUtils.installApk(new File(downloadTask.filePath), PortraitRewardActivity.this);
                                } else {
                                    AdClickHandler clickHandler = AdClickHandler.getInstance();
                                    clickHandler.handleClick(PortraitRewardActivity.this, bidBean);
                                }
                            }
                        });
                        // Lets download broadcasts received by downloadReceiver reach this button.
                        downloadReceiver.progressButton = downloadButton;
                    }
                }
            });
            //设置跳过倒计时
            skipView.setDownTime(bidBean.getAds().get(0).getCreative().getAdm().getVideos().get(0).getDuration());

            videoView = findViewById(getResources().getIdentifier("starsad_reward_video", "id", getPackageName()));
            //显示视频区域
            videoView.setVisibility(View.VISIBLE);
            String videoUrl = bidBean.getAds().get(0).getCreative().getAdm().getVideos().get(0).getUrl();
            // Hands the player the file CacheManager2 reports for the video URL together with the
            // URL itself.
            videoView.setVideoSource(videoType, CacheManager2.getInstance(this).getVideoFile(videoUrl), videoUrl);
            // 初始化声音区域
            ImageView soundView = findViewById(getResources().getIdentifier("starsad_reward_sound", "id", getPackageName()));
            soundView.setVisibility(View.VISIBLE);

            // A video_sound of 0 starts the video muted and marks the sound icon selected, so
            // selected means muted; each tap flips both together.
            int videoSound = slotConfig.getVideo_sound();
            //视频有声音  0静音, 1有声音
            videoView.setMuted(videoSound == 0);
            // 设置选中状态
            soundView.setSelected(videoSound == 0);
            soundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    soundView.setSelected(!soundView.isSelected());
                    videoView.toggleMute();
                }
            });
            // 初始化skipView外层
            skipArea = findViewById(getResources().getIdentifier("starsad_skip_view_area", "id", getPackageName()));
            skipArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After the reward, the area closes at once with onAdClose; before it, the
                    // timers and video are paused and the dialog asks the user to stay.
                    if (rewardGranted) {
                        sendCallback("onAdClose", null, null);
                        finish();
                    } else {
                        // 暂停计时器,奖励未发放，显示弹窗
                        DetainmentDialog detainmentDialog = new DetainmentDialog(PortraitRewardActivity.this);
                        detainmentDialog.callBack = new DetainmentDialog.CallBack() {
                            @Override
                            public void onContinue() {
                                // 继续观看
                                videoView.play();
                                // 开始计时器
                                skipView.startCountdown();
                                if (countdownEnabled) {
                                    promptView.startCountdown();
                                }
                            }

                            @Override
                            public void onExit() {
                                // Leaving early broadcasts onAdSkip and then onAdClose without any
                                // reward event.
                                dispatchEvent("onAdSkip");
                                dispatchEvent("onAdClose");
                                finish();
                            }
                        };
                        // The dialog text gives the seconds left on the reward countdown, from the
                        // prompt view when countdownEnabled and from the skip view otherwise; with
                        // 7 seconds left the message starts with 还有7秒.
                        detainmentDialog.show();
                        // 定义一个字符串
                        String message = "还有" + (countdownEnabled ? promptView.getRemainder() : skipView.getRemainder()) + "秒就能获取奖励了,真的要退出吗?";
                        // 设置弹窗内容
                        detainmentDialog.messageView.setText(message);
                        // 暂停视频
                        videoView.pausePlayback();
                        // 暂停计时器
                        skipView.pauseCountdown();
                        if (countdownEnabled) {
                            // 暂停计时器,奖励未发放，显示弹窗
                            promptView.pauseCountdown();
                        }
                    }
                }
            });

            FrameLayout container = findViewById(getResources().getIdentifier("starsad_reward_video_root", "id", getPackageName()));
            // Records press and release positions for click reporting; returning false leaves the
            // event to the container's click listener.
            container.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getX();
                        downY = event.getY();
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        upX = event.getX();
                        upY = event.getY();
                    }
                    return false;
                }
            });
            // Mode priority is shake sensitivity first, then slide distance, then full-screen
            // click, else the action bar; for example, shake 0 and slide distance 80 select slide
            // even when full-screen click is on.
            int interactionType;
            int shakeSensitivity = slotConfig.getShake_sensitivity();
            int minSlideDistance = slotConfig.getMin_slide_distance();
            if (shakeSensitivity != 0) {
                interactionType = 1;
            } else if (minSlideDistance != 0) {
                interactionType = 2;
            } else {
                int fullScreenClick = slotConfig.getFull_screen_click();
                if (fullScreenClick != 0) {
                    interactionType = 0;
                } else {
                    interactionType = 3;
                }
            }
            if (interactionType == 0) {
                // 点击交互
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportAdClick();
                    }
                });
            } else if (interactionType == 1) {
                // 摇一摇交互
                ViewStub stub = findViewById(getResources().getIdentifier("starsad_shake_layout", "id", getPackageName()));
                // Shake mode still accepts a tap on the container, and the accelerometer listener
                // uses shake_sensitivity as its threshold until onDestroy unregisters it.
                stub.inflate();
                sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                Sensor mAccelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                shakeListener = new ShakeListener(new ShakeListener.ShakeCallback() {
                    @Override
                    public void onShake() {
                        downX = downY = upX = upY = 0;
                        reportAdClick();
                    }
                });
                shakeListener.threshold = shakeSensitivity;
                sensorManager.registerListener(shakeListener, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
                shakeView = findViewById(getResources().getIdentifier("starsad_shake_view", "id", getPackageName()));
                shakeView.startShake();
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportAdClick();
                    }
                });
            } else if (interactionType == 2) {
                // 滑动交互
                ViewStub stub = findViewById(getResources().getIdentifier("starsad_slide_layout", "id", getPackageName()));
                stub.inflate();
                // Replaces the coordinate-recording touch listener set above, since a view keeps
                // only one touch listener; the slide callback supplies the coordinates itself.
                container.setOnTouchListener(new SlideTouchListener(minSlideDistance, new SlideTouchListener.SlideCallback() {
                    @Override
                    public void onSlide(float downX, float downY, float upX, float upY) {
                        PortraitRewardActivity.this.downX = downX;
                        PortraitRewardActivity.this.downY = downY;
                        PortraitRewardActivity.this.upX = upX;
                        PortraitRewardActivity.this.upY = upY;
                        reportAdClick();
                    }
                }));
            } else if (interactionType == 3) {
                // 操作栏点击交互
                ViewStub stub = findViewById(getResources().getIdentifier("starsad_reward_actionbar_native_stub", "id", getPackageName()));
                // Only the action bar is clickable in this mode, and its own touch listener
                // records coordinates relative to that bar.
                stub.inflate();
                LinearLayout actionbarNative = findViewById(getResources().getIdentifier("starsad_splash_actionbar_native", "id", getPackageName()));
                actionbarNative.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            downX = event.getX();
                            downY = event.getY();
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            upX = event.getX();
                            upY = event.getY();
                        }
                        return false;
                    }
                });
                actionbarNative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportAdClick();
                    }
                });
            }
            // 开始倒计时
            skipView.startCountdown();
            // 开始视频素材播放
            videoView.play();
            // onAdShow is sent only after the timers and playback have started without an
            // exception.
            sendCallback("onAdShow", null, null);
        } catch (Exception e) {
            DataBuriedUtils.addLog(DataBuriedUtils.getThrowableString(e));
            sendCallback("onVideoError", null, null);
            finish();
        }
        appAd = bidBean.getAds().get(0).getAd_app();
        if (appAd != null && !TextUtils.isEmpty(appAd.getIcon_url())) {
            CacheManager2 cacheManager = CacheManager2.getInstance(this);
            String fileUrl = appAd.getIcon_url();
            // The icon is saved in the cache directory under the MD5 of its URL, so each URL maps
            // to a single file name.
            File filePath = new File(cacheManager.cacheDir, DeviceInfo2.md5(fileUrl, "MD5"));
            AsyncHttpClient client = new AsyncHttpClient();
            // Asks the server for an unencoded body so the bytes written are the image itself.
            client.headers.put("Accept-Encoding", "identity");
            client.getAsync(appAd.getIcon_url(), new DownloadCallback(filePath) {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long total, long progress) {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(File file) {
                    iconLoaded = true;
                }

                @Override
                public void onFailure(Throwable e, File file) {
                    iconLoaded = false;
                }
            });
        }
    }

    /**
     * Keeps only the last path element of the name, so "a/b/app" becomes "app"; null stays null,
     * which string concatenation then turns into the text null.
     */
    private static String fileNameOf(String name) {
        return name == null ? null : new File(name).getName();
    }

    /**
     * Broadcasts onAdClick with the press coordinates under azmX and azmY and the release
     * coordinates under azcX and azcY, then lets AdClickHandler carry out the ad's action.
     */
    private void reportAdClick() {
        Bundle bundle = new Bundle();
        bundle.putFloat("azmX", downX);
        bundle.putFloat("azmY", downY);
        bundle.putFloat("azcX", upX);
        bundle.putFloat("azcY", upY);
        sendCallback("onAdClick", null, bundle);
        AdClickHandler clickHandler = AdClickHandler.getInstance();
        clickHandler.handleClick(PortraitRewardActivity.this, bidBean);
    }

    /**
     * Stops the timers, player, animations and accelerometer listener and drops the references;
     * promptView is stopped only when countdownEnabled, because only then was its timer started,
     * and the receiver and the singleton's download record are released last.
     */
    @Override
    public void onDestroy() {
        //销毁定时器
        if (skipView != null) {
            skipView.stopTimer();
            skipView = null;
        }
        if (promptView != null && countdownEnabled) {
            promptView.stopTimer();
            promptView = null;
        }
        //销毁播放器
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        //销毁rotateView
        if (rotateView != null) {
            rotateView.release();
            rotateView = null;
        }
        //销毁shakeView
        if (shakeView != null) {
            shakeView.release();
            shakeView = null;
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
            sensorManager = null;
        }
        if (bidBean != null) {
            bidBean = null;
        }
        if (slotConfig != null) {
            slotConfig = null;
        }
        if (downloadTask != null) {
            downloadTask = null;
        }
        if (appAd != null) {
            appAd = null;
        }
        iconLoaded = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        AdClickHandler.getInstance().downloadInfo = null;
        super.onDestroy();
    }

    /**
     * Back presses do nothing; this screen calls finish only from the close area, the retention
     * dialog's exit and failed setup.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Holds the timers and video while the screen is hidden, but only until the reward is granted;
     * after that they are left alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (skipView != null && !rewardGranted) {
            // 暂停计时器
            skipView.pauseCountdown();
        }
        if (promptView != null && !rewardGranted && countdownEnabled) {
            // 暂停计时器
            promptView.pauseCountdown();
        }
        if (videoView != null && !rewardGranted) {
            // 暂停视频
            videoView.pausePlayback();
        }
    }

    /**
     * Also runs right after onCreate, so startCountdown and play are called a second time on first
     * show; after the reward nothing is restarted here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (skipView != null && !rewardGranted) {
            // 开始倒计时
            skipView.startCountdown();
        }
        if (promptView != null && !rewardGranted && countdownEnabled) {
            // 开始倒计时
            promptView.startCountdown();
        }
        if (videoView != null && !rewardGranted) {
            // 播放视频
            videoView.play();
        }
    }

    private void dispatchEvent(String event) {
        sendCallback(event, null, null);
    }

    /**
     * Every event goes out as a local broadcast with action callback_action, carrying the event
     * name, the valid flag ("true" only for onRewardArrived here), an optional bundle and the
     * first ad's events object; it reads bidBean, so the bid has to be set when it is called.
     */
    public final void sendCallback(String event, String valid, Bundle bundle) {
        Intent intent = new Intent("callback_action");
        intent.putExtra("event", event);
        intent.putExtra("valid", valid);
        intent.putExtra("bundle", bundle);
        intent.putExtra("eventsBean", bidBean.getAds().get(0).getEvents());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
