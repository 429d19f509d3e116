/*
 * Card with no layout and the type id VIEW_CARD_TYPE_EMPTYVIEW. Its refresh does nothing, and the
 * other hooks keep the base class's empty bodies.
 */
package com.selbera.antweather.home.module.main.card.impl

import android.content.Context
import android.util.AttributeSet
import com.selbera.antweather.home.module.main.card.BasicViewCard

class EmptyViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : BasicViewCard(context, attrs, defStyleAttrs) {

    override fun getViewCardType(): Int {
        return VIEW_CARD_TYPE_EMPTYVIEW;
    }

    override fun refreshViewCard() {

    }

}
