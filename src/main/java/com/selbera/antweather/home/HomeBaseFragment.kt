/*
 * Base fragment for home pages that holds a HomeFragController and a Bundle of arguments, both set
 * from outside through the two setters.
 */
package com.selbera.antweather.home

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.selbera.antweather.common.app.KiiNavFragment

abstract class HomeBaseFragment<T:ViewBinding> : KiiNavFragment<T>() {
    var mHomeFragController: HomeFragController? = null
    var mChangeFragmentArgs: Bundle? = null

    fun setHomeFragController(controller: HomeFragController?) {
        mHomeFragController = controller
    }

    fun setChangeFragmentArgs(args: Bundle?) {
        mChangeFragmentArgs = args
    }
}
