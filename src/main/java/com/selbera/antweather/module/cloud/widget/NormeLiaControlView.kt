/*
 * Provides playback controls: a play/pause button, a seek bar and five time labels. User actions
 * go out to an OnSatelliteControlListener, while the owner pushes state back in through
 * refreshProgress, refreshPlayViews and refreshTimeViews. Nothing is reported until
 * setControlListener is called, since every callback goes through the nullable listener.
 */
package com.selbera.antweather.module.cloud.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.databinding.NormeLiaControlLayoutBinding
import com.dordenia.common.assit.OnMultiClickListener

import java.util.Calendar

class NormeLiaControlView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mControlListener: OnSatelliteControlListener? = null

    private val binding: NormeLiaControlLayoutBinding = NormeLiaControlLayoutBinding.inflate(
            LayoutInflater.from(context), this
    )

    /**
     * Only onStopTrackingTouch reports, so a drag gives one callback with the final position
     * rather than one per progress step, and progress set through refreshProgress reports nothing.
     */
    private val mSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let {
                mControlListener?.onSeekBarDragged(it.progress)
            }
        }
    }

    init {
        binding.normeLiaControlPlayButton.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mControlListener?.onPlayButtonClicked()
            }
        })

        binding.normeLiaControlSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener)

        // Labels start from the current time until the owner supplies a time.
        refreshTimeViews(System.currentTimeMillis())
    }

    fun refreshProgress(position: Int) {
        // The animated setProgress overload exists from API 24; older versions jump straight to
        // the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.normeLiaControlSeekBar.setProgress(position, true)
        } else {
            binding.normeLiaControlSeekBar.progress = position
        }
    }

    fun refreshTimeViews(timeMs: Long) {
        // The five labels are 30 minutes apart across two hours; for example, 23:50 gives 23:50,
        // 00:20, 00:50, 01:20 and 01:50, with Calendar carrying over midnight.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMs

        binding.normeLiaControlTimeView0.text = DateManager.getFormatTimeString(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.normeLiaControlTimeView1.text = DateManager.getFormatTimeString(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.normeLiaControlTimeView2.text = DateManager.getFormatTimeString(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.normeLiaControlTimeView3.text = DateManager.getFormatTimeString(calendar.timeInMillis, "HH:mm")
        calendar.add(Calendar.MINUTE, 30)
        binding.normeLiaControlTimeView4.text = DateManager.getFormatTimeString(calendar.timeInMillis, "HH:mm")
    }

    fun refreshPlayViews(isPlaying: Boolean) {
        // Shows the pause icon while playing and the play icon otherwise.
        binding.normeLiaControlPlayButton.setImageResource(if (isPlaying) R.mipmap.satellite_cloud_icon_pause else R.mipmap.satellite_cloud_icon_play)
    }

    fun setControlListener(listener: OnSatelliteControlListener?) {
        mControlListener = listener
    }

    /**
     * Implemented by whoever owns the playback state; position is the seek bar's progress value.
     */
    interface OnSatelliteControlListener {
        fun onPlayButtonClicked()
        fun onSeekBarDragged(position: Int)
    }

}
