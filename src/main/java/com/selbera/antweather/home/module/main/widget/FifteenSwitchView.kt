/*
 * A horizontal two-option toggle that switches between a trend mode and a list mode. A tap on
 * either option goes through changeToTrendMode or changeToListMode. These store the mode and
 * restyle both options through refreshViewState. They notify the listener only when the mode
 * actually changed. setCurrentMode sets the mode from code without notifying anyone.
 */
package com.selbera.antweather.home.module.main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.selbera.antweather.R
import com.selbera.antweather.databinding.FifteenViewSwitchLayoutBinding
import com.dordenia.common.assit.OnMultiClickListener

class FifteenSwitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    interface OnModeChangedListener {
        fun onModeChanged(mode: Int)
    }

    companion object {
        const val MODE_TREND = 0
        const val MODE_LIST = 1
    }

    private val binding =
        FifteenViewSwitchLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * init does not call refreshViewState, so the options keep their inflated layout look until
     * setCurrentMode runs or an option is tapped.
     */
    private var mCurrentMode = MODE_TREND
    private var mModeChangedListener : OnModeChangedListener? = null


    init {
        orientation = HORIZONTAL

        binding.fifteenSwitchTrendView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                changeToTrendMode()
            }
        })
        binding.fifteenSwitchListView.setOnClickListener(object :OnMultiClickListener(){
            override fun onMultiClick(v: View?) {
                changeToListMode()
            }
        })
    }

    private fun changeToListMode() {
        // Computed before the assignment, so a repeated tap on the selected option restyles the
        // views but fires no callback.
        val changed = mCurrentMode != MODE_LIST
        mCurrentMode = MODE_LIST
        refreshViewState()
        if(changed){
            mModeChangedListener?.onModeChanged(MODE_LIST)
        }
    }

    private fun changeToTrendMode() {
        val changed = mCurrentMode != MODE_TREND
        mCurrentMode = MODE_TREND
        refreshViewState()
        if(changed){
            mModeChangedListener?.onModeChanged(MODE_TREND)
        }
    }

    /**
     * The selected option gets full white text and the selection drawable; the other gets
     * translucent white text (alpha 0x66) and a transparent background.
     */
    private fun refreshViewState() {
        if (mCurrentMode == MODE_TREND) {
            binding.fifteenSwitchTrendView.setTextColor(Color.parseColor("#ffffff"))
            binding.fifteenSwitchListView.setTextColor(Color.parseColor("#66ffffff"))
            binding.fifteenSwitchTrendView.setBackgroundResource(R.drawable.fifteen_view_select_bg)
            binding.fifteenSwitchListView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            binding.fifteenSwitchListView.setTextColor(Color.parseColor("#ffffff"))
            binding.fifteenSwitchTrendView.setTextColor(Color.parseColor("#66ffffff"))
            binding.fifteenSwitchListView.setBackgroundResource(R.drawable.fifteen_view_select_bg)
            binding.fifteenSwitchTrendView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setCurrentMode(mode: Int) {
        // Any value other than MODE_TREND, including unknown ones, selects list mode, and the
        // listener is not called here.
        if (mode == MODE_TREND) {
            mCurrentMode = MODE_TREND
        } else {
            mCurrentMode = MODE_LIST
        }
        refreshViewState()
    }

    fun setOnModeChangedListener(listener: OnModeChangedListener?) {
        this.mModeChangedListener = listener
    }
}
