/*
 * Wraps a CustomVideoView in an inflated layout with top and bottom control bars, a seek bar, time
 * labels, a loading indicator and a fullscreen toggle, and keeps them in step with playback. The
 * constructor inflates the layout, measures the screen to size the inline video, binds the views
 * and creates a Handler. That Handler refreshes progress every second while the controls are shown
 * and hides the controls after a timeout if the video is playing. Callers must attach the content
 * view with setScreenParentView before startVideoView, which returns early without a parent.
 * CustomVideoView reports state codes through onStateCondition, and updatePausePlayView ties the
 * button icon and audio focus to whether the view is playing.
 */
package com.selbera.video

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.selbera.video.widget.CustomVideoView
import com.dordenia.common.CommonManager
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import java.util.Locale

/**
 *  ***************************************************
 *
 * @desc   : 天气视频control管理器
 ****************************************************
 */
class WeatherVideoManager(context: Context) : CustomVideoView.VideoPlayerStateListener {
    /**
     * Used only for the network check when a seek drag ends; audio focus uses CommonManager's base
     * context instead.
     */
    private var mContext: Context = context

    // 控制条
    private var mTopControlView: View? = null
    private var mBottomControlView: View? = null
    private var mFullScreenRl: View? = null

    // 用于加载状态等展示
    private var mContentView: View? = null
    private var mPluginLoadingLayout: View? = null
    private var mPluginTipsTextView: TextView? = null
    private var mPluginProgressBar: ProgressBar? = null
    private var mPluginPercentTextView: TextView? = null

    // 播放view
    private var mWeatherVideoView: CustomVideoView? = null
    private var mVideoUrl: String? = null

    // 播放暂停按钮
    private var mLoadingView: View? = null
    private var mPlayPauseButton: ImageView? = null

    // 进度显示区
    private var mCurrentTimeView: TextView? = null
    private var mTotalTimeView: TextView? = null
    private var mProgressBar: SeekBar? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, both progress
     * refresh methods return early, so the once-a-second loop cannot move the thumb away from the
     * user's finger.
     */
    private var mDragging = false
    private var mFullScreenButton: ImageView? = null

    // 屏幕参数
    private var mScreenParentView: ViewGroup? = null
    private var mScreenWidth = 0
    private var mScreenHeight = 0
    private var mVideoViewWidth = 0
    private var mVideoViewHeight = 0

    private var mOnMutualListener: OnMutualListener? = null
    private var mAutoPlay = false
    private var mControlShowing = false
    private var mFullScreenMode = false
    /**
     * Becomes true only on state 4 in onStateCondition, and gates the fullscreen tap through
     * isIsLand.
     */
    private var mIsLand = false
    /**
     * Set when playback finishes (state 0); onPauseResumeEvent reads and clears it to rewind to
     * the start before replaying.
     */
    var isPlayFinish = false

    private var mAudioManager: AudioManager? = null
    /**
     * Set to null by destroyVideoView. Every later use is null-safe, so after destruction no
     * progress or fade-out messages are scheduled again.
     */
    var mHandler: Handler? = null

    init {
        mContentView =
            LayoutInflater.from(context).inflate(R.layout.video_view_video_player, null)

        /* 屏幕属性 */
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        mScreenWidth = metrics.widthPixels
        mScreenHeight = metrics.heightPixels
        // The inline width leaves 10 dp on each side, rounded to pixels; e.g. 1080 px wide at
        // density 3 gives 1080 - (60 + 0.5).toInt() = 1020.
        mVideoViewWidth = mScreenWidth - ((10 * 2) * metrics.density + 0.5f).toInt()
        mVideoViewHeight = UIUtils.dp2px(255f).toInt()

        /* 控制视图 */
        initControlViews(mContentView)

        /* 控制监听 */
        mHandler = object : Handler() {
            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // This message reposts itself every 1000 ms, forming a loop that runs until
                    // hideControlView, showControlView or destroyVideoView removes it.
                    MSG_UPDATE_PROGRESS -> {
                        // 每秒更新一次进度
                        updateVideoProgress()
                        sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000)
                    }
                    // Controls are hidden only while playing, so a paused video keeps its controls
                    // on screen after the timeout.
                    MSG_CONTROL_FADE_OUT -> {
                        if (mWeatherVideoView == null) {
                            return
                        }
                        val isPlaying = mWeatherVideoView!!.isPlaying
                        if (isPlaying) {
                            // 隐藏控制条
                            hideControlView()
                        }
                    }
                }
            }
        }
    }

    /* 开始播放 */
    fun startVideoView(videoUrl: String?) {
        // Resets the view to inline size, stores the URL so the play button can reload it, and
        // shows the spinner until a state callback or play state hides it.
        try {
            if (mScreenParentView == null) {
                return
            }
            changeParent(false)
            mVideoUrl = videoUrl

            mPluginLoadingLayout?.visibility = View.GONE
            mWeatherVideoView?.setVideoUrl(videoUrl)

            showLoadingView()
            mWeatherVideoView?.start()
            showControlView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 初始化视图绑定
    private fun initControlViews(contentView: View?) {
        // Checks the field rather than the parameter; the constructor passes that same field in.
        if (mContentView == null) {
            return
        }

        // 播放视图
        mWeatherVideoView = contentView?.findViewById(R.id.lib_video_view_frame)
        // 控制条按钮
        mTopControlView = contentView?.findViewById(R.id.weather_video_top_control)
        mBottomControlView = contentView?.findViewById(R.id.weather_video_bottom_control)
        // 回退按钮
        val backButton = contentView?.findViewById<View>(R.id.weather_video_back_button)
        backButton?.setOnClickListener { onBackEvent() }
        // 下层点击事件拦截
        contentView?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showControlView()
            }
            mFullScreenMode
        }

        // 缓冲层
        mPluginLoadingLayout = mContentView?.findViewById(R.id.plugin_layout)
        mPluginTipsTextView = mContentView?.findViewById<TextView>(R.id.plugin_tip_textview)
        mPluginProgressBar = mContentView?.findViewById<ProgressBar>(R.id.plugin_loading_progress)
        mPluginPercentTextView = mContentView?.findViewById<TextView>(R.id.plugin_loading_text)
        mPluginProgressBar?.max = 100
        mPluginLoadingLayout?.visibility = View.GONE

        // 缓冲按钮
        mLoadingView = mContentView?.findViewById(R.id.weather_video_loading_bar)

        // 底部进度条
        mPlayPauseButton = mContentView?.findViewById(R.id.weather_video_play_pause_button)
        mCurrentTimeView = mContentView?.findViewById(R.id.weather_video_time_current)
        mTotalTimeView = mContentView?.findViewById(R.id.weather_video_time_all)
        mProgressBar = mContentView?.findViewById(R.id.weather_video_seek_bar)
        mFullScreenButton = mContentView?.findViewById(R.id.weather_video_fullscreen)
        mFullScreenRl = mContentView?.findViewById(R.id.rlFullScreen)
        // Progress is measured in thousandths of the duration, giving finer steps than a
        // percentage.
        mProgressBar?.max = 1000

        // 事件
        mWeatherVideoView?.setVideoPlayerStateListener(this)
        mWeatherVideoView?.setOnClickListener {
            if (mControlShowing) {
                hideControlView()
            } else {
                showControlView()
            }
        }
        mPlayPauseButton?.setOnClickListener { onPauseResumeEvent() }
        // The tap is forwarded only after state 4 has set mIsLand; this class does not switch
        // modes on the tap itself.
        mFullScreenRl?.setOnClickListener {
            if (isIsLand()) {
                mOnMutualListener?.onFullScreen()
            }
        }

        mProgressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }

                // Seeks while dragging. For example, duration 120000 ms and progress 250 give
                // 120000 * 250 / 1000 = 30000 ms, shown as 00:30 / 02:00. Long math keeps duration
                // * progress from overflowing Int.
                val weatherVideoView = mWeatherVideoView ?: return
                val duration = weatherVideoView.duration.toLong()
                val newPosition = duration * progress / 1000L
                weatherVideoView.seekTo(newPosition.toInt())

                mCurrentTimeView?.text = formatNumberWithLocale(newPosition)
                mTotalTimeView?.text = formatNumberWithLocale(duration)
            }

            // A 60 s timeout keeps the controls up for the whole drag, since the seek bar sits
            // inside them.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mDragging = true
                showControlView(60000)
            }

            // The seek has already been issued in onProgressChanged; when offline this only warns,
            // then restores the normal 5 s hide timeout.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (!NetworkUtils.isNetworkConnected(mContext)) {
                    ToastUtils.showToastShort("网络连接异常，请稍后再试")
                }

                mDragging = false
                showControlView()
            }
        })
    }

    // 显示缓冲层
    private fun showLoadingView() {
        val loadingView = mLoadingView ?: return
        loadingView.visibility = View.VISIBLE
    }

    // 隐藏缓冲层
    private fun hideLoadingView() {
        // INVISIBLE rather than GONE keeps the spinner's layout space, so the surrounding controls
        // do not shift.
        val loadingView = mLoadingView ?: return
        loadingView.visibility = View.INVISIBLE
    }

    // 显示控制条
    fun showControlView() {
        showControlView(5000)
    }

    // 显示内容区控制视图
    fun showControlView(timeout: Long) {
        if (mTopControlView != null) {
            mTopControlView?.visibility = View.VISIBLE
        }
        if (mBottomControlView != null) {
            mBottomControlView?.visibility = View.VISIBLE
        }

        // Removing before sending leaves exactly one self-reposting loop, not an extra one per
        // call.
        mHandler?.removeMessages(MSG_UPDATE_PROGRESS)
        mHandler?.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        // 移除之前的隐藏消息，然后重新添加
        mHandler?.removeMessages(MSG_CONTROL_FADE_OUT)
        mHandler?.sendEmptyMessageDelayed(MSG_CONTROL_FADE_OUT, timeout)

        mControlShowing = true
        updatePausePlayView()
    }

    /* 隐藏控制条 */
    fun hideControlView() {
        if (mTopControlView != null) {
            mTopControlView?.visibility = View.INVISIBLE
        }
        if (mBottomControlView != null) {
            mBottomControlView?.visibility = View.INVISIBLE
        }

        // Stopping the loop freezes the seek bar and labels while the controls are hidden;
        // showControlView refreshes them immediately.
        mHandler?.removeMessages(MSG_UPDATE_PROGRESS)
        mHandler?.removeMessages(MSG_CONTROL_FADE_OUT)

        mControlShowing = false
        updatePausePlayView()
    }

    // 更新进度条等给处
    private fun updateVideoProgress() {
        val weatherVideoView = mWeatherVideoView ?: return
        if (mDragging) {
            return
        }
        val position = weatherVideoView.currentPosition
        val duration = weatherVideoView.duration
        val progressBar = mProgressBar
        if (progressBar != null) {
            if (duration > 0) {
                // E.g. position 45000 and duration 180000 give 250. Promoting to Long avoids the
                // Int overflow that 1000 * position would hit past about 35.8 minutes.
                val pos = 1000L * position / duration
                progressBar.progress = pos.toInt()
            } else {
                progressBar.progress = 0
            }
            val percent = weatherVideoView.bufferPercentage
            // The buffer percentage (0 to 100) is scaled by 10 to match the seek bar's max of
            // 1000.
            progressBar.secondaryProgress = percent * 10
        }

        val currentTimeView = mCurrentTimeView
        currentTimeView?.text = formatNumberWithLocale(position.toLong())
        val totalTimeView = mTotalTimeView
        totalTimeView?.text = formatNumberWithLocale(duration.toLong())
    }

    // 重置进度条等
    private fun updateVideoProgressReset() {
        // Rewinds to zero for a replay after completion but keeps the total-time label. The seek
        // to 0 only runs when the seek bar exists.
        val weatherVideoView = mWeatherVideoView ?: return
        if (mDragging) {
            return
        }
        val duration = weatherVideoView.duration
        val progressBar = mProgressBar
        if (progressBar != null) {
            progressBar.progress = 0
            mWeatherVideoView?.seekTo(0)
            val percent = weatherVideoView.bufferPercentage
            progressBar.secondaryProgress = percent * 10
        }

        val currentTimeView = mCurrentTimeView
        if (currentTimeView != null) {
            currentTimeView.text = formatNumberWithLocale(0)
        }
        val totalTimeView = mTotalTimeView
        if (totalTimeView != null) {
            totalTimeView.text = formatNumberWithLocale(duration.toLong())
        }
    }

    /* 暂停播放视图 */
    fun pauseVideoView() {
        // Safe to call when already paused; the icon and audio focus are refreshed either way.
        mAutoPlay = false
        try {
            mWeatherVideoView?.let {
                if (it.isPlaying) {
                    it.pause()
                }
                updatePausePlayView()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* 销毁播放视图 */
    fun destroyVideoView() {
        // Clears the URL and releases the player, then drops the Handler and audio manager. The
        // audio manager is fetched again lazily, but the Handler is not recreated.
        if (mWeatherVideoView == null) {
            return
        }
        try {
            resetAutoPlay()
            mWeatherVideoView?.setVideoUrl(null)
            mWeatherVideoView?.destroyVideo()
            if (mHandler != null) {
                mHandler!!.removeCallbacksAndMessages(null)
                mHandler = null
            }
            if (mAudioManager != null) {
                mAudioManager = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 控制条：状态更新
    private fun updatePausePlayView() {
        // Playing requests transient focus and hides the spinner; anything else abandons focus and
        // shows the play icon.
        val playPauseButton = mPlayPauseButton ?: return
        val weatherVideoView = mWeatherVideoView
        if (weatherVideoView == null) {
            return
        }
        if (weatherVideoView.isPlaying) { // 播放时展示暂停图
            requestAudioFocus()
            hideLoadingView()
            playPauseButton.setBackgroundResource(R.mipmap.icon_cloud_pause)
        } else { // 暂停时展示播放图
            abandonAudioFocus()
            playPauseButton.setBackgroundResource(R.mipmap.icon_cloud_play)
        }
    }

    // 修改容器属性并切换
    private fun changeParent(isFullScreen: Boolean) {
        // Posting to the view's queue applies the new params after pending layout work. Fullscreen
        // uses MATCH_PARENT in both directions, inline uses the computed size, and either is
        // centered in the parent.
        if (mWeatherVideoView == null) {
            return
        }
        mWeatherVideoView?.post(Runnable {
            val videoParams = RelativeLayout.LayoutParams(if (isFullScreen) {
                    RelativeLayout.LayoutParams.MATCH_PARENT
                } else {
                    mVideoViewWidth
                }, if (isFullScreen) {
                    RelativeLayout.LayoutParams.MATCH_PARENT
                } else {
                    mVideoViewHeight
                })
            mWeatherVideoView?.layoutParams = videoParams

            val params = mWeatherVideoView?.layoutParams as RelativeLayout.LayoutParams?
            params?.addRule(RelativeLayout.CENTER_IN_PARENT)
        })
    }

    /* 切换屏幕模型 */
    fun applyScreenMode(fullscreen: Boolean) {
        // Entering fullscreen needs a parent view; leaving fullscreen always resizes to inline.
        if (fullscreen) {
            if (mScreenParentView != null) {
                changeParent(true)
                mFullScreenMode = true

                mFullScreenButton?.setImageResource(R.mipmap.icon_video_no_fullscreen)
            }
        } else {
            changeParent(false)
            mFullScreenMode = false

            mFullScreenButton?.setImageResource(R.mipmap.icon_video_fullscreen)
        }

        // 延时刷新播放按钮状态
        mHandler?.postDelayed(Runnable {
            try {
                updatePausePlayView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 100)
    }

    private fun resetAutoPlay() {
        mAutoPlay = false
    }

    // 请求音频焦点
    private fun requestAudioFocus() {
        // Gets the AudioManager lazily and asks for transient focus on the music stream without a
        // focus-change listener.
        if (mAudioManager != null || getAudioManager()) {
            try {
                mAudioManager!!.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 放弃音频焦点
    private fun abandonAudioFocus() {
        // Focus is kept while the view still reports playing, so a refresh during playback never
        // drops it.
        if (mWeatherVideoView != null && mWeatherVideoView!!.isPlaying) {
            return
        }

        if (mAudioManager != null || getAudioManager()) {
            try {
                mAudioManager!!.abandonAudioFocus(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 获取声音服务
    private fun getAudioManager(): Boolean {
        // Returns false when the service cannot be obtained, which makes both focus calls skip
        // their request.
        if (mAudioManager == null) {
            try {
                mAudioManager = CommonManager.getBaseContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mAudioManager != null
    }

    /**
     * The player is destroyed before the listener is told, so the page leaving sees no further
     * callbacks from it.
     */
    private fun onBackEvent() {
        destroyVideoView()
        mOnMutualListener?.onPageBack()
    }

    /**
     * Resuming always reloads the stored URL before start, and after completion rewinds first. The
     * progress message restarts the label and seek bar updates even if the controls were hidden.
     */
    private fun onPauseResumeEvent() {
        if (mWeatherVideoView != null) {
            val weatherVideoView = mWeatherVideoView
            if (weatherVideoView!!.isPlaying) {
                weatherVideoView.pause()
            } else {
                if (isPlayFinish) {
                    isPlayFinish = false
                    updateVideoProgressReset()
                }
                mWeatherVideoView?.setVideoUrl(mVideoUrl)
                mWeatherVideoView?.start()

                mHandler?.sendEmptyMessage(MSG_UPDATE_PROGRESS)
            }
        }
        updatePausePlayView()
    }

    /**
     * Converts milliseconds to mm:ss, or h:mm:ss once an hour is reached. E.g. 3725000 gives 3725
     * s, so 1 h, 2 min, 5 s, shown as "1:02:05"; 65000 gives "01:05".
     */
    fun formatNumberWithLocale(time: Long): String {
        val temp = time / 1000

        val sec = temp % 60
        val min = temp / 60 % 60
        val hour = temp / 3600
        return if (hour > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hour, min, sec)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", min, sec)
        }
    }

    /* 视频播放状态回调 */
    override fun onStateCondition(state: Int, url: String?) {
        // State 0 handles completion, 1 an error, 2 hides the spinner, 3 shows the controls, and 4
        // shows the controls, hides the spinner and enables the fullscreen tap.
        when (state) {
            0 -> { // finished
                if (mFullScreenMode) { // 如果是全屏模式将播放切到普通模式
                    applyScreenMode(false)
                }

                // Pausing after completion makes isPlaying false, so the next update shows the
                // play icon and releases focus; the progress is drawn at its final position.
                mWeatherVideoView?.pause()
                updatePausePlayView()
                updateVideoProgress()

                isPlayFinish = true
            }
            2 -> {
                hideLoadingView()
            }
            3 -> {
                showControlView()
            }
            4 -> {
                showControlView()
                hideLoadingView()
                mIsLand = true
            }
            1 -> {
                dealWithError()
            }
        }
    }

    /**
     * After this the Handler is null, so recovery needs a new manager.
     */
    private fun dealWithError() {
        ToastUtils.showToastShort("视频播放失败!")
        destroyVideoView()
    }

    /**
     * Callbacks to the host: onPageBack after the back button destroys playback, and onFullScreen
     * when the fullscreen area is tapped after state 4.
     */
    interface OnMutualListener {
        fun onPageBack()

        fun onFullScreen()
    }

    fun setOnFullScreenListener(listener: OnMutualListener?) {
        this.mOnMutualListener = listener
    }

    /* 获取内容view */
    fun getContentView(): View? {
        return mContentView
    }

    fun isFullScreenMode(): Boolean {
        return mFullScreenMode
    }

    fun isIsLand(): Boolean {
        return mIsLand
    }

    /**
     * Detaches the content view from any current parent and inserts it at index 0 of the new one,
     * behind existing children; a null parent is ignored.
     */
    fun setScreenParentView(parentView: ViewGroup?) {
        if (parentView == null || mContentView == null) {
            return
        }

        mScreenParentView = parentView
        val viewParent = mContentView?.parent
        if (viewParent != null) {
            (viewParent as ViewGroup?)!!.removeView(mContentView)
        }
        if (mScreenParentView != null) {
            mScreenParentView!!.addView(mContentView, 0)
        }
    }

    companion object {
        /**
         * What codes for this manager's own Handler; they only need to differ from each other.
         */
        const val MSG_UPDATE_PROGRESS = 0x1001
        const val MSG_CONTROL_FADE_OUT = 0x1002
    }
}
