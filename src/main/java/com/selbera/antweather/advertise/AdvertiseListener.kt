package com.selbera.antweather.advertise

/**
 * What a page hears from an AdvertiseBaseView. Every callback defaults to a no-op.
 */
interface AdvertiseListener {

    /**
     * The slot's ad has rendered.
     */
    fun onRenderSuccess() {}

    /**
     * After this the slot stays closed and loads no more ads.
     */
    fun onCloseAdvertise() {}

    fun onClickAdvertise() {}
}
