/*
 * Keeps the app widget's settings in shared preferences through SPManager: a first-enter flag, a
 * multi-day toggle, a skin color name and a skin alpha percent. Color and alpha are also held in
 * memory after the first read or write, so their getters only touch storage while the cached value
 * is unset. The two flags are read from storage on every call. The color name is mapped to a
 * background drawable id, and the alpha percent to a 0–255 value.
 */
package com.selbera.antweather.module.widget.setting

import com.selbera.antweather.R
import com.dordenia.common.storage.SPManager

object WidgetSettingManager {

    private const val SP_WIDGET_SETTING_FIRST_ENTER_KEY = "sp_widget_setting_first_enter_key"
    private const val SP_WIDGET_SETTING_MORE_DAY_ENABLE_KEY = "sp_widget_setting_more_day_enable_key"

    private const val SP_WIDGET_SETTING_SKIN_COLOR_KEY = "sp_widget_setting_skin_color_key"
    const val SKIN_COLOR_VALUE_BLACK = "black"
    const val SKIN_COLOR_VALUE_BLUE = "blue"
    const val SKIN_COLOR_VALUE_RED = "red"
    const val SKIN_COLOR_VALUE_GREEN = "green"
    private const val DEFAULT_SKIN_COLOR_VALUE = SKIN_COLOR_VALUE_BLACK

    private const val SP_WIDGET_SETTING_SKIN_ALPHA_KEY = "sp_widget_setting_skin_alpha_key"
    private const val DEFAULT_SKIN_ALPHA_VALUE = 70


    /**
     * Null means not loaded yet; getWidgetColorValue and getWidgetColorResourceId fill it from
     * storage on first use.
     */
    private var mSkinColor: String? = null
    /**
     * -1 marks alpha as unread, since stored values are clamped to 0..100 and are never negative.
     */
    private var mSkinAlpha: Int = -1

    fun isFirstEnterAppWidget(): Boolean {
        // Reads true until setFirstEnterAppWidget has stored false.
        return SPManager.getBoolean(SP_WIDGET_SETTING_FIRST_ENTER_KEY, true)
    }

    fun setFirstEnterAppWidget() {
        SPManager.putBoolean(SP_WIDGET_SETTING_FIRST_ENTER_KEY, false)
    }

    fun setMoreDayEnable(enable: Boolean) {
        SPManager.putBoolean(SP_WIDGET_SETTING_MORE_DAY_ENABLE_KEY, enable)
    }

    fun isMoreDayEnable(): Boolean {
        return SPManager.getBoolean(SP_WIDGET_SETTING_MORE_DAY_ENABLE_KEY, false)
    }

    fun applyWidgetColorValue(colorValue: String?) {
        SPManager.putString(SP_WIDGET_SETTING_SKIN_COLOR_KEY, colorValue)
        mSkinColor = colorValue
    }

    fun applyWidgetAlphaValue(alphaValue: Int) {
        // Clamps to 0..100 before storing, e.g. 130 becomes 100 and -5 becomes 0.
        var alpha = alphaValue
        if (alpha < 0) {
            alpha = 0
        } else if (alpha > 100) {
            alpha = 100
        }

        SPManager.putInt(SP_WIDGET_SETTING_SKIN_ALPHA_KEY, alpha)
        mSkinAlpha = alpha
    }

    fun getWidgetColorValue(): String? {
        if (null == mSkinColor) {
            mSkinColor = SPManager.getString(SP_WIDGET_SETTING_SKIN_COLOR_KEY, DEFAULT_SKIN_COLOR_VALUE)
        }
        return mSkinColor
    }

    fun getWidgetAlphaValue(): Int {
        if(mSkinAlpha < 0) {
            mSkinAlpha = SPManager.getInt(SP_WIDGET_SETTING_SKIN_ALPHA_KEY, DEFAULT_SKIN_ALPHA_VALUE)
        }
        return mSkinAlpha
    }

    fun getWidgetColorResourceId(): Int {
        if (null == mSkinColor) {
            mSkinColor = SPManager.getString(SP_WIDGET_SETTING_SKIN_COLOR_KEY, DEFAULT_SKIN_COLOR_VALUE)
        }
        return getWidgetColorResourceId(mSkinColor)
    }

    fun getWidgetColorResourceId(skinColor: String?): Int {
        return when (skinColor) {
            SKIN_COLOR_VALUE_RED -> R.drawable.appwidget_content_background_red
            SKIN_COLOR_VALUE_BLUE -> R.drawable.appwidget_content_background_blue
            SKIN_COLOR_VALUE_BLACK -> R.drawable.appwidget_content_background_black
            SKIN_COLOR_VALUE_GREEN -> R.drawable.appwidget_content_background_green
            else -> R.drawable.appwidget_content_background_black
        }
    }

    fun getActualAlphaValue(): Int {
        // Maps the percent onto 0..255 and truncates, e.g. the default 70 gives 255*70/100 =
        // 178.5, returned as 178.
        return (255 * getWidgetAlphaValue() / 100f).toInt()
    }
}
