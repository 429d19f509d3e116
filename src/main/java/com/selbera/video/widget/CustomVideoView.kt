/*
 * Plays a video from a URL with a MediaPlayer that draws onto this view's own SurfaceTexture, and
 * exposes the player through MediaController.MediaPlayerControl. Setting a URL or calling start
 * builds a player, but only once a SurfaceTexture exists. prepareAsync then runs, and the prepared
 * callback starts playback. mCurrentState records the player's lifecycle, and every control call
 * is gated on it. The video-size callback feeds SizeCalculator, and requestLayout makes onMeasure
 * keep the aspect ratio. Lifecycle events reach the one registered VideoPlayerStateListener as
 * integer conditions. If the URL is set before the texture exists, the build is skipped;
 * onSurfaceTextureAvailable then calls start, which builds and prepares the player.
 */
package com.selbera.video.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.media.MediaPlayer.OnBufferingUpdateListener
import android.media.MediaPlayer.OnCompletionListener
import android.media.MediaPlayer.OnErrorListener
import android.media.MediaPlayer.OnInfoListener
import android.media.MediaPlayer.OnVideoSizeChangedListener
import android.net.Uri
import android.os.PowerManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.MediaController

import com.dordenia.common.log.Trace

class CustomVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), MediaController.MediaPlayerControl,
    TextureView.SurfaceTextureListener {

    /**
     * Receives one of the CONDITION_* codes below. Only the error callback passes a text message;
     * the exception path in initMediaPlayer and all other conditions pass null.
     */
    interface VideoPlayerStateListener {
        companion object {
            const val CONDITION_PLAY_COMPLETE = 0
            const val CONDITION_PLAY_ERROR = 1
            const val CONDITION_PLAY_START = 2
            /**
             * CONDITION_PLAY_START is sent when buffering ends, not when start() is called.
             */
            const val CONDITION_PLAY_BUFFERING = 3
            const val CONDITION_PLAY_PREPARED = 4
        }

        fun onStateCondition(condition: Int, message: String?)
    }

    /**
     * Plain result holder that measure fills and onMeasure reads.
     */
    inner class ViewSize {
        var width: Int = 0
        var height: Int = 0
    }

    /**
     * Holds the last reported video dimensions. While either of them is zero, measure only returns
     * the default sizes from the measure specs.
     */
    inner class SizeCalculator {
        private var mVideoWidth = 0
        private var mVideoHeight = 0

        fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int): ViewSize {
            // With no video size yet, an UNSPECIFIED spec yields 0 and an AT_MOST or EXACTLY spec
            // yields the spec size.
            var width = View.getDefaultSize(mVideoWidth, widthMeasureSpec)
            var height = View.getDefaultSize(mVideoHeight, heightMeasureSpec)
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                var widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
                var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
                val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
                var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

                if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                    // the size is fixed
                    width = widthSpecSize
                    height = heightSpecSize

                    // for compatibility, we adjust size based on aspect ratio
                    if (mVideoWidth * height < width * mVideoHeight) {
                        width = height * mVideoWidth / mVideoHeight
                    } else if (mVideoWidth * height > width * mVideoHeight) {
                        height = width * mVideoHeight / mVideoWidth
                    }
                } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    width = widthSpecSize
                    // Integer division truncates. With a width of 720 and a 1920x1080 video, the
                    // height becomes 405.
                    height = width * mVideoHeight / mVideoWidth
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // couldn't match aspect ratio within the constraints
                        height = heightSpecSize
                    }
                } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    height = heightSpecSize
                    width = height * mVideoWidth / mVideoHeight
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // couldn't match aspect ratio within the constraints
                        width = widthSpecSize
                    }
                } else {
                    // neither the width nor the height are fixed, try to use actual video size
                    width = mVideoWidth
                    height = mVideoHeight
                    if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // too tall, decrease both width and height
                        height = heightSpecSize
                        width = height * mVideoWidth / mVideoHeight
                    }
                    if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // too wide, decrease both width and height
                        width = widthSpecSize
                        height = width * mVideoHeight / mVideoWidth
                    }
                }
            }
            return ViewSize().apply {
                this.width = width
                this.height = height
            }
        }

        fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            mVideoWidth = videoWidth
            mVideoHeight = videoHeight
        }
    }

    /**
     * The current source, compared in setVideoUrl so that the same URL does not rebuild the
     * player.
     */
    private var mVideoUrl: String? = null
    private var mMediaPlayer: MediaPlayer? = null
    private var mSurface: Surface? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var mSurfaceBuffer: ByteArray? = null
    private var mVideoPlayerStateListener: VideoPlayerStateListener? = null

    /**
     * Set only by the prepared callback and cleared for each new player. It gates canPause and
     * canSeek*, which ignore mCurrentState.
     */
    private var mPlayerPrepared = false
    /**
     * Holds one of the STATE_* constants from the companion object.
     */
    private var mCurrentState = STATE_IDLE
    /**
     * Last percentage reported by the buffering callback, reset to 0 for each new player.
     */
    private var mCurrentBufferPercent = 0

    private var mSizeCalculator: SizeCalculator? = null

    /**
     * The SizeCalculator must exist before the first onMeasure, because onMeasure dereferences it
     * with !!.
     */
    init {
        initVariables()
        initVideoView()
    }

    private fun initVariables() {
        mSizeCalculator = SizeCalculator()
        mSizeCalculator!!.setVideoSize(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = mSizeCalculator!!.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size.width, size.height)
    }

    private fun initVideoView() {
        // Registering this view makes the four SurfaceTexture callbacks below arrive here.
        surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * 此方法会在SurfaceTexture准备好时，以及SurfaceTexture转入后台、恢复前台的时候
     */
    private fun refreshSurfaceTexture() {
        // Does nothing until both a player and a texture exist. Otherwise a fresh Surface wraps
        // the current texture and is handed to the player.
        if (checkVideoPlayerValid()) {
            mSurface = Surface(mSurfaceTexture)
            mMediaPlayer!!.setSurface(mSurface)
        }
    }

    /**
     * Decodes mSurfaceBuffer as an image and scales it onto the whole Surface at width x height.
     * It runs only when a buffer, a player and a Surface all exist. Any failure in locking,
     * decoding or drawing is printed and swallowed.
     */
    private fun showSurfaceBuffer(width: Int, height: Int) {
        val buffer = mSurfaceBuffer
        if (buffer != null && mMediaPlayer != null && mSurface != null) {
            synchronized(this) {
                try {
                    val canvas: Canvas = mSurface!!.lockCanvas(null)
                    val bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.size)
                    val src = Rect(0, 0, bitmap.width, bitmap.height)
                    val dst = Rect(0, 0, width, height)
                    canvas.drawBitmap(bitmap, src, dst, null)
                    // Until unlockCanvasAndPost runs, the drawn frame is not shown and the Surface
                    // stays locked.
                    mSurface!!.unlockCanvasAndPost(canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private val mOnVideoSizeChangedListener =
        OnVideoSizeChangedListener { mp, width, height ->
            mSizeCalculator?.setVideoSize(width, height)
            // Makes onMeasure run again with the new video dimensions.
            requestLayout()
        }
    private val mOnBufferingUpdateListener =
        OnBufferingUpdateListener { mp, percent -> mCurrentBufferPercent = percent }
    private val mOnCompletionListener = OnCompletionListener { mp ->
        mCurrentState = STATE_PLAYBACK_COMPLETED
        notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_COMPLETE)
    }
    private val mOnErrorListener =
        OnErrorListener { mp, framework_err, impl_err ->
            if (mCurrentState == STATE_ERROR) return@OnErrorListener true
            mCurrentState = STATE_ERROR

            // create standard media error message
            val errMessage: String = when (framework_err) {
                MediaPlayer.MEDIA_ERROR_IO -> {
                    // File or network related operation errors.
                    "TextureVideoView error. File or network related operation errors."
                }
                MediaPlayer.MEDIA_ERROR_MALFORMED -> {
                    // Bitstream is not conforming to the related coding standard or file spec.
                    "TextureVideoView error. Bitstream is not conforming to the related coding standard or file spec."
                }
                MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                    // The video is streamed and its container is not valid for progressive
                    // playback i.e the video's index (e.g moov atom) is not at the start
                    // of the file.
                    "TextureVideoView error. The video is streamed and its container is not valid for progressive playback i.e the video's index (e.g moov atom) is not at the start of the file."
                }
                MediaPlayer.MEDIA_ERROR_TIMED_OUT -> {
                    // Some operation takes too long to complete, usually more than 3-5 seconds.
                    "TextureVideoView error. Some operation takes too long to complete, usually more than 3-5 seconds."
                }
                MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                    // Unspecified media player error.
                    "TextureVideoView error. Unspecified media player error."
                }
                MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> {
                    // Bitstream is conforming to the related coding standard or file spec, but
                    // the media framework does not support the feature.
                    "TextureVideoView error. Bitstream is conforming to the related coding standard or file spec, but the media framework does not support the feature."
                }
                else -> {
                    // Couldn't open video;
                    "Impossible to play the video."
                }
            }
            Trace.e(TAG, errMessage)
            notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_ERROR, errMessage)
            // Returning true tells MediaPlayer the error is handled, so OnCompletionListener is
            // not also invoked.
            true
        }
    private val mOnInfoListener = OnInfoListener { mp, what, extra ->

        if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_BUFFERING)
        }
        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
            notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_START)
        }
        // Returning false reports the info as not handled.
        false
    }

    private val mOnPreparedListener: MediaPlayer.OnPreparedListener =
        MediaPlayer.OnPreparedListener { mediaPlayer ->
            mPlayerPrepared = true
            mCurrentState = STATE_PREPARED;
            // The state is already PREPARED, so start() passes its playback-state check and sets
            // PLAYING. The listener therefore gets PREPARED after playback has begun.
            start();
            notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_PREPARED);
        }

    /**
     * Returns early without a SurfaceTexture. Otherwise it releases any previous player and
     * builds, wires and prepares a new one. If any step throws, the listener gets an error with no
     * message. The state then stays STATE_IDLE, so the playback-state checks reject the control
     * calls.
     */
    private fun initMediaPlayer() {
        if (mSurfaceTexture == null) {
            return
        }
        destroyVideo()
        try {
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setOnPreparedListener(mOnPreparedListener)
            mMediaPlayer!!.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
            mMediaPlayer!!.setOnCompletionListener(mOnCompletionListener)
            mMediaPlayer!!.setOnErrorListener(mOnErrorListener)
            mMediaPlayer!!.setOnInfoListener(mOnInfoListener)
            mMediaPlayer!!.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
            mCurrentBufferPercent = 0
            mMediaPlayer!!.setDataSource(context, Uri.parse(mVideoUrl))
            mPlayerPrepared = false
            mSurface = Surface(mSurfaceTexture)
            mMediaPlayer!!.setSurface(mSurface)
            mMediaPlayer!!.setWakeMode(context, PowerManager.SCREEN_BRIGHT_WAKE_LOCK)
            mMediaPlayer!!.setScreenOnWhilePlaying(true)
            // Returns at once; mOnPreparedListener runs later, and until then the state stays
            // STATE_PREPARING.
            mMediaPlayer!!.prepareAsync()
            mCurrentState = STATE_PREPARING
        } catch (ex: Exception) {
            notifyVideoStateCondition(VideoPlayerStateListener.CONDITION_PLAY_ERROR)
        }
    }

    fun setVideoPlayerStateListener(listener: VideoPlayerStateListener?) {
        mVideoPlayerStateListener = listener
    }

    /**
     * message defaults to null; only the error callback supplies one.
     */
    private fun notifyVideoStateCondition(condition: Int, message: String? = null) {
        mVideoPlayerStateListener?.onStateCondition(condition, message)
    }

    /**
     * 设置播放地址
     */
    fun setVideoUrl(url: String?) {
        // A null or empty URL leaves the current source and player untouched.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Setting the same URL again does nothing, so playback is not restarted. Any new URL tears
        // down the old player and builds a new one.
        if (TextUtils.isEmpty(mVideoUrl) || url != mVideoUrl) {
            mVideoUrl = url

            // 新地址与源地址不一样，先停止之前播放并初始化MediaPlayer
            initMediaPlayer()
        }
    }

    /**
     * 开始播放
     */
    override fun start() {
        // Rebuilds when the player or the texture is missing. A rebuild leaves the state at
        // PREPARING, so the check below fails and the prepared callback performs the actual start.
        if (!checkVideoPlayerValid()) {
            initMediaPlayer()
        }
        // PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED pass, so start also replays after
        // completion.
        if (isInPlaybackState) {
            mMediaPlayer?.start()
            mCurrentState = STATE_PLAYING
        }
    }

    /**
     * 暂停播放
     */
    override fun pause() {
        if (isInPlaybackState) {
            mMediaPlayer?.pause()
            mCurrentState = STATE_PAUSED
        }
    }

    /**
     * 停止&销毁播放
     */
    fun destroyVideo() {
        // Afterwards the player is null and the state is IDLE, so the next start() builds a new
        // player.
        mMediaPlayer?.let {
            try {
                // Only a playing player is paused; one still preparing, idle or in error, where
                // pause throws, is released straight away.
                if (mCurrentState == STATE_PLAYING) it.pause()
                it.release()
            } catch (e: Throwable) {
                // Failures while pausing or releasing are logged, not rethrown, so the reference
                // is still cleared.
                Trace.e("Utils.runSafety", e)
            }
        }
        mMediaPlayer = null
        mCurrentState = STATE_IDLE
    }

    /**
     * Returns 0 while there is no player or it is idle, preparing or in error.
     */
    override fun getDuration(): Int {
        if (isInPlaybackState) {
            return mMediaPlayer!!.duration
        }
        return 0
    }

    override fun getCurrentPosition(): Int {
        if (isInPlaybackState) {
            return mMediaPlayer!!.currentPosition
        }
        return 0
    }

    override fun seekTo(pos: Int) {
        if (isInPlaybackState) {
            mMediaPlayer!!.seekTo(pos)
        }
    }

    override fun isPlaying(): Boolean {
        // The && short-circuit checks that mMediaPlayer is non-null before the !! dereference
        // runs.
        return isInPlaybackState && mMediaPlayer!!.isPlaying
    }

    /**
     * Returns 0 when there is no player, even if an old percentage is still stored.
     */
    override fun getBufferPercentage(): Int {
        return if (mMediaPlayer != null) {
            mCurrentBufferPercent
        } else 0
    }

    override fun canPause(): Boolean {
        return mMediaPlayer != null && mPlayerPrepared
    }

    override fun canSeekBackward(): Boolean {
        return mMediaPlayer != null && mPlayerPrepared
    }

    override fun canSeekForward(): Boolean {
        return mMediaPlayer != null && mPlayerPrepared
    }

    /**
     * Returns 0 when there is no player.
     */
    override fun getAudioSessionId(): Int {
        if (mMediaPlayer != null) {
            return mMediaPlayer!!.audioSessionId
        }
        return 0
    }

    /**
     * Stores the texture and attaches it to any existing player. It then starts playback unless
     * the state is PAUSED; start() builds the player if none exists yet.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        mSurfaceTexture = surface
        refreshSurfaceTexture()
        // From PAUSED, the stored image is drawn instead, so the restored surface is not left
        // blank.
        if (mCurrentState != STATE_PAUSED) {
            start()
        } else {
            // simulate the image
            showSurfaceBuffer(width, height)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        if (mCurrentState == STATE_PAUSED) { // simulate the image
            showSurfaceBuffer(width, height)
        }
    }

    /**
     * Returning false leaves the SurfaceTexture unreleased by the view; releasing it is then up to
     * the client.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // Called for each new frame; it keeps mSurfaceTexture pointing at the live texture.
        mSurfaceTexture = surface
    }

    /**
     * 校验播放器与SurfaceTexture是否都已就绪
     */
    private fun checkVideoPlayerValid() = null != mMediaPlayer && null != mSurfaceTexture

    /**
     * 校验是否处于可播放状态
     */
    private val isInPlaybackState: Boolean
        get() = mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING

    /**
     * STATE_ERROR is negative, and the other states count up through the playback lifecycle.
     * isInPlaybackState excludes ERROR, IDLE and PREPARING.
     */
    companion object {
        const val TAG = "CustomVideoView"

        private const val STATE_ERROR = -1
        private const val STATE_IDLE = 0
        private const val STATE_PREPARING = 1
        private const val STATE_PREPARED = 2
        private const val STATE_PLAYING = 3
        private const val STATE_PAUSED = 4
        private const val STATE_PLAYBACK_COMPLETED = 5
    }
}
