/*
 * Hosts one fragment whose class and arguments come from the launching extras. readParams reads
 * the class and the argument bundle, creates an empty bundle if none was passed, and adds the
 * back-button flag to it. attachFragment then builds that class with those arguments into
 * activity_frag_container. It does nothing unless readParams found a class, so readParams has to
 * run first.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.support.v4.app.Fragment
import com.dordenia.common.R
import lib.common.core.CommonConfig

/**
 * @desc: 一个展示Fragment的Activity
 */

internal class FragContainerActivity : KiiBaseActivity() {

    /**
     * Stays null if the extras are missing or the value cannot be cast; the caught error leaves it
     * unset.
     */
    private var fragmentClass: Class<out KiiBaseFragment>? = null
    private var fragmentArgs: Bundle? = null
    private var showBackButton: Boolean = true

    public override fun getLayoutId(): Int = R.layout.common_activity_fragment_container

    override fun readParams(extras: Bundle?) {
        try {
            if (null != extras) {
                @Suppress("UNCHECKED_CAST")
                fragmentClass = extras.getSerializable("params_frag_class") as Class<out KiiBaseFragment>?
                fragmentArgs = extras.getBundle("params_frag_extra")
                if (null == fragmentArgs) {
                    fragmentArgs = Bundle()
                }
                // The flag is always true here, because showBackButton is not reassigned in this
                // class.
                fragmentArgs?.putBoolean("params_frag_show_back", showBackButton)
            }
        } catch (t: Throwable) {
            if (CommonConfig.isDebug) {
                t.printStackTrace()
            }
        }
    }

    public override fun attachFragment() {
        fragmentClass?.let { safeClass ->
            try {
                // Fragment.instantiate needs a public no-argument constructor and attaches
                // fragmentArgs. Any failure is caught below.
                val fragment = Fragment.instantiate(this, safeClass.name, fragmentArgs)
                fragment?.let {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.activity_frag_container, it)
                    // Allowing state loss avoids a throw if this runs after state is saved, but
                    // the transaction may then be lost on restore.
                    ft.commitAllowingStateLoss()
                }
            } catch (t: Throwable) {
                if (CommonConfig.isDebug) {
                    t.printStackTrace()
                }
            }
        }
    }
}
