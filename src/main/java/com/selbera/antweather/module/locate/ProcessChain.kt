package com.selbera.antweather.module.locate

/**
 * LocationExecutor implements this to decide its next step for each result.
 */
interface ProcessChain {

    /**
     * 处理定位结果
     *
     * @param result - 定位结果
     */
    fun processLocationResult(result: LocationResult)

}
