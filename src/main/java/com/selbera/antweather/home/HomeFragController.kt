/*
 * Contract a home host implements so fragments can switch pages, control the drawer and request
 * refreshes.
 */
package com.selbera.antweather.home

import android.os.Bundle

interface HomeFragController {
    fun changeHomeFragment(pageType: String, args: Bundle? = null)

    fun openDrawer()
    fun closeDrawer()
    fun isDrawerOpen(): Boolean

    fun notifyHomePageRefresh(type: Int, cityId: String? = null)
}
