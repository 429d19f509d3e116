/*
 * Banner card that shows an advertisement's icon and its name, adjusted for the current city,
 * above a background drawable set once at construction. It implements the shared refresh contract,
 * and a separate close listener lets the host dismiss the banner.
 */
package com.selbera.antweather.operator.styles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.selbera.antweather.R
import com.selbera.antweather.databinding.OperatorStyleBannerViewBinding
import com.selbera.antweather.operator.OperatorHelper
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load
import com.dordenia.database.core.model.DBMenuCity

class BannerStyleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseOperatorStyle {

    private val binding: OperatorStyleBannerViewBinding

    init {
        // Passing this as parent attaches the inflated children directly under this
        // ConstraintLayout, so the binding's views are its own children.
        binding = OperatorStyleBannerViewBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundResource(R.drawable.operator_style_banner_bg)
    }

    /**
     * A null adver returns at once and keeps whatever was shown before. The name goes through
     * OperatorHelper.getFixedString together with menuCity before it is displayed.
     */
    override fun refreshView(adver: OperatorAdver?, menuCity: DBMenuCity?) {
        adver ?: return
        binding.run {
            operatorBannerImageView.load(adver.iconUrl)
            operatorBannerTextView.text = OperatorHelper.getFixedString(adver.name, menuCity)
        }
    }

    /**
     * A null listener clears any earlier click handling on the close view.
     */
    fun setAdCloseListener(listener: View.OnClickListener?) {
        binding.run { operatorBannerCloseView.setOnClickListener(listener) }
    }
}
