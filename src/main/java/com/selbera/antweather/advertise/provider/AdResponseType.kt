/*
 * Media kind of a loaded ad, reported through loadAdvertiseSuccess.
 */
package com.selbera.antweather.advertise.provider

enum class AdResponseType {
    AD_TYPE_UNKNOWN,
    /** 只有图片的广告 */
    AD_TYPE_IMAGE,
    /** 有视频，支持播放结束监听回调 */
    AD_TYPE_VIDEO,
    /** 有视频，但是不支持播放结束回调 */
    AD_TYPE_VIDEO_NO_CB,
}
