/*
 * Base for a single location source that reports its result to the ProcessChain it was built with.
 */
package com.selbera.antweather.module.locate

abstract class LocationProvider(private val processChain: ProcessChain) {

    /**
     * @return - 获取该Provider的提供者
     */
    abstract fun getProviderName(): String

    /**
     * @return - 判断该Provider是否有效
     */
    abstract fun isProviderValid(): Boolean

    /**
     * Subclasses call this when finished; the chain decides whether to stop or try the next
     * source.
     */
    fun processLocationResult(result: LocationResult) {
        processChain.processLocationResult(result)
    }

    /**
     * 发起定位
     */
    abstract fun requestLocation()

    abstract fun onProvDestroy()

}
