/*
 * Shows a titled screen that stacks guide images passed in by resource id. A caller builds the
 * arguments with generateBundle. onHandleArguments reads them back into the two fields, and
 * onViewInitialized and performDataRequest then fill the title and image container from those
 * fields. Both back controls close the screen through ActivityStackManager.
 */
package com.selbera.antweather.module.widget.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.selbera.antweather.databinding.ActivityWidgetImageGuideBinding
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load

class WidgetImageGuideActivity : KiiBaseActivity<ActivityWidgetImageGuideBinding>() {
    private var mTitle: String? = null
    private var mImageIds: ArrayList<Int>? = null

    override fun onHandleArguments(arguments: Bundle?) {
        // A missing key or a null Bundle leaves the field null. generateBundle skips empty values,
        // so an empty title or list also arrives as null.
        mTitle = arguments?.getString(EXTRA_TITLE)
        mImageIds = arguments?.getIntegerArrayList(EXTRA_IMAGE_ID)
    }

    override fun provideStatusBarView(): View? {
        return binding.widgetImageGuideStatusHolderView
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetImageGuideBinding? {
        return ActivityWidgetImageGuideBinding.inflate(inflater)
    }

    override fun onViewInitialized() {
        binding.widgetImageGuideTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Finishes by class through ActivityStackManager rather than calling finish() on
                // this instance. The second back control below does the same.
                ActivityStackManager.finish(WidgetImageGuideActivity::class.java)
            }
        })
        binding.widgetImageGuideTitleView.text = mTitle
        binding.widgetImageGuideBackToLastPage.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(WidgetImageGuideActivity::class.java)
            }
        })
    }

    override fun performDataRequest() {
        val imageIds = mImageIds
        // A null list and an empty one both leave the container untouched, which covers
        // generateBundle having dropped an empty list.
        if (imageIds == null || imageIds.isEmpty()) {
            return
        }
        for (imageId in imageIds) {
            // Creates one ImageView per id in list order, so ids [a, b, c] become three children
            // in that sequence.
            val imageView = ImageView(this).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                adjustViewBounds = true
                load(imageId)
            }
            binding.widgetImageGuideContentContainer.addView(imageView)
        }

    }

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_IMAGE_ID = "extra_image_id"

        /**
         * Writes a key only for a non-empty value, so the screen cannot tell an absent title or
         * list from an empty one.
         */
        fun generateBundle(title: String?, imageIds: ArrayList<Int>?): Bundle {
            val arguments = Bundle()
            if (!title.isNullOrEmpty()) {
                arguments.putString(EXTRA_TITLE, title)
            }
            if (imageIds != null && imageIds.isNotEmpty()) {
                arguments.putIntegerArrayList(EXTRA_IMAGE_ID, imageIds)
            }
            return arguments
        }
    }
}
