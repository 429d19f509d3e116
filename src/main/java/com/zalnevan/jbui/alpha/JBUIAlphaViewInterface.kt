/*
 * Declares setters for press and disable alpha behaviour and the three alpha values, with the same
 * signatures as JBUIAlphaViewHelper's public methods.
 */
package com.zalnevan.jbui.alpha

interface JBUIAlphaViewInterface {

    /**
     * 设置当按压时是否需要改变透明度
     */
    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean)

    /**
     * 设置当 view 禁用时是否需要改变透明度
     */
    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean)

    /**
     * 设置 view 对应的透明度属性
     */
    fun setViewAlphaValue(normalAlpha: Float, pressedAlpha: Float, disabledAlpha: Float)
}
