package com.selbera.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * SurfaceView that plays a list of frame bitmaps one after another, one frame every gap time, each
 * scaled to fit the view. Positions reported to the listener count the frames shown so far, so a
 * list of n frames runs from 1 to n and 0 means "before the first frame".
 */
class SurfaceViewAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    interface OnFrameFinishedListener {
        // Playback stopped because the surface went away.
        fun onFrameStop()
        fun onFrameStart()
        fun onFramePlaying(position: Int)
        fun onFrameEnd()
    }

    private val mFrames = ArrayList<Bitmap>()
    private val mPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var mGapTime = 100L
    // Number of frames shown; the next frame to draw is mFrames[mShown].
    private var mShown = 0
    private var mPlaying = false
    private var mSurfaceReady = false
    private var mListener: OnFrameFinishedListener? = null

    /**
     * Each run shows the next frame and posts itself again after the gap; the run after the last
     * frame ends playback. Three frames at 100 ms show at 0, 100 and 200 ms, with onFrameEnd at
     * 300 ms.
     */
    private val mPlayRunnable = object : Runnable {
        override fun run() {
            if (!mPlaying) return
            if (mShown >= mFrames.size) {
                mPlaying = false
                mListener?.onFrameEnd()
                return
            }
            // The listener gets 1 to n, the count of frames shown.
            showFrames(mShown + 1)
            postDelayed(this, mGapTime)
        }
    }

    init {
        holder.addCallback(this)
    }

    fun setBitmapArrays(frames: Map<Int, Bitmap>) {
        mFrames.clear()
        // Frames are ordered by key, and gaps in the keys are ignored: keys 5, 1, 3 play as 1, 3,
        // 5.
        frames.keys.sorted().forEach { key -> frames[key]?.let { mFrames.add(it) } }
        // The position is reset, but a running playback is not stopped.
        mShown = 0
    }

    fun setGapTime(gapTime: Int) {
        // Milliseconds; takes effect from the next posted frame.
        mGapTime = gapTime.toLong()
    }

    fun setOnFrameFinisedListener(listener: OnFrameFinishedListener?) {
        mListener = listener
    }

    fun destroyListener() {
        mListener = null
        // Also drops any pending frame step.
        removeCallbacks(mPlayRunnable)
    }

    /** Plays from the first frame. */
    fun start() {
        mShown = 0
        // onFrameStart fires even for an empty list, though play then does nothing.
        mListener?.onFrameStart()
        play()
    }

    /** Plays on from the current frame, or from the first one when the list has been played out. */
    fun reStart() {
        if (mShown >= mFrames.size) {
            start()
        } else {
            play()
        }
    }

    fun stop() {
        mPlaying = false
        removeCallbacks(mPlayRunnable)
    }

    /** Shows the frame at the given position (frames shown so far), e.g. after a seek. */
    fun drawIndex(position: Int) {
        // Clamped to 0 to n; 0 still draws the first frame because drawFrame raises -1 to 0. The
        // listener is not told.
        mShown = position.coerceIn(0, mFrames.size)
        drawFrame(mShown - 1)
    }

    /** Steps one frame back from the given position, never before the first frame. */
    fun drawPreIndex(position: Int) {
        // Position 1 or less stays on the first frame.
        showFrames((position - 1).coerceAtLeast(1))
    }

    /** Steps one frame forward, never past the last frame. */
    fun drawAfterIndex() {
        showFrames(mShown + 1)
    }

    private fun play() {
        if (mFrames.isEmpty()) return
        mPlaying = true
        // Removing first keeps repeated play calls from running two chains at once.
        removeCallbacks(mPlayRunnable)
        // Posted, so the first frame is drawn on a later main-loop pass, not within this call.
        post(mPlayRunnable)
    }

    private fun showFrames(count: Int) {
        if (mFrames.isEmpty()) return
        mShown = count.coerceIn(1, mFrames.size)
        drawFrame(mShown - 1)
        mListener?.onFramePlaying(mShown)
    }

    private fun drawFrame(index: Int) {
        // Index -1 (nothing shown yet) draws the first frame; an empty list draws nothing.
        val bitmap = mFrames.getOrNull(index.coerceAtLeast(0)) ?: return
        // Before the surface exists nothing is drawn; surfaceCreated redraws the current frame.
        if (!mSurfaceReady) return
        val canvas = holder.lockCanvas() ?: return
        try {
            canvas.drawColor(Color.BLACK)
            // Fit the frame inside the view, keeping its aspect ratio, centred.
            val scale = minOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            // Example: a 540x540 frame in a 1080x1920 view scales by 2 to 1080x1080 and sits 420
            // px from the top.
            val w = (bitmap.width * scale).toInt()
            val h = (bitmap.height * scale).toInt()
            val left = (width - w) / 2
            val top = (height - h) / 2
            canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), mPaint)
        } finally {
            // Posted even when drawing throws, so the surface is never left locked.
            holder.unlockCanvasAndPost(canvas)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mSurfaceReady = true
        drawFrame(mShown - 1)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        drawFrame(mShown - 1)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mSurfaceReady = false
        // Only a running playback is stopped and reported; stop clears mPlaying, so onFrameStop
        // fires once.
        if (mPlaying) {
            stop()
            mListener?.onFrameStop()
        }
    }
}
