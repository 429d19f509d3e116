/*
 * Plays the frame list passed in the intent through a CloudVideoManager and keeps the screen
 * orientation in step with the device sensor. onViewInitialized creates the manager, gives it the
 * container view and starts it, then records the current orientation and enables an
 * OrientationEventListener. A tap on the player's full-screen control arrives in onFullScreen,
 * which forces an orientation and sets mClick. Until the device is turned to match that tap, the
 * listener ignores sensor readings that disagree with it. The manager plays on resume, pauses on
 * pause and is destroyed with the activity.
 */
package com.selbera.video

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.OrientationEventListener
import com.selbera.video.databinding.VideoActivityCloudPlayerBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.AppUtils

class VideoCloudActivity : KiiBaseActivity<VideoActivityCloudPlayerBinding>(), CloudVideoManager.OnMutualListener{

    /**
     * Assigned only inside Trace.runSafety in onViewInitialized, and every use goes through ?., so
     * while it is null the playback, screen-mode and lifecycle calls do nothing.
     */
    private var mCloudVideoManager: CloudVideoManager? = null
    private var mIsLand = false // 是否是横屏进行
    private var mClick = false // 是否是点击切换横竖屏
    private var mClickLand = true // 点击切换横竖屏-横屏后，横屏方向监听是否处理
    /**
     * Counterpart of mClickLand: onFullScreen clears it when a tap forces portrait, and a portrait
     * sensor reading sets it true again.
     */
    private var mClickPort = true
    private var mOrientationListener: OrientationEventListener? = null//监听屏幕方向变化

    override fun inflateBinding(inflater: LayoutInflater): VideoActivityCloudPlayerBinding {
       return VideoActivityCloudPlayerBinding.inflate(inflater)
    }

    override fun onPageBack() {
        ActivityStackManager.finish(this)
    }

    override fun onViewInitialized() {
        val frameList = intent?.getStringArrayListExtra(FRAME_IMAGES)
        Trace.runSafety {
            mCloudVideoManager = CloudVideoManager(this)
            mCloudVideoManager?.setOnFullScreenListener(this)
            mCloudVideoManager?.setScreenParentView(binding.videoCloudPlayerContainer)
        }
        startVideoView(frameList)
        initOrientation()
        setListener()
    }

    /**
     * 初始化方向
     */
    private fun initOrientation() {
        val configuration = this@VideoCloudActivity.resources?.configuration
        // Only records the current configuration and changes neither the requested orientation nor
        // the screen mode, so the listener's first reading decides whether to switch.
        mIsLand = configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * 设置屏幕方向的监听
     */
    private fun setListener() {
        // Handles rotation only while the manager's isIsLand is not true. 0..40 and 320..359 mean
        // portrait, 240..310 landscape, 50..120 reverse landscape. Other angles, including -1 when
        // the device lies flat, change nothing.
        mOrientationListener =
            object : OrientationEventListener(this@VideoCloudActivity) {
                // A null manager also counts as not true, so a sensor rotation still calls
                // setRequestedOrientation, and only applyScreenMode does nothing.
                @SuppressLint("SourceLockedOrientationActivity")
                override fun onOrientationChanged(rotation: Int) {
                    // 播放过程中是否允许屏幕旋转方向
                    if (mCloudVideoManager?.isIsLand != true) {
                        // 竖屏
                        if (rotation in 0..40 || rotation in 320..359) {
                            // 给竖屏添加锁
                            if (mClick) {
                                // Tap lock: after a tap to landscape, mIsLand is true and
                                // mClickLand is false, so a reading of 10 returns here. A reading
                                // of 270 sets mClickLand true, and after that portrait readings
                                // rotate normally again.
                                if (!mIsLand || mClickLand) {
                                    mClickPort = true
                                    mClick = false
                                    // 设为竖屏
                                    mIsLand = false
                                } else return
                            } else {
                                // Without a tap it switches only on a real change, so repeated
                                // portrait readings do not reapply the orientation or the screen
                                // mode.
                                if (mIsLand){
                                    // 竖屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
                                // Mirror of the portrait lock: after a tap to portrait, mClickPort
                                // is false, so a reading of 270 returns here until a portrait
                                // reading restores it.
                                if (mIsLand || mClickPort){
                                    mClickLand = true
                                    mClick = false
                                    // 设为横屏
                                    mIsLand = true
                                } else return
                            } else {
                                // 只处理横屏事件
                                if (!mIsLand) {
                                    // 横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    // 全屏模式
                                    applyScreenMode(true)
                                    // 设为横屏
                                    mIsLand = true
                                    mClick = false
                                }
                            }
                        } else if (rotation in 50..120) {
                            // Uses the same tap lock as the 240..310 branch; only the forced
                            // orientation is reverse landscape.
                            if (mClick) {
                                if (mIsLand || mClickPort){
                                    mClickLand = true
                                    mClick = false
                                    // 设为横屏
                                    mIsLand = true
                                } else return
                            } else {
                                if (!mIsLand) {
                                    // 横屏
                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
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

        // disable in doThingsWhenDestroy stops these sensor callbacks.
        mOrientationListener?.enable()
    }

    override fun onResume() {
        super.onResume()
        // Playback follows visibility: startPlay here and pauseCloudFramePlay in onPause.
        mCloudVideoManager?.startPlay()
    }

    override fun onPause() {
        super.onPause()
        mCloudVideoManager?.pauseCloudFramePlay()
    }

    override fun doThingsWhenDestroy() {
       Trace.runSafety {
           mCloudVideoManager?.destroyCloudFrameView()
       }
       mOrientationListener?.disable()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullScreen() {
        // Set before switching, so the listener treats the next readings as following this tap and
        // not the sensor.
        mClick = true
        if (!mIsLand) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// Activity强制横屏
            // 全屏模式
            applyScreenMode(true)
            // 设为横屏
            mIsLand = true
            // Portrait readings cannot undo the tap until the device has been turned to landscape.
            mClickLand = false
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            // 非全屏模式
            applyScreenMode(false)
            // 设为竖屏
            mIsLand = false
            // Landscape readings cannot undo the tap until the device has been held upright.
            mClickPort = false
        }
    }

    /**
     * 开始播放视频
     */
    private fun startVideoView(frameList : ArrayList<String>?) {
        mCloudVideoManager?.startVideoView(frameList)
    }

    /**
     * 设置是否是全屏播放模式
     * @param flag
     */
    fun applyScreenMode(flag: Boolean) {
        mCloudVideoManager?.applyScreenMode(flag)
    }

    companion object {
        const val FRAME_IMAGES = "frame_images"

        /**
         * 跳转到视频播放页
         *
         * @param context
         * @param frame_list
         */
        @JvmStatic
        fun startVideoActivity(
            context: Context?, frame_list: ArrayList<String>?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, VideoCloudActivity::class.java)
            // An empty list is not put, so the activity reads null for the extra and passes null
            // to the manager.
            if (frame_list != null && frame_list.isNotEmpty()) {
                intent.putStringArrayListExtra(FRAME_IMAGES, frame_list)
            }
            AppUtils.startActivitySafety(context, intent)
        }
    }
}
