/*
 * Shows a rainfall summary title above the minute-by-minute curve, and refreshRainfallDetailView
 * fills both from one Minutely object.
 */
package com.selbera.antweather.module.cloud.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.selbera.antweather.databinding.NormeLiaRainfallDetailLayoutBinding
import com.selbera.antweather.module.cloud.objects.Minutely

class MinutelyRainfallDetailView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's children to this vertical
     * LinearLayout.
     */
    private val binding: NormeLiaRainfallDetailLayoutBinding = NormeLiaRainfallDetailLayoutBinding.inflate(
            LayoutInflater.from(context), this
    )

    init {
        orientation = VERTICAL
    }

    fun refreshRainfallDetailView(data: Minutely?) {
        // Null data and a null or empty keyPoint both show the same fallback message; otherwise
        // keyPoint is shown with one substring replaced.
        val descText = if (data == null) {
            "未能获取到数据，请重试一次"
        } else if (data.keyPoint.isNullOrEmpty()) {
            "未能获取到数据，请重试一次"
        } else {
            data.keyPoint!!.replace("小彩云", "小蚂蚁")
        }
        binding.normeLiaRainfallDetailTitleView.text = descText

        // Missing data passes a null list, which the curve draws as a flat baseline; startTime
        // falls back to the current time.
        binding.normeLiaRainfallDetailCurveView.refreshCurveView(
                (data?.startTime ?: System.currentTimeMillis()),
                data?.precipitation2h
        )

    }
}
