/*
 * Frame layout that shows one operator ad for a module and category pair. A caller sets the pair
 * with setOperatorCategory, then calls refreshOperatorView. That call asks OperatorManager whether
 * the pair may show, takes the first matching ad, fills city placeholders in its name, and lazily
 * creates one styled child to render it. A click anywhere runs the ad's click action. The close
 * button on banner and index_top activity styles records the close, hides the view and posts a
 * refresh event on RxBus.
 */
package com.selbera.antweather.operator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.selbera.antweather.common.rxevent.OperatorRefreshNowEvent
import com.selbera.antweather.operator.model.OperatorAdver
import com.selbera.antweather.operator.styles.BannerStyleView
import com.selbera.antweather.operator.styles.BaseOperatorStyle
import com.selbera.antweather.operator.styles.ImageStyleCloseView
import com.selbera.antweather.operator.styles.ImageStyleView
import com.dordenia.common.bus.RxBus
import com.dordenia.database.core.model.DBMenuCity

class OperatorAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * While either value is null or empty, refreshes and doHideIfDisableOperator hide the view.
     */
    private var mOperatorModule: String? = null
    private var mOperatorCategory: String? = null

    /**
     * Created once and reused for every later refresh, even if the module or category is changed
     * afterwards.
     */
    private var mOperatorView: BaseOperatorStyle? = null

    init {
        setOnClickListener { handleAdClick(it) }
    }

    /**
     * Ad currently shown and its name with placeholders filled; handleAdClick passes both to
     * executeClickAction.
     */
    private var mCurrentAdData: OperatorAdver? = null
    private var mCurrentFixedTitle: String? = null

    private val mCloseAdListener: View.OnClickListener =
        View.OnClickListener { handleCloseClick(it) }

    private fun makeSureAdViewInitialized() {
        if (null != mOperatorView) {
            return
        }

        // Banner fills the parent and has a close button, and vip fills the parent without one.
        // Activity gets a closable wrap-content image only in index_top, and a full-height image
        // elsewhere. Other categories create no child.
        when (mOperatorCategory) {
            OperatorCategory.CATEGORY_BANNER -> {
                mOperatorView = BannerStyleView(context)
                (mOperatorView as BannerStyleView).setAdCloseListener(mCloseAdListener)
                addView(
                    mOperatorView as BannerStyleView,
                    FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
            }

            OperatorCategory.CATEGORY_VIP -> {
                mOperatorView = ImageStyleView(context)
                addView(
                    mOperatorView as ImageStyleView,
                    FrameLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT
                    )
                )
            }

            OperatorCategory.CATEGORY_ACTIVITY -> {
                if (OperatorCategory.MODULE_INDEXTOP == mOperatorModule) {
                    mOperatorView = ImageStyleCloseView(context)
                    (mOperatorView as ImageStyleCloseView).setAdCloseListener(mCloseAdListener)
                    addView(
                        mOperatorView as ImageStyleCloseView, FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    )
                } else {
                    mOperatorView = ImageStyleView(context)
                    addView(
                        mOperatorView as ImageStyleView,
                        FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.MATCH_PARENT
                        )
                    )
                }
            }
        }
    }

    fun doHideIfDisableOperator() {
        // Only ever hides the view and never shows it.
        if (!mOperatorModule.isNullOrEmpty() && !mOperatorCategory.isNullOrEmpty()) {
            if (!OperatorManager.operatorCouldShow(mOperatorModule, mOperatorCategory)) {
                visibility = View.GONE
            }
            return
        } else {
            visibility = View.GONE
        }
    }

    fun refreshOperatorView(city: DBMenuCity? = null) {
        if (mOperatorModule.isNullOrEmpty() || mOperatorCategory.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        if (!OperatorManager.operatorCouldShow(mOperatorModule, mOperatorCategory)) {
            visibility = View.GONE
            return
        }

        val adverList =
            OperatorManager.getDataWithCategory(
                OperatorManager.getAllAdverData(
                    mOperatorModule
                ), mOperatorCategory
            )
        // Only the first ad matching the category is shown.
        mCurrentAdData = adverList?.firstOrNull()
        mCurrentFixedTitle = OperatorHelper.getFixedString(mCurrentAdData?.name, city)

        // With no matching ad, visibility is left unchanged.
        if (null == mCurrentAdData) {
            return
        } else {
            visibility = View.VISIBLE
        }

        makeSureAdViewInitialized()
        mOperatorView?.refreshView(mCurrentAdData, city)
    }

    fun setOperatorCategory(module: String, category: String) {
        mOperatorModule = module
        mOperatorCategory = category
    }

    private fun handleAdClick(view: View) {
        mCurrentAdData?.executeClickAction(context, mCurrentFixedTitle)

        // Marks the index vip ad as clicked for this app run, so operatorCouldShow returns false
        // until dealWithAppStarted.
        if (mOperatorModule.equals("index") && mOperatorCategory.equals("vip")) {
            OperatorManager.operatorVIPClicked(mOperatorModule, mOperatorCategory)
            visibility = View.GONE
        }
    }

    private fun handleCloseClick(view: View) {
        // The stored close time keeps this pair hidden for the rest of the day.
        OperatorManager.operatorCloseClicked(mOperatorModule, mOperatorCategory)
        visibility = View.GONE

        RxBus.post(OperatorRefreshNowEvent(1))
    }

}
