/*
 * Shows an ad in a dialog only after the ad has rendered. requestAdvertiseAndShow builds a
 * strategy from the "baping" policy, creates the ad view and wires its listener. The listener's
 * render callback shows the dialog, and the dialog's view setup then places that same ad view in
 * the container. An optional countdown ticks before the close button appears. Several paths (close
 * click, skip, ad close, timeouts) dismiss with state loss allowed, and the ad view is destroyed
 * with the dialog.
 */
package com.selbera.antweather.home.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import shared.app.main.ad.base.AdvertiseListener
import shared.app.main.ad.policy.AdvertisePolicyManager
import shared.app.main.ad.strategy.AdvertiseStrategy
import shared.app.main.databinding.DialogBaPingAdBinding
import shared.app.main.home.widget.DismissDialogRunnable
import shared.app.main.user.vip.VipDialogHelper
import shared.common.core.CoreConfig
import shared.common.core.click.MultiClickListener
import shared.common.core.display.ScreenUtils
import shared.common.core.prefs.AppPreferences

import com.selbera.antweather.advertise.concrete.BaPingAdvertiseView
import com.dordenia.common.app.KiiBaseDialog

class BaPingAdDialog : KiiBaseDialog<DialogBaPingAdBinding>() {

    /**
     * Set by requestAdvertiseAndShow, which must run before show so that onInitializeView finds
     * it; if it is null, the container is left empty.
     */
    private var mAdvertiseView: BaPingAdvertiseView? = null

    private var mCloseView: View? = null
    /**
     * Stays null unless the countdown preference is on, so the visibility helpers then leave the
     * counter untouched.
     */
    private var mCountView: TextView? = null

    private fun showAdCloseView() {
        mCloseView?.visibility = View.VISIBLE;
        mCountView?.visibility = View.GONE;
    }

    private fun showAdCountView() {
        mCloseView?.visibility = View.GONE;
        mCountView?.visibility = View.VISIBLE;
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        mAdvertiseView?.let {
            binding.appBapingAdvertiseContainer.addView(it,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        mCloseView = binding.adCloseView
        mCloseView?.setOnClickListener(object : MultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
                VipDialogHelper.show(null)
            }
        })

        // 巴屏倒计时
        if (AppPreferences.getBoolean("enable_advertise_baping_show_count_down_key", false)) {
            mCountView = binding.adCountView
            showAdCountView()
            postRunnable(mCountDownRunnable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the fragment's own teardown, for any ad view that was created, whether or not
        // it rendered.
        mAdvertiseView?.destroyAdvertise()
    }

    private var mCurrentLeftSeconds = 4
    /**
     * Worked example: the counter reads 4, then 3, 2, 1, a second apart; the tick after showing 1
     * sees 0, swaps in the close button and schedules mCloseRunnable.
     */
    private val mCountDownRunnable = Runnable {
        if (mCurrentLeftSeconds <= 0) {
            showAdCloseView()
            // 倒计时结束后，停留30s，自动关闭
            postRunnable(mCloseRunnable, 30 * 1000L)
            return@Runnable
        }
        mCountView?.text = mCurrentLeftSeconds.toString()
        mCurrentLeftSeconds -= 1;
        startNextCountDown()
    }

    private val mCloseRunnable = Runnable {
        this.dismissAllowingStateLoss()
    }

    private fun startNextCountDown() {
        postRunnable(mCountDownRunnable, 1000L)
    }

    override fun getDialogWidth(): Int {
        // Example: on a 1080-pixel screen where dpToPx(30f) gives 90, the dialog is 990 wide.
        return (ScreenUtils.screenWidth() - ScreenUtils.dpToPx(15 * 2f)).toInt()
    }

    fun requestAdvertiseAndShow(activity: FragmentActivity?): Boolean {
        if (activity == null) return false
        var advertiseKey = "baping"
        // advertiseKey is fixed and non-empty, so the policy lookup always runs; the strategy
        // stays null if no policy exists or it is not available.
        val disableCheck = advertiseKey.isNullOrEmpty()
        var strategy: AdvertiseStrategy? = if (disableCheck) {
            null
        } else {
            AdvertisePolicyManager.getPolicy(advertiseKey)?.takeIf {
                it.isAvailable()
            }?.let {
                AdvertiseStrategy(it, null)
            }
        }
        if (strategy == null || !strategy.isValid()) return false

        val activeAdvertiseView = BaPingAdvertiseView(activity)
        this.mAdvertiseView = activeAdvertiseView

        activeAdvertiseView.setAdvertiseStrategy(strategy)

        activeAdvertiseView.setAdvertiseListener(object : AdvertiseListener {
            override fun onAdShow() {
            }

            override fun onAdExpose() {
            }

            override fun onAdSkip() {
                try {
                    dismissAllowingStateLoss()
                    // Unlike the close button, which always offers the VIP dialog, a skip shows it
                    // only when this preference is on.
                    val enable = AppPreferences.getBoolean("enable_vip_dialog_in_interaction_key", false)
                    if (enable) {
                        VipDialogHelper.show(null)
                    }
                } catch (e: Throwable) {
                    if (CoreConfig.debug) e.printStackTrace()
                }
            }

            override fun onAdClick() {
            }

            override fun onAdClosed() {
                try {
                    dismissAllowingStateLoss()
                } catch (e: Throwable) {
                    if (CoreConfig.debug) e.printStackTrace()
                }
            }

            override fun onRenderSuccess() {
                try {
                    // This is the only place the dialog is shown; it also records the show time
                    // under "sp_ad_key_baping" and arms a 30-second dismissal.
                    this@BaPingAdDialog.show(activity.getSupportFragmentManager(), "baping_ad_dialog");
                    if (!advertiseKey.isNullOrEmpty()) {
                        AppPreferences.putLong("sp_ad_key_" + advertiseKey, System.currentTimeMillis())
                    }
                    postRunnable(DismissDialogRunnable(this@BaPingAdDialog), 30 * 1000L)
                } catch (e: Throwable) {
                    if (CoreConfig.debug) e.printStackTrace()
                }
            }
        })

        // A missing source gives a null provider, which also gets margins. For example, a
        // 1080-wide screen with a 990-wide dialog gives 45 on each side.
        if ("baidu" != strategy.getSource()?.getProvider()) {
            val marginLR = (ScreenUtils.screenWidth() - getDialogWidth()) / 2f
            activeAdvertiseView.setMarginLeftRight(marginLR)
        }

        return activeAdvertiseView.startRequest()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogBaPingAdBinding {
        return DialogBaPingAdBinding.inflate(inflater, container, attachToRoot)
    }
}
