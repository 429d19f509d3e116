/*
 * Plays a looping background sound and, over it, a list of voice files one after another, with all
 * timing driven by a main-thread Handler. The caller first supplies files through
 * setOfficialVoiceFile, then calls play(). play() starts the background player and, 200 ms later,
 * the first voice file. Each file's completion arrives through onPlayerCompleteState, which
 * advances mCurrentPlayFileIndex and plays the next file. After the last file it either loops back
 * after a pause or schedules stop(). stop() clears the file list, so setOfficialVoiceFile must be
 * called again before the next play().
 */
package com.selbera.antweather.module.voice.player

import android.os.Handler
import android.os.Looper
import com.selbera.antweather.common.rxevent.WeatherVoiceStateChanged
import com.selbera.antweather.module.voice.common.VoiceFilePlayer
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace

class OfficialVoicePlayer : VoiceFilePlayer.PlayerStateListener {
    /**
     * All delayed steps (next file, replay, stop) are posted to the main looper, so playback state
     * changes on the main thread.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var mBgPlayer: VoiceFilePlayer? = null
    private var mFilePlayer: VoiceFilePlayer? = null
    private val mStopRunnable = Runnable { stop() }

    /**
     * 播放后台音效文件
     */
    private var mBgVoiceFile: String? = null

    /**
     * 需要播放的官方语音文件列表
     */
    private var mPlayFileList: List<String>? = null

    /**
     * 当前播放是第几个文件
     */
    private var mCurrentPlayFileIndex = 0

    /**
     * 是否已经被主动要求停止
     */
    private var mStop = false

    /**
     * 播放完毕后，是否继续从第一个开启重新播放
     */
    private var mLopper = false

    /**
     * 是否发送播放状态的事件通知
     */
    private var mNotify = false

    /**
     * Players are created at construction. play() creates them again if release() has nulled them.
     */
    init {
        initializeVoicePlayers()
    }

    fun setLopper(lopper: Boolean) {
        mLopper = lopper
    }

    fun setNotify(notify: Boolean) {
        mNotify = notify
    }

    /**
     * Errors are logged here so that a failing file cannot throw out of the Handler callback.
     */
    private val mPlayNextFileRunnable = Runnable {
        try {
            playNextIndexFile()
        } catch (error: Throwable) {
            Trace.e("Utils.runSafety", error)
        }
    }

    private fun isIndexValid(index: Int): Boolean {
        val fileList = mPlayFileList
        if (fileList == null || fileList.isEmpty()) {
            return false
        }
        return index >= 0 && index < fileList.size
    }

    private fun continuePlayFile() {
        // Honors a stop request that arrives between the end of one file and the start of the
        // next.
        if (mStop) {
            stop()
            return
        }

        // The index is advanced before it is checked. For example, with three files, finishing
        // index 2 gives 3, which is invalid. The player then either loops after 1500 ms starting
        // from index 0, or stops after 1000 ms.
        val playIndex = mCurrentPlayFileIndex + 1
        mCurrentPlayFileIndex = playIndex
        if (mLopper) {
            if (isIndexValid(playIndex)) {
                playNextIndexFile()
            } else {
                mCurrentPlayFileIndex = 0
                // Removing the callback before posting leaves at most one pending replay.
                mHandler.removeCallbacks(mPlayNextFileRunnable)
                mHandler.postDelayed(mPlayNextFileRunnable, 1500L)
            }
        } else {
            if (isIndexValid(playIndex)) {
                playNextIndexFile()
            } else {
                mHandler.postDelayed(
                    mStopRunnable, 1000L)
            }
        }
    }

    private fun playNextIndexFile() {
        try {
            if (mStop) {
                stop()
                return
            }

            val fileList = mPlayFileList
            if (fileList.isNullOrEmpty()) {
                stop()
                return
            }

            if (mCurrentPlayFileIndex >= fileList.size) {
                stop()
                return
            }

            val filePath = mPlayFileList?.get(mCurrentPlayFileIndex)
            val player: VoiceFilePlayer? = mFilePlayer
            // If the next file fails to start, the whole session stops, including the background
            // sound.
            val play = player != null && player.playNormalFile(filePath)
            if (!play) {
                stop()
            }
        } catch (error: Throwable) {
            Trace.e("Utils.runSafety", error)
        }
    }

    /**
     * 开始播放背景音效，随后依次播放语音文件
     */
    fun play() {
        // Both a background file and a non-empty list are required; otherwise play() does nothing
        // and posts no event.
        if (!checkVoiceFilesValid()) {
            return
        }

        // reset() sets mStop to true and clears pending runnables. mStop is set back to false
        // below only if the background sound actually starts.
        reset()
        initializeVoicePlayers()
        var play = mBgPlayer != null && mBgPlayer!!.playAssertFile(mBgVoiceFile)
        mHandler.removeCallbacks(mPlayNextFileRunnable)
        if (mNotify) {
            RxBus.post(WeatherVoiceStateChanged(0))
        }
        // Voice files begin 200 ms after the background starts. If the background fails, mStop
        // stays true and no file is scheduled.
        if (play) {
            mStop = false
            mHandler.postDelayed(mPlayNextFileRunnable, 200L)
        } else {
            mStop = true
        }
    }

    /**
     * Nulls both players and drops the file list. A later play() recreates the players but also
     * needs a new list.
     */
    fun release() {
        try {
            mCurrentPlayFileIndex = 0
            mPlayFileList = null
            mStop = true
            mFilePlayer?.release()
            mFilePlayer = null
            mBgPlayer?.release()
            mBgPlayer = null
        } catch (error: Throwable) {
        }
    }

    /**
     * Unlike stop(), reset() keeps mPlayFileList, so play() can restart the same list from index
     * 0.
     */
    fun reset() {
        try {
            mCurrentPlayFileIndex = 0
            mStop = true
            mHandler.removeCallbacks(mPlayNextFileRunnable)
            mHandler.removeCallbacks(mStopRunnable)
            mFilePlayer?.reset()
            mBgPlayer?.reset()
        } catch (error: Throwable) {
        }
    }

    fun setOfficialVoiceFile(playFileList: List<String>?, bgVoiceFile: String?) {
        mPlayFileList = playFileList
        mBgVoiceFile = bgVoiceFile
    }

    /**
     * Clears the list and the index, halts both players, and posts state event 2 when notification
     * is enabled.
     */
    fun stop() {
        try {
            mCurrentPlayFileIndex = 0
            mPlayFileList = null
            mStop = true
            mHandler.removeCallbacks(mPlayNextFileRunnable)
            mFilePlayer?.stop()
            mBgPlayer?.stop()
            if (mNotify) {
                RxBus.post(WeatherVoiceStateChanged(2))
            }
        } catch (error: Throwable) {
        }
    }

    fun stopAndRelease() {
        stop()
        release()
    }

    private fun initializeVoicePlayers() {
        // The background player repeats until it is stopped, while the file player reports each
        // completion back to this class.
        if (mBgPlayer == null) {
            mBgPlayer = VoiceFilePlayer()
            mBgPlayer?.isLooper = true
        }

        if (mFilePlayer == null) {
            mFilePlayer = VoiceFilePlayer()
            mFilePlayer?.setListener(this)
        }
    }

    private fun checkVoiceFilesValid(): Boolean {
        if (mBgVoiceFile.isNullOrEmpty()) {
            return false
        }
        if (mPlayFileList.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * This completion callback is the only thing that drives advancement from one voice file to
     * the next.
     */
    override fun onPlayerCompleteState() {
        continuePlayFile()
    }

    /**
     * Reports playing while either the voice file or the background sound is still running.
     */
    fun isPlaying(): Boolean {
        val filePlayer = mFilePlayer
        if (filePlayer != null && filePlayer.isPlaying()) {
            return true
        }

        val bgPlayer = mBgPlayer
        if (bgPlayer != null && bgPlayer.isPlaying()) {
            return true
        }
        return false
    }
}
