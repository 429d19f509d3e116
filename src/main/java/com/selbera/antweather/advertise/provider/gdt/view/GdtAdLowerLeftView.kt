/*
 * A native ad container that inflates its lower-left ad layout into itself and hands the close
 * button to a GdtCloseClickListener built around this view. Its addView override also catches
 * children added during that inflation and any added later, silently dropping every ImageView. The
 * listener and name key setters only store values in fields.
 */
package com.selbera.antweather.advertise.provider.gdt.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import shared.app.main.ad.base.AdvertiseListener
import shared.app.main.ad.base.gdt.view.GdtCloseClickListener
import shared.app.main.databinding.LayoutAdvertiseGdtLowerLeftBinding

import com.qq.e.ads.nativ.widget.NativeAdContainer

class GdtAdLowerLeftView: NativeAdContainer {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val binding: LayoutAdvertiseGdtLowerLeftBinding

    private var advertiseListener: AdvertiseListener? = null
    private var advertiseNameKey: String? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * Both shorter constructors delegate here, so the binding is always inflated and the close
     * handler set exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        binding = LayoutAdvertiseGdtLowerLeftBinding.inflate(LayoutInflater.from(context), this, true)
        binding.gdtAdClose.setOnClickListener(GdtCloseClickListener(this))
    }

    // 图片类子视图不添加到容器中
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child != null && child is ImageView) {
            return
        }

        super.addView(child, index, params)
    }

    fun setAdvertiseListener(listener: AdvertiseListener?) {
        advertiseListener = listener
    }

    fun setAdvertiseNameKey(key: String?) {
        advertiseNameKey = key
    }

}
