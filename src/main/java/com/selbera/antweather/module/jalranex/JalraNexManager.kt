/*
 * Keeps one weather background view inside a caller-supplied container and swaps it when the
 * background data changes. changeSynopticBackground builds a view through generateBackgroundView
 * and sizes it to the container. It then does one of three things: adds the view as the first
 * background, skips it when isSameBackground finds it equal to the current data, or stacks it on
 * top and hides the previous view once the new one reports ready or error. The two fields hold the
 * current view and data, and resetSynopticManager clears them so the next change is handled as a
 * first add. A play index stored in SPManager and advanced once per startup selects which
 * animation of a Background is used.
 */
package com.selbera.antweather.module.jalranex

import android.content.Context
import android.view.ViewGroup

import com.selbera.antweather.module.jalranex.dynamic.DynamicBackground
import com.selbera.antweather.module.jalranex.quiescent.QuiescentBackground
import com.selbera.antweather.module.weather.objects.weather.Background
import com.dordenia.common.log.Trace
import com.dordenia.common.storage.SPManager

object JalraNexManager {
    /**
     * Preference key for the play index, shared by getCurrentPlayIndex and
     * initializePlayIndexWhenStartup.
     */
    private const val SP_BG_CURRENT_PLAY_INDEX_KEY = "sp_bg_current_play_index_key"

    /**
     * The view currently shown in the container; the only target of pause, resume and hide calls.
     */
    private var mCurrentBackgroundView: SynopticBackground? = null
    /**
     * Data last passed to changeSynopticBackground; null means no background has been handled
     * since startup or the last reset.
     */
    private var mCurrentBackgroundData: Background? = null

    /**
     * Falls back to 0 when no index has been stored yet.
     */
    private fun getCurrentPlayIndex(): Int {
        return SPManager.getInt(
            SP_BG_CURRENT_PLAY_INDEX_KEY,
            0
        )
    }

    /**
     * Returns false when either side is null. It returns true only when type and code match and
     * either both sides have no animation for playIndex, or both have the same day and night URLs
     * and the same isDayTime value.
     */
    private fun isSameBackground(
        left: Background?,
        right: Background?,
        playIndex: Int
    ): Boolean {
        var equals = false
        if (left != null && right != null) {
            if (left.type == right.type && left.code == right.code) {
                val leftAnimate = left.getCurrentAnimate(playIndex)
                val rightAnimate = right.getCurrentAnimate(playIndex)
                // With no animation on either side, isDayTime is not compared at all.
                if (leftAnimate == null && rightAnimate == null) {
                    equals = true
                } else if (leftAnimate != null && rightAnimate != null) {
                    if (leftAnimate.dayAnimUrl == rightAnimate.dayAnimUrl && leftAnimate.nightAnimUrl == rightAnimate.nightAnimUrl) {
                        val leftDay = left.isDayTime
                        val rightDay = right.isDayTime
                        if (leftDay == rightDay) {
                            equals = true
                        }
                    }
                }
            }
        }
        return equals
    }

    /**
     * Type 1 gives a DynamicBackground, and every other type falls through to QuiescentBackground;
     * a null context or background yields null.
     */
    private fun generateBackgroundView(
        context: Context?,
        background: Background?,
        playIndex: Int
    ): SynopticBackground? {
        val backgroundView: SynopticBackground?
        backgroundView = if (context != null && background != null) {
            when (background.type) {
                1 -> {
                    DynamicBackground(context).apply {
                        setBackground(background, playIndex)
                    }
                }
                0 -> {
                    QuiescentBackground(context).apply {
                        setBackground(background, playIndex)
                    }
                }
                else -> {
                    QuiescentBackground(context).apply {
                        setBackground(background, playIndex)
                    }
                }
            }
        }  else {
            null
        }
        return backgroundView
    }

    /**
     * Builds a new instance on every read, with type 0 and code "-1", so generateBackgroundView
     * turns it into a QuiescentBackground.
     */
    val defaultBackground: Background
        get() = Background().apply {
            type = 0
            code = "-1"
        }

    fun changeSynopticBackground(
        bgContainer: ViewGroup?,
        background: Background?,
        animate: Boolean = true
    ) {
        if (bgContainer == null || background == null) {
            return
        }

        // Read on every call, so a value changed in storage takes effect on the next change.
        val playIndex = getCurrentPlayIndex()
        Trace.e(
            "JalraNexManager",
            "changeSynopticBackground => " +
                    "type=${background.type}, " +
                    "code=${background.code}, " +
                    "index=$playIndex"
        )
        val backgroundView: SynopticBackground? = generateBackgroundView(bgContainer.context, background, playIndex)
        // Uses the container's measured size, which is 0 by 0 if the container has not been
        // measured yet.
        backgroundView?.initBackground(bgContainer.measuredWidth, bgContainer.measuredHeight)

        // 完成背景初始化后才开始赋值
        if (backgroundView == null) {
            Trace.e(
                "JalraNexManager",
                "changeSynopticBackground => 创建背景失败"
            )
            // On failure the old view is only hidden; it stays as mCurrentBackgroundView, so later
            // pause and resume calls still reach it.
            mCurrentBackgroundView?.smoothToHide()
        } else {
            // The first-add test looks at the stored data, not the view, so after
            // resetSynopticManager the new view is added without hiding anything.
            if (mCurrentBackgroundData == null) {
                Trace.e(
                    "JalraNexManager",
                    "changeSynopticBackground => 首次添加背景"
                )

                bgContainer.addView(backgroundView)
                backgroundView.smoothToShow(animate)
                mCurrentBackgroundView = backgroundView
            } else if (isSameBackground(background, mCurrentBackgroundData, playIndex)) {
                Trace.e(
                    "JalraNexManager",
                    "changeSynopticBackground => 当前背景一致"
                )
            } else {
                Trace.e(
                    "JalraNexManager",
                    "changeSynopticBackground => 当前背景不一致"
                )
                // Captured before the field is overwritten, so the callback hides the view that
                // was on screen, not the new one.
                val oldBackgroundView = mCurrentBackgroundView
                bgContainer.addView(backgroundView)
                // The old view stays visible until the new one reports ready or error, which
                // avoids an empty frame between the two.
                backgroundView.smoothToShow(animate, object : SynopticBackground.ReadyCallback {
                    override fun ready() {
                        oldBackgroundView?.smoothToHide()
                    }

                    override fun error() {
                        oldBackgroundView?.smoothToHide()
                    }
                })
                mCurrentBackgroundView = backgroundView
            }
        }
        // Reached on every path after the null check, including creation failure and the equal
        // case.
        mCurrentBackgroundData = background
    }

    fun resumeSynopticBackground() {
        mCurrentBackgroundView?.resumeAnimation()
    }

    fun pauseSynopticBackground() {
        mCurrentBackgroundView?.pauseAnimation()
    }

    /**
     * Pauses the view but leaves it attached to its container; only the references are dropped.
     */
    fun resetSynopticManager() {
        mCurrentBackgroundData = null
        val backgroundView = mCurrentBackgroundView
        backgroundView?.pauseAnimation()
        mCurrentBackgroundView = null
    }

    fun isCurrentHasBackground(): Boolean {
        return mCurrentBackgroundData != null
    }

    /**
     * Advances the stored index by one each time it is called: a missing value (-1) or
     * Int.MAX_VALUE becomes 0, and a stored 4 becomes 5.
     */
    fun initializePlayIndexWhenStartup() {
        val currentPlayIndex = SPManager.getInt(
            SP_BG_CURRENT_PLAY_INDEX_KEY,
            -1
        )
        val newPlayIndex = if (currentPlayIndex >= 0 && currentPlayIndex < Int.MAX_VALUE) {
            currentPlayIndex + 1
        } else {
            0
        }
        SPManager.putInt(
            SP_BG_CURRENT_PLAY_INDEX_KEY,
            newPlayIndex
        )
    }

}
