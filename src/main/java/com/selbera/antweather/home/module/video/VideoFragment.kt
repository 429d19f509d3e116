/*
 * Hosts a little-video fragment as a tab of the home screen. initView clears all existing child
 * fragments, then places a new little-video fragment into the holder. Visibility and lifecycle
 * changes are passed on by hand: hide/show reaches the little-video fragment and every WebFragment
 * child, while pause/resume reach only the WebFragment children. A hide/show change also pauses
 * the shared player and releases audio focus.
 */
package com.selbera.antweather.home.module.video

import android.view.View
import com.selbera.antweather.R
import com.selbera.antweather.home.HomeBaseFragment
import com.draralio.sdk.ui.little.YLLittleVideoFragment
import com.draralio.sdk.ui.web.WebFragment
import lib.app.module.video.player.VideoPlayerManager
import lib.support.common.BuildConfig

class VideoFragment : HomeBaseFragment() {

    private var littleVideoFragment: YLLittleVideoFragment? = null


    override fun getLayoutId(): Int = 2131427460

    override fun initView(view: View) {
        if (null == activity) return
        try {
            // Existing children, such as ones the fragment manager restored with saved state, are
            // removed first so they don't stay under the new instance.
            for (fragment in childFragmentManager?.fragments.orEmpty()) {
                childFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
            }
        } catch (e: Throwable) {
            if (BuildConfig.DEBUG) e.printStackTrace()
        }
        try {
            littleVideoFragment = YLLittleVideoFragment.newInstance()
            if (null != littleVideoFragment) {
                try {
                    // Returning here skips the transaction if the fragment is no longer attached,
                    // since its child manager can't commit then.
                    if (!isAdded) return
                    // commitAllowingStateLoss lets this commit even after state was saved, at the
                    // cost of the change not being restored.
                    childFragmentManager.beginTransaction().replace(R.id.frag_holder, littleVideoFragment!!)
                            .commitAllowingStateLoss()
                } catch (e: Throwable) {
                    if (BuildConfig.DEBUG) e.printStackTrace()
                }
            }
        } catch (e: Throwable) {
            if (BuildConfig.DEBUG) e.printStackTrace()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        dispatchHiddenChanged(hidden)
        // This runs on both hiding and showing. Audio focus is given up only if pausing actually
        // stopped playback.
        if (VideoPlayerManager.isPlaying()) {
            try {
                VideoPlayerManager.player.pause()
            } catch (e: Throwable) {
                //ignore
            }
            if (!VideoPlayerManager.isPlaying()) {
                try {
                    VideoPlayerManager.audioManager?.abandonAudioFocus(VideoPlayerManager.audioFocusListener)
                } catch (e: Throwable) {
                    //ignore
                }
            }
        }
        try {

            for (fragment in childFragmentManager?.fragments.orEmpty()) {
                if (fragment is WebFragment) {
                    fragment.onHiddenChanged(hidden)
                }
            }
        } catch (e: Throwable) {
            if (BuildConfig.DEBUG) e.printStackTrace()
        }
        // The little-video fragment is told directly, in addition to any WebFragment children.
        littleVideoFragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Pause and resume are forwarded only to WebFragment children, not to the little-video
            // fragment.
            for (fragment in childFragmentManager?.fragments.orEmpty()) {
                if (fragment is WebFragment) {
                    fragment.onPause()
                }
            }
        } catch (e: Throwable) {
            if (BuildConfig.DEBUG) e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {

            for (fragment in childFragmentManager?.fragments.orEmpty()) {
                if (fragment is WebFragment) {
                    fragment.onResume()
                }
            }
        } catch (e: Throwable) {
            if (BuildConfig.DEBUG) e.printStackTrace()
        }
    }

    /**
     * Left empty: all content is set up eagerly in initView.
     */
    override fun onLazyLoad() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
