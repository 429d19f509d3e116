/*
 * Callback with a single method, run after a self-served ad's close view is pressed.
 */
package com.selbera.antweather.advertise.provider.self.view

/**
 * description ： 移除广告的监听
 */
fun interface SelfDislikeListener {
    fun onDislikeAction()
}
