/*
 * Shows an exit confirmation dialog with an embedded exit advertisement, and shows it only when
 * the ad strategy is valid and ad loading starts. requestAdvertiseAndShow creates the ad view
 * before the fragment is shown, so the view already exists when onInitializeView adds it to the
 * container. Ad events either hide the placeholder or dismiss the dialog. The confirm, cancel and
 * close buttons dismiss first and then forward the click to the caller's listeners, and onDestroy
 * releases the ad.
 */
package com.selbera.antweather.home.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.selbera.antweather.advertise.AdvertiseListener
import com.selbera.antweather.advertise.concrete.AppExitAdvertiseView
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.advertise.strategy.AdStrategyFactory
import com.selbera.antweather.databinding.AppExitDialogViewBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.UIUtils

class HomeExitDialog : KiiBaseDialog<AppExitDialogViewBinding>() {

    /**
     * Set only in requestAdvertiseAndShow; if it stays null, onInitializeView adds nothing to the
     * ad container.
     */
    private var mAppExitAdView: AppExitAdvertiseView? = null
    /**
     * Invoked after the base dismissal on every path, including ad close, ad click and the
     * timeout.
     */
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    private var mOnCancelListener: View.OnClickListener? = null
    private var mOnConfirmListener: View.OnClickListener? = null

    fun setDialogDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
    }

    /**
     * Returns this so the negative and positive listeners can be chained before
     * requestAdvertiseAndShow is called.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?): HomeExitDialog {
        mOnCancelListener = listener
        return this
    }

    fun setPositiveClickListener(listener: View.OnClickListener?): HomeExitDialog {
        mOnConfirmListener = listener
        return this
    }

    /**
     * Returns true only when activity is non-null, the exit_dialog strategy is non-null and valid,
     * and startLoadAdvertise reports true; in every other case nothing is shown.
     */
    fun requestAdvertiseAndShow(activity: FragmentActivity?): Boolean {
        var showSuccess = false
        if (activity != null) {
            val strategy = AdStrategyFactory.getAdvertiseStrategy("exit_dialog", null)
            if (strategy != null && strategy.isValid) {
                mAppExitAdView = AppExitAdvertiseView(activity)
                mAppExitAdView?.setAdvertiseStrategy(strategy)
                mAppExitAdView?.setAdvertiseListener(object : AdvertiseListener {
                    override fun onRenderSuccess() {
                        try {
                            // The ad can finish rendering after the dialog is gone, so binding is
                            // touched only while the fragment is added.
                            if (isAdded) {
                                binding.appExitDialogHolderView.visibility = View.INVISIBLE
                            }
                        } catch (e: Throwable) {
                            Trace.e("Utils.runSafety", e)
                        }
                    }

                    override fun onCloseAdvertise() {
                        try {
                            dismissAllowingStateLoss()
                        } catch (e: Throwable) {
                            Trace.e("Utils.runSafety", e)
                        }
                    }

                    override fun onClickAdvertise() {
                        try {
                            dismissAllowingStateLoss()
                        } catch (e: Throwable) {
                            Trace.e("Utils.runSafety", e)
                        }
                    }
                })
                // Centres the ad under the dialog; because the dialog width is the screen width
                // minus 26 dp per side, the margin equals dp2px(26f), e.g. (1080 - 924) / 2 = 78
                // px.
                val margin = (UIUtils.getScreenWidth() - getDialogWidth()) / 2f
                mAppExitAdView?.setMarginLeftRight(margin)
                showSuccess = mAppExitAdView?.startLoadAdvertise() == true
                if (showSuccess) {
                    show(activity.supportFragmentManager, "app_exit_dialog")
                    // Records the show time for the exit_dialog position only after show was
                    // requested.
                    AdConfigManager.setAdPosShowTime("exit_dialog")

                    // Dismiss automatically after 30 seconds
                    try {
                        // The isAdded check skips the dismissal when the dialog has already closed
                        // before the 30 seconds pass.
                        postRunnable(Runnable {
                            if (isAdded) {
                                dismissAllowingStateLoss()
                            }
                        }, 30 * 1000L)
                    } catch (e: Throwable) {
                        Trace.e("Utils.runSafety", e)
                    }
                }
            }
        }
        return showSuccess
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): AppExitDialogViewBinding {
        return AppExitDialogViewBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.appExitDialogConfirmView.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Dismissal is requested before the caller's confirm listener runs.
                dismissAllowingStateLoss()
                if (mOnConfirmListener != null) {
                    mOnConfirmListener?.onClick(v)
                }
            }
        })
        binding.appExitDialogCancelView.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
                if (mOnCancelListener != null) {
                    mOnCancelListener?.onClick(v)
                }
            }
        })
        // The close icon reuses the cancel listener, so it acts like the negative button.
        binding.appExitCloseView.setOnClickListener(object: OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                dismissAllowingStateLoss()
                if (mOnCancelListener != null) {
                    mOnCancelListener?.onClick(v)
                }
            }
        })

        if (mAppExitAdView != null) {
            binding.appExitDialogAdvertiseContainer.addView(mAppExitAdView)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mOnDismissListener?.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad view when the fragment is destroyed, whether or not the ad ever
        // rendered.
        mAppExitAdView?.destroyAdvertise()
    }

    override fun getDialogWidth(): Int {
        // Screen width minus 26 dp on each side, e.g. 1080 - 2 × 78 = 924 px when 26 dp is 78 px.
        return (UIUtils.getScreenWidth() - 2 * UIUtils.dp2px(26f)).toInt()
    }
}
