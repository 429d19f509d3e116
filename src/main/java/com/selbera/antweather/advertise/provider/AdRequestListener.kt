/*
 * Callback contract for ad loading. Implementers must handle the two load outcomes, while the
 * render, close, click and video events default to no-ops.
 */
package com.selbera.antweather.advertise.provider

interface AdRequestListener {
    companion object {
        /**
         * Error codes passed as the code argument of loadAdvertiseFailed.
         */
        const val CODE_NORMAL_ERROR = 0 // 默认的错误类型
        const val CODE_CLOSED_ERROR = 1 // 拉取广告之前注销广告
        const val CODE_PROVIDER_ERROR = 2 // 拉取广告之前搜索不到服务商
        const val CODE_RENDER_ERROR = 3 // 渲染广告失败
    }

    fun loadAdvertiseFailed(adPosId: String?, code: Int, msg: String?)
    fun loadAdvertiseSuccess(adPosId: String?, adType: AdResponseType?)

    fun onRenderSuccess(adPosId: String?) {}
    fun onRenderFailed(adPosId: String?) {}

    fun onCloseAdvertise(adPosId: String?) {}

    /**
     * Unlike the other callbacks, this one receives no position id.
     */
    fun onClickAdvertise() {}

    /**
     * 播放监听方法
     */
    fun onVideoStartPlay(adPosId: String?) {}

    fun onVideoPausePlay(adPosId: String?) {}

    fun onVideoComplete(adPosId: String?) {}

    fun onVideoError(adPosId: String?) {}
}
