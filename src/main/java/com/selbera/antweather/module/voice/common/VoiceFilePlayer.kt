package com.selbera.antweather.module.voice.common

import android.media.AudioAttributes
import android.media.MediaPlayer
import com.dordenia.common.CommonManager
import com.dordenia.common.log.Trace
import java.io.File

/**
 * Plays one audio file at a time with a MediaPlayer: a file on disk or an asset of the app. When a
 * file ends, or fails while playing, the listener is told so the caller can go on; a looping
 * player never ends and never tells.
 */
class VoiceFilePlayer {

    interface PlayerStateListener {
        fun onPlayerCompleteState()
    }

    /**
     * One MediaPlayer serves every file; startPlay resets it before each new source.
     */
    private var mMediaPlayer: MediaPlayer? = null
    private var mListener: PlayerStateListener? = null

    /**
     * Read when a file starts, so it must be set before playing.
     */
    var isLooper: Boolean = false

    fun setListener(listener: PlayerStateListener?) {
        mListener = listener
    }

    /**
     * Returns false, without telling the listener, when the path is empty, the file is missing or
     * the player cannot start.
     */
    fun playNormalFile(filePath: String?): Boolean {
        // The path must name a regular file; a directory or missing file returns false.
        if (filePath.isNullOrEmpty() || !File(filePath).isFile) {
            return false
        }
        return startPlay { it.setDataSource(filePath) }
    }

    fun playAssertFile(assetName: String?): Boolean {
        if (assetName.isNullOrEmpty()) {
            return false
        }
        return startPlay { player ->
            CommonManager.getBaseContext().assets.openFd(assetName).use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
        }
    }

    private fun startPlay(setSource: (MediaPlayer) -> Unit): Boolean {
        return try {
            // reset brings a reused player back to the idle state, where attributes and a data
            // source may be set.
            val player = mMediaPlayer ?: MediaPlayer().also { mMediaPlayer = it }
            player.reset()
            player.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            setSource(player)
            // Looping is fixed per file here, while the completion callback reads isLooper when
            // the file ends.
            player.isLooping = isLooper
            // An error returns false, so MediaPlayer goes on to the completion callback.
            player.setOnErrorListener { _, what, extra ->
                Trace.e("VoiceFilePlayer", "play error what=$what extra=$extra")
                false
            }
            // A looping file never reaches this; a non-looping one, ended or failed, tells the
            // listener.
            player.setOnCompletionListener {
                if (!isLooper) {
                    mListener?.onPlayerCompleteState()
                }
            }
            // prepare is synchronous and blocks the calling thread until the source is ready.
            player.prepare()
            player.start()
            true
        } catch (e: Throwable) {
            Trace.e("VoiceFilePlayer", e)
            false
        }
    }

    /**
     * A player in a state where isPlaying throws counts as not playing.
     */
    fun isPlaying(): Boolean {
        return try {
            mMediaPlayer?.isPlaying == true
        } catch (e: Throwable) {
            false
        }
    }

    fun stop() {
        try {
            mMediaPlayer?.let {
                // Stopping only while playing; the next file goes through reset anyway.
                if (it.isPlaying) {
                    it.stop()
                }
            }
        } catch (e: Throwable) {
        }
    }

    fun reset() {
        try {
            mMediaPlayer?.reset()
        } catch (e: Throwable) {
        }
    }

    /**
     * After release the next play creates a new MediaPlayer.
     */
    fun release() {
        try {
            mMediaPlayer?.release()
        } catch (e: Throwable) {
        }
        mMediaPlayer = null
    }
}
