/*
 * Loads five typefaces from the app's font assets once, in the object's initializer on first
 * access, and keeps them as shared read-only fields so callers reuse one Typeface instead of
 * reloading the files.
 */
package com.selbera.antweather.common.fonts

import android.graphics.Typeface

import com.dordenia.common.CommonManager

object FontManager {

    val sAllCardTitleFont : Typeface

    val sTemperatureNumberFont : Typeface

    val sWeekNumberFont: Typeface

    val sHuangDateFont: Typeface

    val sHuangOtherFont: Typeface

    /**
     * CommonManager's base context must be ready before anything first touches FontManager.
     */
    init {
        sTemperatureNumberFont = Typeface.createFromAsset(CommonManager.getBaseContext().assets, "fonts/font_number_roboto_light.otf")

        sAllCardTitleFont = Typeface.createFromAsset(CommonManager.getBaseContext().assets, "fonts/font_all_card_title.otf")

        sWeekNumberFont = Typeface.createFromAsset(CommonManager.getBaseContext().assets, "fonts/week_number_font.otf")

        sHuangDateFont = Typeface.createFromAsset(CommonManager.getBaseContext().assets, "fonts/huang_date_font.otf")

        sHuangOtherFont = Typeface.createFromAsset(CommonManager.getBaseContext().assets, "fonts/huang_other_font.ttf")
    }
}
