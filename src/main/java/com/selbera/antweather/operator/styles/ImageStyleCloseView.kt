/*
 * Image advertisement with its own close view, inflated into this ConstraintLayout. Refreshing
 * shows only the icon and ignores the city, and the host supplies the close behaviour.
 */
package com.selbera.antweather.operator.styles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.selbera.antweather.databinding.OperatorImageStyleViewBinding
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load
import com.dordenia.database.core.model.DBMenuCity

class ImageStyleCloseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BaseOperatorStyle {

    private val binding: OperatorImageStyleViewBinding

    init {
        binding = OperatorImageStyleViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * A null adver or a null icon URL leaves the previous image untouched. An empty string is not
     * null, so it is still passed to load.
     */
    override fun refreshView(adver: OperatorAdver?, menuCity: DBMenuCity?) {
        val iconUrl = adver?.iconUrl
        if (iconUrl != null) {
            binding.run { operatorImageStyleImageView.load(iconUrl) }
        }
    }

    /**
     * A null listener clears any earlier handling on the close view.
     */
    fun setAdCloseListener(listener: View.OnClickListener?) {
        binding.run { operatorImageStyleCloseView.setOnClickListener(listener) }
    }
}
