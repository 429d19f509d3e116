/*
 * Plays the video_url extra through a WeatherVideoManager and switches between portrait and
 * full-screen landscape, both by sensor and by tap. On mobile data a VideoWifiTipDialog asks
 * first: confirming creates the manager and starts playback, and cancelling finishes the activity.
 * The orientation listener is enabled at once but acts only after the manager exists and reports
 * isIsLand true. A tap on the full-screen control arrives in onFullScreen and sets mClick, so the
 * listener ignores readings that contradict the tap until the device is turned to match. The back
 * key and destroy release the player, and onPause pauses it.
 */
package com.selbera.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import com.selbera.video.databinding.VideoActivityVideoPlayerBinding
import com.selbera.video.widget.VideoWifiTipDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

/**
 *  天气视频播放页
 */
class WeatherVideoActivity : KiiBaseActivity<VideoActivityVideoPlayerBinding>(),
    WeatherVideoManager.OnMutualListener {
    private var mWeatherVideoManager: WeatherVideoManager? = null
    /**
     * Overwritten by onHandleArguments. getString gives null when video_url is absent, which
     * happens when startVideoActivity gets a null or empty URL.
     */
    private var mVideoUrl: String? = ""
    private var mIsLand = false // 是否是横屏进行
    private var mClick = false // 是否是点击切换横竖屏
    private var mClickLand = true // 点击切换横竖屏-横屏后，横屏方向监听是否处理
    /**
     * Counterpart of mClickLand: onFullScreen clears it when a tap forces portrait, and a portrait
     * sensor reading sets it true again.
     */
    private var mClickPort = true
    private var mOrientationListener: OrientationEventListener? = null//监听屏幕方向变化


    override fun inflateBinding(inflater: LayoutInflater): VideoActivityVideoPlayerBinding {
        return VideoActivityVideoPlayerBinding.inflate(inflater)
    }

    override fun onHandleArguments(bundle: Bundle?) {
        mVideoUrl = bundle?.getString("video_url")
    }

    override fun onPageBack() {
        ActivityStackManager.finish(this)
    }

    override fun onViewInitialized() {
        initData()
        setListener()
    }

    private fun initData() {
        // When this is true, playback waits for the user's choice in the dialog; otherwise it
        // starts at once.
        val networkType = NetworkUtils.isCurrentUseMobile(this)
        if (networkType) {
            val wifiTipDialog =
                VideoWifiTipDialog()
            wifiTipDialog.setCancelOutside(false)
            wifiTipDialog.setOnWifiTipDialogListener(object :
                VideoWifiTipDialog.OnWifiTipDialogListener {
                override fun onCancelClick() {
                    // Cancelling leaves the manager null, so the orientation listener stays
                    // inactive until the activity is gone.
                    ActivityStackManager.finish(WeatherVideoActivity::class.java)
                }

                override fun onConfirmClick() {
                    startSetVideoUrl()
                }

            })
            wifiTipDialog.show(supportFragmentManager, "wifi_dialog")
        } else {
            startSetVideoUrl()
        }
    }

    private fun setListener() {
        // Handles rotation only while isIsLand is true. Before startSetVideoUrl the manager is
        // null, so rotation is ignored while the network dialog is up. Ranges are 0..40 and
        // 320..359 for portrait, 240..310 for landscape, and 50..120 for reverse landscape.
        // Unlisted angles and -1 are ignored.
        mOrientationListener =
            object : OrientationEventListener(this) {
                @SuppressLint("SourceLockedOrientationActivity")
                override fun onOrientationChanged(rotation: Int) {
                    // 播放过程中是否允许屏幕旋转方向
                    if (mWeatherVideoManager?.isIsLand() == true) {
                        // 竖屏
                        if (rotation in 0..40 || rotation in 320..359) {
                            // 给竖屏添加锁
                            if (mClick) {
                                // Tap lock: after a tap to landscape, mIsLand is true and
                                // mClickLand is false, so a reading such as 10 returns here. The
                                // first landscape reading sets mClickLand true, and then portrait
                                // readings rotate normally again.
                                if (!mIsLand || mClickLand) {
                                    mClickPort = true
                                    mClick = false
                                    // 设为竖屏
                                    mIsLand = false
                                } else {
                                    return
                                }
                            } else {
                                // Acts only when the state differs, so a stream of portrait
                                // readings applies PORTRAIT and the non-full-screen mode just
                                // once.
                                if (mIsLand) {
                                    // 竖屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    // 非全屏模式
                                    applyScreenMode(false)
                                    // 设为竖屏
                                    mIsLand = false
                                    mClick = false
                                }
                            }
                        } else if (rotation in 240..310) {
                            // 给横屏添加锁
                            if (mClick) {
                                // After a tap to portrait, mClickPort is false, so landscape
                                // readings return here until a portrait reading restores it.
                                if (mIsLand || mClickPort) {
                                    mClickLand = true
                                    mClick = false
                                    // 设为横屏
                                    mIsLand = true
                                } else return
                            } else {
                                // 只处理横屏事件
                                if (!mIsLand) {
                                    // 横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                                    // 全屏模式
                                    applyScreenMode(true)
                                    // 设为横屏
                                    mIsLand = true
                                    mClick = false
                                }
                            }
                        } else if (rotation in 50..120) {
                            // Uses the same lock as the 240..310 branch; only the requested
                            // orientation is reverse landscape.
                            if (mClick) {
                                if (mIsLand || mClickPort) {
                                    mClickLand = true
                                    mClick = false
                                    // 设为横屏
                                    mIsLand = true
                                } else {
                                    return
                                }

                            } else {
                                if (!mIsLand) {
                                    // 横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                                    // 全屏模式
                                    applyScreenMode(true)
                                    // 设为横屏
                                    mIsLand = true
                                    mClick = false
                                }
                            }
                        }
                    }
                }
            }
        // Enabled before any manager exists; the isIsLand check keeps it idle until
        // startSetVideoUrl has run, and doThingsWhenDestroy disables it.
        mOrientationListener?.enable()
    }

    private fun startSetVideoUrl() {
        Trace.runSafety {
            mWeatherVideoManager = WeatherVideoManager(this)
            mWeatherVideoManager?.setOnFullScreenListener(this)
            mWeatherVideoManager?.setScreenParentView(binding.videoVideoPlayerContainer)
        }
        // Runs even if the block above left the manager null, in which case it does nothing.
        startVideoView(mVideoUrl)
    }

    override fun doThingsWhenDestroy() {
        // The back-key path also calls this, so it can run twice for one activity.
        destroyVideoView()
        if (mOrientationListener != null) mOrientationListener?.disable()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullScreen() {
        try {
            mClick = true
            if (!mIsLand) {
                // isInMultiWindowMode exists from API 24 (N); below that, a tap from portrait
                // always goes to landscape.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isInMultiWindowMode) {
                        // In multi-window mode a tap from portrait does not enter full screen. It
                        // reapplies portrait and the non-full-screen mode and clears mClickPort,
                        // as if the tap had chosen portrait, so landscape readings are ignored
                        // until a portrait reading.
                        ToastUtils.showToastShort("分屏模式下，不支持切换全屏")
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        // 非全屏模式
                        applyScreenMode(false)
                        // 设为竖屏
                        mIsLand = false
                        mClickPort = false
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// Activity强制横屏
                        // 全屏模式
                        applyScreenMode(true)
                        // 设为横屏
                        mIsLand = true
                        // Portrait readings cannot undo the tap until the device reaches
                        // landscape.
                        mClickLand = false
                    }
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// Activity强制横屏
                    // 全屏模式
                    applyScreenMode(true)
                    // 设为横屏
                    mIsLand = true
                    mClickLand = false
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // 非全屏模式
                applyScreenMode(false)
                // 设为竖屏
                mIsLand = false
                // Landscape readings cannot undo the tap until the device is held upright.
                mClickPort = false
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Releases the player before finishing and returns true, so the default back handling does
        // not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            destroyVideoView()
            ActivityStackManager.finish(this)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback each time the activity leaves the foreground.
        pauseVideoView()
    }


    /**
     * 开始播放视频
     */
    private fun startVideoView(videoUrl: String?) {
        mWeatherVideoManager?.startVideoView(videoUrl)
    }

    /**
     * 设置是否是全屏播放模式
     * @param flag
     */
    private fun applyScreenMode(flag: Boolean) {
        mWeatherVideoManager?.applyScreenMode(flag)
    }

    /**
     * 停止播放视频
     */
    private fun destroyVideoView() {
        mWeatherVideoManager?.destroyVideoView()
    }

    /**
     * 暂停播放视频
     */
    private fun pauseVideoView() {
        mWeatherVideoManager?.pauseVideoView()
    }

    companion object {

        /**
         * 跳转到视频播放页
         *
         * @param context
         * @param videoUrl
         */
        @JvmStatic
        fun startVideoActivity(
            context: Context?, videoUrl: String?,
        ) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WeatherVideoActivity::class.java)
            // A null or empty URL is not put, so onHandleArguments reads null.
            if (videoUrl != null && videoUrl.isNotEmpty()) {
                intent.putExtra("video_url", videoUrl)
            }
            AppUtils.startActivitySafety(context, intent)
        }
    }
}
