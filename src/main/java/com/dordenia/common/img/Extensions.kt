/*
 * Kotlin extension functions on `ImageView` that forward to `ImageLoader`. Each one picks the
 * Glide transformation that matches its name.
 */
package com.dordenia.common.img

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.dordenia.common.img.transform.BlurTransformation
import com.dordenia.common.img.transform.MaskTransformation

fun ImageView.load(url: Any?, placeholder: Any? = null, error: Any? = null) {
    ImageLoader.load(this, url, placeholder, error, transformation = null)
}

/**
 * Calls the general `load` with its own `BlurTransformation` instead of
 * `ImageLoader.loadWithBlur`, so the caller can set radius and sampling, which default to 25 and
 * 1.
 */
fun ImageView.loadWithBlur(url: Any?, placeholder: Any? = null, error: Any? = null, blurRadius: Int = 25, blurSampling: Int = 1) {
    ImageLoader.load(this, url, placeholder, error, transformation = BlurTransformation(blurRadius, blurSampling))
}

fun ImageView.loadWithCircle(url: Any?, placeholder: Any? = null, error: Any? = null) {
    ImageLoader.loadWithCircle(this, url, placeholder, error)
}

fun ImageView.loadWithCorner(url: Any?, roundingRadius: Int, placeholder: Any? = null, error: Any? = null) {
    ImageLoader.loadWithCorner(this, url, roundingRadius, placeholder, error)
}

fun ImageView.loadWithMask(url: Any?, @DrawableRes mask: Int, placeholder: Any? = null, error: Any? = null) {
    ImageLoader.load(this, url, placeholder, error, transformation = MaskTransformation(mask))
}
