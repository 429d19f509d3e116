/*
 * Base FrameLayout for the weather cards on the home screen. Each subclass reports a type id from
 * the companion constants and overrides whichever empty hooks it needs: pre-refresh, refresh,
 * resume, pause and destroy. Attaching to and detaching from the window drive event registration.
 * A ViewCardControl supplies the city, the weather data and the host views.
 */
package com.selbera.antweather.home.module.main.card

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dordenia.common.bus.RxBus

abstract class BasicViewCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs) {

    /**
     * Type ids returned by getViewCardType. Each card class shown here returns a different one.
     */
    companion object {
        const val VIEW_CARD_TYPE_EMPTYVIEW: Int = 0
        const val VIEW_CARD_TYPE_CONDITION: Int = 1
        const val VIEW_CARD_TYPE_THREEDAYS: Int = 2
        const val VIEW_CARD_TYPE_LATEST24H: Int = 3
        const val VIEW_CARD_TYPE_BELOW24AD: Int = 4
        const val VIEW_CARD_TYPE_FIFTEENDAY: Int = 5
        const val VIEW_CARD_TYPE_LIVEINDEX: Int = 6
        const val VIEW_CARD_TYPE_VIDEOINFO: Int = 7
        const val VIEW_CARD_TYPE_FORTYDAYS: Int = 8
        const val VIEW_CARD_TYPE_BOTTOMADS: Int = 9
        const val VIEW_CARD_TYPE_NEWSFLOW: Int = 10
        const val VIEW_CARD_TYPE_ABOVELIVE: Int = 11
        const val VIEW_CARD_TYPE_CONDDETAIL: Int = 12
    }

    abstract fun getViewCardType(): Int

    var mViewCardControl: ViewCardControl? = null

    /**
     * Reads and writes the same backing field as mViewCardControl, so setting either name changes
     * the control that every hook sees.
     */
    var viewCardControl: ViewCardControl?
        get() = mViewCardControl
        set(viewCardControl) {
            this.mViewCardControl = viewCardControl;
        }

    open fun registerViewCardEvents() {

    }

    open fun unregisterViewCardEvents() {

    }

    open fun preRefreshViewData() {

    }

    open fun refreshViewCard() {

    }

    open fun onViewCardResumeAction() {

    }

    open fun onViewCardPauseAction() {

    }

    open fun onViewCardDestroyed() {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerViewCardEvents()
    }

    /**
     * Detach calls RxBus.unregister with this card and then the subclass hook. Registration
     * happens only on attach, so a card added to a window again registers again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxBus.unregister(this)
        unregisterViewCardEvents()
    }

}
