/*
 * Reports whether a share image was saved; success may carry a null path.
 */
package com.selbera.antweather.module.share

interface ShareSaveListener {
    fun onShareSaveSuccess(path: String?)
    fun onShareSaveFailed()
}
