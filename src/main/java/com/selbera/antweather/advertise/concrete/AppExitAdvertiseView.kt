/*
 * Ad view for the app-exit dialog that gives AdvertiseBaseView the exit-dialog placement key and
 * names "csj" as its default strategy type, inheriting all other behaviour.
 */
package com.selbera.antweather.advertise.concrete

import android.content.Context
import android.util.AttributeSet

import com.selbera.antweather.advertise.AdvertiseBaseView
import com.selbera.antweather.advertise.AdvertiseNameKeys

class AppExitAdvertiseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AdvertiseBaseView(
    context, attrs, defStyleAttr
) {
    override fun getAdvertiseNameKey(): String {
        return AdvertiseNameKeys.NAME_KEY_APP_EXIT_DIALOG
    }

    override fun getDefaultStrategyType(): String {
        return "csj"
    }
}
