/*
 * Plays a list of image URLs as a frame-by-frame animation, with a seek bar, play/pause and step
 * buttons, auto-hiding control bars and a switch between a portrait and a full-screen size. The
 * init block inflates the layout, measures the screen, finds the views and wires their listeners.
 * startVideoView then asks Glide for every URL, and addFrameToPlay starts SurfaceViewAnimation
 * once mHashMap holds a bitmap for each index. Frame callbacks from the animation are posted back
 * to views to move the seek bar and reset the play state, while a Handler schedules the hiding of
 * the control bars. setScreenParentView must run before startVideoView, or loading returns early,
 * and destroyCloudFrameView drops the animation view and the Handler.
 */
package com.selbera.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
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
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

class CloudVideoManager(context: Context) {

    /**
     * Assigned once in the init block and used by the layout inflater and by Glide.
     */
    private val mContext: Context

    // 屏幕方向 true横向 false竖向
    private var mIsLand = false

    // 是否显示/隐藏控制界面
    private var mControlShowing = false

    // 正在拖动seekbar的标志位
    private var mDragging = false

    // 屏幕的宽高
    private var mScreenWidth: Int = 0
    /**
     * Both screen sizes are read only in the init block, so later rotations do not update them.
     */
    private var mScreenHeight: Int = 0

    // 云图图片列表
    val mImageList = ArrayList<String>()

    // 已加载的帧图片
    val mHashMap = HashMap<Int, Bitmap>()

    // 是否播放完毕
    var isPlayFinish = false

    // 当前播放的位置
    private var mCurrentFramePos: Int = 0

    // 开始播放
    private var isPlaying = false

    /**--------------view start---------------*/
    private var mScreenParentView: ViewGroup? = null

    // 视频播放主布局
    private var mContentView // 内容view
            : View? = null
    /**
     * Set to null by destroyCloudFrameView, after which every call through it is skipped and
     * MSG_CONTROL_FADE_OUT no longer hides the controls.
     */
    private var mSurfaceViewAnimation: SurfaceViewAnimation? = null

    private var mTopControlView //顶部控制界面
            : View? = null
    private var mBottomControlView //底部控制界面
            : View? = null

    private var mLoadingView: View? = null
    private var mIvBack //返回
            : ImageView? = null
    private var mRlCloudPlay //播放
            : RelativeLayout? = null
    private var mIvCloudPlay: ImageView? = null

    private var mTvCloudFrameStart //当前位置
            : TextView? = null
    private var mTvCloudFrameEnd //总时长
            : TextView? = null
    private var mCloudSeekBar //进度条
            : SeekBar? = null
    private var mIvFullScreen //全屏
            : ImageView? = null

    private var mIvCloudPreFrame //上一帧
            : ImageView? = null
    private var mIvCloudNextFrame //下一帧
            : ImageView? = null
    private var mPluginLoadingLayout: View? = null
    private var mPluginProgressBar: ProgressBar? = null
    private var mPluginTipsTextView: TextView? = null
    private var mPluginPercentTextView: TextView? = null
    /**
     * Created in the init block and set to null by destroyCloudFrameView; after that,
     * showControlView and applyScreenMode schedule nothing.
     */
    private var mHandler //控制控制界面
            : Handler? = null

    /**--------------view end---------------*/

    // 视频view的宽高
    private var mVideoViewWidth = 0
    /**
     * Portrait size of the animation view, applied by applyParentLayout(false).
     */
    private var mVideoViewHeight = 0

    // 竖屏时候到时候添加在全屏时候的 录播view 的宽高
    private var mLandCloudViewWidth = 0
    /**
     * The landscape size takes its width from the measured screen height and its height from the
     * measured width, so it fits the display turned from the way it was measured.
     */
    private var mLandCloudViewHeight = 0

    // 全屏模式
    val isFullScreenMode: Boolean
        get() = mFullScreenMode

    val isIsLand: Boolean
        get() = mIsLand

    /**
     * Also the return value of the content view's touch listener, so touches are consumed only
     * while this is true.
     */
    private var mFullScreenMode // 全屏模式标志位
            = false

    // 回调
    private var mOnMutualListener: OnMutualListener? = null

    private fun updatePausePlayView() {
    }

    private fun dealWithError() {
        ToastUtils.showToastShort("卫星云图播放失败!")
        destroyCloudFrameView()
    }

    /**
     * Called only after mDragging is cleared; it adopts the seek bar position and then resumes or
     * stays paused by isPlaying. After a drag begun through onStartTrackingTouch, stopPlay has
     * already cleared isPlaying, so such a drag leaves playback paused.
     */
    private fun dealWithDrag(seekBar: SeekBar?) {
        if (seekBar != null && !mDragging) {
            mCurrentFramePos = seekBar.progress
            if (isPlaying) {
                startPlay()
            } else {
                stopPlay()
            }
        }
    }

    /**
     * view and mContentView are the same inflated layout here, so the early return also covers a
     * null view.
     */
    private fun initControlViews(view: View?) {
        if (mContentView == null) {
            return
        }
        mSurfaceViewAnimation = view?.findViewById(R.id.iv_surface_view)
        // 顶部控制of底部栏
        mTopControlView = view?.findViewById(R.id.cloud_video_top_control)
        mBottomControlView = view?.findViewById(R.id.llCloudBottomControl)
        // 标题
        mIvBack = view?.findViewById(R.id.cloud_video_back_button)
        mIvBack?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                onBackEvent()
            }
        })
        // 按下时显示控制界面, 全屏模式下拦截触摸事件
        view?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Any touch-down shows the controls and restarts their five-second hide delay.
                showControlView()
            }
            // Returning true consumes the event in full-screen mode; in portrait it is passed on.
            mFullScreenMode
        }
        // 下载插件相关view
        mPluginLoadingLayout = mContentView?.findViewById(R.id.plugin_layout)
        mPluginTipsTextView = mContentView?.findViewById(R.id.plugin_tip_textview)
        mPluginProgressBar = mContentView?.findViewById(R.id.plugin_loading_progress)
        mPluginPercentTextView = mContentView?.findViewById(R.id.plugin_loading_text)
        // A max of 100 lets a percentage be set directly as progress.
        mPluginProgressBar?.max = 100
        mPluginLoadingLayout?.visibility = View.GONE
        // 缓冲中
        mLoadingView = mContentView?.findViewById(R.id.cloud_video_loading_bar)

        // menu items:
        /* 录播1 */
        mRlCloudPlay = mContentView?.findViewById(R.id.rlCloudPlay)
        mIvCloudPlay = mContentView?.findViewById(R.id.ivCloudPlay)
        mTvCloudFrameStart = mContentView?.findViewById(R.id.tvCloudFrameStart)
        mTvCloudFrameEnd = mContentView?.findViewById(R.id.tvCloudFrameEnd)
        mCloudSeekBar = mContentView?.findViewById(R.id.cloudSeekBar)
        mIvFullScreen = mContentView?.findViewById(R.id.ivFullScreen)
        /************************************/
        /* 录播2 */mIvCloudPreFrame = mContentView?.findViewById(R.id.ivCloudPreFrame)
        mIvCloudNextFrame = mContentView?.findViewById(R.id.ivCloudNextFrame)
        /************************************/
    }

    /**
     * Bound to clicks on the animation view.
     */
    private fun toggleControlView() {
        if (mControlShowing) {
            hideControlView()
        } else {
            showControlView()
        }
    }

    private fun showControlView() {
        showControlView(5000L)
    }

    /**
     * Removing and re-posting MSG_CONTROL_FADE_OUT restarts the countdown on each call: with a
     * 5000 ms delay, calls at 0 s and 3 s hide the bars at 8 s, not 5 s.
     */
    private fun showControlView(persistMs: Long) {
        mTopControlView?.visibility = View.VISIBLE
        mBottomControlView?.visibility = View.VISIBLE

        // 启动2个循环消息，同时只有1个有存在;
        //  1. 消息1用于刷新控制条上的播放实时时间，需要和播放实时刷新频率相同 - 1s.
        //  2. 消息2用于控制控制条自动隐藏.
        mHandler?.removeMessages(MSG_UPDATE_PROGRESS)
        // Starts the one-second MSG_UPDATE_PROGRESS loop that the Handler keeps re-posting until a
        // remove call ends it.
        mHandler?.sendEmptyMessage(MSG_UPDATE_PROGRESS)
        mHandler?.removeMessages(MSG_CONTROL_FADE_OUT)
        mHandler?.sendEmptyMessageDelayed(MSG_CONTROL_FADE_OUT, persistMs)
        mControlShowing = true

        // 刷新 暂停/开始 播放 按钮资源.
        updatePausePlayView()
    }

    /**
     * INVISIBLE keeps the bars' layout space, so showing them again does not shift the animation
     * view.
     */
    fun hideControlView() {
        mTopControlView?.visibility = View.INVISIBLE
        mBottomControlView?.visibility = View.INVISIBLE

        // 停止2个循环消息
        mHandler?.removeMessages(MSG_UPDATE_PROGRESS)
        mHandler?.removeMessages(MSG_CONTROL_FADE_OUT)

        mControlShowing = false
        updatePausePlayView()
    }

    /**
     * Must run after initControlViews, because every listener is attached to a view found there; a
     * view that was not found is skipped.
     */
    private fun initListener() {
        // 点击切换控制界面
        mSurfaceViewAnimation?.setOnClickListener { toggleControlView() }
        // 全屏按钮
        mIvFullScreen?.setOnClickListener { notifyFullScreenClick(it) }
        // 暂停/播放
        mRlCloudPlay?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                v?.let {
                    // The play button toggles by isPlaying, which stopPlay and startPlay also set.
                    if (isPlaying) {
                        // 已经是播放状态
                        stopPlay()
                        isPlaying = false
                    } else {
                        startPlay()
                        isPlaying = true
                    }
                }
            }
        })
        mCloudSeekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Nothing updates until every frame is loaded, because drawing an index needs its
                // bitmap in mHashMap.
                if (mHashMap.isNotEmpty() && mHashMap.size == mImageList.size) {
                    mTvCloudFrameStart?.text = "$progress"
                    mCurrentFramePos = progress
                    // Progress set by handleFramePlaying also arrives here, so only user drags
                    // draw a frame; playback already draws its own.
                    if (fromUser) {
                        Trace.e("mCurrentFramePos", "拖: $progress")
                        mSurfaceViewAnimation?.drawIndex(mCurrentFramePos)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mDragging = true
                // Playback stops as soon as a drag begins, so the animation does not move the bar
                // under the finger.
                stopPlay()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mDragging = false
                dealWithDrag(seekBar)
            }
        })
        mIvCloudPreFrame?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                v?.let {
                    // Playback stops before stepping, so the step starts from the frame now shown.
                    stopPlay()
                    mSurfaceViewAnimation?.drawPreIndex(mCurrentFramePos)
                }
            }
        })
        mIvCloudNextFrame?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                v?.let {
                    stopPlay()
                    mSurfaceViewAnimation?.drawAfterIndex()
                }
            }
        })
        // Each callback is posted to a view, so its state and view changes run on the UI thread
        // whatever thread calls the listener.
        mSurfaceViewAnimation?.setOnFrameFinisedListener(object : SurfaceViewAnimation.OnFrameFinishedListener {
            override fun onFrameStop() {
                mIvCloudPlay?.post {
                    // 录播停止播放
                    isPlaying = false
                    // Clears isPlaying and swaps the button back to the play icon.
                    stopPlay()
                }
            }

            override fun onFrameStart() {
                mCloudSeekBar?.post { handleFrameStart() }
            }

            override fun onFramePlaying(position: Int) {
                mCloudSeekBar?.post { handleFramePlaying(position) }
            }

            override fun onFrameEnd() {
                mCloudSeekBar?.post { handleFrameEnd() }
            }
        })
    }

    private fun showLoadingView() {
        mLoadingView?.visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        mLoadingView?.visibility = View.INVISIBLE
    }

    // 返回
    private fun onBackEvent() {
        // 清空资源
        destroyCloudFrameView()
        // Resources are released before the listener hears of the back press.
        mOnMutualListener?.onPageBack()
    }

    /**
     * -------------- 录播------------
     */
    private fun stopPlay() {
        // 停止播放
        isPlaying = false
        // Safe to repeat: it only sets the flag, the icon and stops the animation.
        mIvCloudPlay?.setBackgroundResource(R.mipmap.icon_cloud_play)
        mSurfaceViewAnimation?.stop()
    }

    fun startPlay() {
        // 播放
        isPlaying = true
        mIvCloudPlay?.setBackgroundResource(R.mipmap.icon_cloud_pause)
        // 如果当前的 mCurrentFramePos 和 集合大小相同则从开始播放
        if (mCurrentFramePos == mImageList.size) {
            mSurfaceViewAnimation?.start()
        } else {
            mSurfaceViewAnimation?.reStart()
        }
    }

    private fun handleFrameStart() {
        // The bar is reset to 0 when the animation reports a new start.
        mCloudSeekBar?.progress = 0 // 从0开始
    }

    // 刷新seekbar的位置
    private fun handleFramePlaying(position: Int) {
        mCloudSeekBar?.progress = position
    }

    private fun handleFrameEnd() {
        // Shares its path with onFrameStop: the flag is cleared and the button shows play.
        isPlaying = false
        stopPlay()
    }

    /**
     * *****************全屏内部处理 start**********************/
    // 参数boolean.ture表示 切换为全屏,false切换为竖屏
    fun applyScreenMode(screenMode: Boolean) {
        // Entering full screen needs a screen parent and is skipped without one; leaving full
        // screen always applies.
        if (screenMode) {
            if (mScreenParentView != null) {
                changeParent(true)
                mFullScreenMode = true
                mIvFullScreen?.setImageResource(R.mipmap.icon_video_no_fullscreen)
            }
        } else {
            changeParent(false)
            mFullScreenMode = false
            mIvFullScreen?.setImageResource(R.mipmap.icon_video_fullscreen)
        }

        // 刷新 暂停/开始 播放 按钮
        mHandler?.postDelayed({
            try {
                updatePausePlayView()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 100)
    }

    private fun notifyFullScreenClick(v: View?) {
        // The manager does not resize itself here; the listener decides and is expected to call
        // applyScreenMode.
        mOnMutualListener?.onFullScreen()
    }

    // 切换横竖屏时的布局大小
    private fun changeParent(landParent: Boolean) {
        try {
            // Posting defers the resize to the animation view's message queue; with no animation
            // view nothing happens.
            mSurfaceViewAnimation?.post { applyParentLayout(landParent) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 改变界面在横竖的切换改变的 宽高
     *
     * @param land true表示横屏
     */
    private fun applyParentLayout(land: Boolean) {

        // Fresh params replace the old ones each time, so the centering rule is added again on
        // every switch.
        val layoutParms = RelativeLayout.LayoutParams(
                if (land) mLandCloudViewWidth else mVideoViewWidth,
                if (land) mLandCloudViewHeight else mVideoViewHeight
        )
        mSurfaceViewAnimation?.layoutParams = layoutParms
        val lp = mSurfaceViewAnimation?.layoutParams as RelativeLayout.LayoutParams?
        lp?.addRule(RelativeLayout.CENTER_IN_PARENT)

    }

    // 合成图片到集合当中
    private fun loadFrameImages() {
        // One request per index; bitmaps may arrive in any order because each is stored under its
        // own index.
        for (index in mImageList.indices) {
            loadImage(mImageList[index], index)
        }
    }

    private fun loadImage(url: String?, pos: Int) {
        // A null URL is skipped, so its index never fills and playback never starts for that list.
        if (url == null) {
            return
        }
        try {
            val static = Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // A load that fails never reaches this callback, so mHashMap stays
                            // short of mImageList.size and addFrameToPlay never starts playback.
                            mHashMap[pos] = resource
                            addFrameToPlay()
                        }
                    })
        } catch (t: Throwable) {
            // Throwables raised while building or starting the request are logged and that frame
            // is left unloaded.
            Trace.e("Utils.runSafety", t)
        }
    }

    private fun addFrameToPlay() {
        // Runs after every loaded bitmap but acts only on the last: with 3 URLs the first two
        // calls pass through, and the third hides loading, sets the bar's max to 3, shows "3" as
        // the end label and starts playback.
        if (mHashMap.isNotEmpty() && mHashMap.size == mImageList.size) {
            // 结束loading
            hideLoadingView()

            // 可以播放 显示控制ui
            showControlView()
            mCloudSeekBar?.progress = 0
            // The max equals the frame count, so progress ranges 0..size and the value size is the
            // one startPlay compares against.
            mCloudSeekBar?.max = mImageList.size // seekBar设置最大刻度为录播图片集合大小
            mTvCloudFrameEnd?.text = "" + mHashMap.size
            // 添加 图片或bitmap 数组
            mSurfaceViewAnimation?.setBitmapArrays(mHashMap)
            // Frames are advanced every 500 units of the animation's gap time.
            mSurfaceViewAnimation?.setGapTime(500) // 设置播放间隔
            // 开始播放
            mSurfaceViewAnimation?.start()
            isPlaying = true
            // 正在播放
            mIvCloudPlay?.setBackgroundResource(R.mipmap.icon_cloud_pause)
        }
    }

    // 延时消息编号定义
    companion object {
        // 更新播放进度
        const val MSG_UPDATE_PROGRESS = 0x1001

        // 控制框淡隐
        const val MSG_CONTROL_FADE_OUT = 0x1002
    }


    /**
     * 录播view启动类
     */
    fun startVideoView(imageList: ArrayList<String>?) {
        // Both collections are cleared first, so a new list replaces the old and an empty or null
        // list leaves nothing to play.
        mImageList.clear()
        mHashMap.clear()
        imageList?.let {
            if (it.isNotEmpty()){
                mImageList.addAll(it)
            }
        }
        if (mImageList.isEmpty()) {
            return
        } else {
            try {
                // Without a screen parent set by setScreenParentView, no loading starts.
                if (mScreenParentView == null) {
                    return
                }
                // 刷新已经变化的view
                changeParent(false)

                // 显示加载框架-
                mPluginLoadingLayout?.visibility = View.GONE
                // The loading view stays visible until addFrameToPlay hides it once every frame
                // has arrived.
                showLoadingView()
                // 合成图片集合
                loadFrameImages()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * 暂停该cloudFrameView的播放事件
     */
    fun pauseCloudFramePlay() {
        // Public pause entry point for the host; same path as the pause button.
        stopPlay()
    }

    // 清空该view资源
    fun destroyCloudFrameView() {
        // Acts only while the animation view exists, so a second call does nothing.
        if (mSurfaceViewAnimation != null) {
            try {
                mSurfaceViewAnimation?.stop()
                mSurfaceViewAnimation?.destroyListener()
                mSurfaceViewAnimation = null
                if (mHandler != null) {
                    // 清空runnable消息
                    mHandler?.removeCallbacksAndMessages(null)
                    mHandler = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 设置录播的view依赖在的view.用以切换横竖屏
    fun setScreenParentView(parent: ViewGroup?) {
        // Needs both a parent and the inflated content view; otherwise the previous parent is
        // kept.
        if (parent == null || mContentView == null) {
            return
        }
        mScreenParentView = parent
        // 将录播的view从依赖view中删除
        val parentContent = mContentView!!.parent as? ViewGroup
        // The content view is detached from any current parent first, because a view can have only
        // one parent.
        parentContent?.removeView(mContentView)
        // 添加到父类
        mScreenParentView?.addView(mContentView, 0)
    }

    /**
     * *****************全屏内部处理 end**********************/
    /**************监听 开始*************** */
    fun setOnFullScreenListener(listener: OnMutualListener?) {
        // The one listener serves both the full-screen button and the back button.
        this.mOnMutualListener = listener
    }

    /**
     * Callbacks to the host: onFullScreen for the full-screen button and onPageBack after
     * resources are released.
     */
    interface OnMutualListener {
        fun onFullScreen()

        fun onPageBack()
    }
    /**************监听 结束*************** */

    init {
        // The no-argument Handler binds to the constructing thread's Looper, so this class must be
        // built on a thread that has one, normally the main thread.
        mHandler = object : Handler() {

            @SuppressLint("HandlerLeak")
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_UPDATE_PROGRESS -> {
                        // The progress message only re-posts itself every second; the loop ends
                        // when hideControlView or destroyCloudFrameView removes it.
                        sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000L)
                    }
                    // The fade-out hides the bars only while the animation view exists.
                    MSG_CONTROL_FADE_OUT -> if (null != mSurfaceViewAnimation) {
                        // 控制ui隐藏
                        hideControlView()
                    }
                }
            }
        }
        mContext = context
        // init content view
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.video_view_cloud_player, null)

        /**---------------init view size start-------------------*/
        /**---------------init 当前方向-------------------*/
        val dm = DisplayMetrics()
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        mScreenWidth = dm.widthPixels
        mScreenHeight = dm.heightPixels

        /**---------------init 宽高-------------------*/
        mVideoViewWidth = mScreenWidth - (20 * dm.density + 0.5f).toInt()
        mVideoViewHeight = UIUtils.dp2px(250f).toInt()
        mLandCloudViewWidth = mScreenHeight - UIUtils.dp2px(180f).toInt()
        mLandCloudViewHeight = mScreenWidth - UIUtils.dp2px(30f).toInt()
        /**---------------初始化控制view界面-------------------*/
        initControlViews(mContentView)
        // Listeners are attached after initControlViews has found the views they bind to.
        initListener()
        /**---------------init view size end-------------------*/
    }

}
