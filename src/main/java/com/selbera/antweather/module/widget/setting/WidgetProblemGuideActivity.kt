/*
 * Shows two four-column grids of widget troubleshooting entries, one filled from the guide data
 * manager's phone mode list and one from its safe app list. Each grid has its own
 * ProblemGuideAdapter, which inflates one item layout per entry and fills it with the entry's name
 * and icon resource. Tapping an entry looks it up by position in the adapter that was tapped. It
 * then opens WidgetImageGuideActivity with a bundle built from that entry's title and image id.
 * Every override reads the binding with !!, so each one relies on the binding being set before it
 * runs.
 */
package com.selbera.antweather.module.widget.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.ActivityWidgetProblemGuideBinding
import com.selbera.antweather.module.widget.setting.objects.WidgetGuideData
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.utils.AppUtils

class WidgetProblemGuideActivity : KiiBaseActivity<ActivityWidgetProblemGuideBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ActivityWidgetProblemGuideBinding {
        return ActivityWidgetProblemGuideBinding.inflate(inflater)
    }

    /**
     * Returns the status holder view from the layout; the !! throws if the binding is not yet set.
     */
    override fun provideStatusBarView(): View? {
        return binding!!.widgetProblemGuideStatusHolderView
    }

    override fun onViewInitialized() {
        // The back view in the title area passes this activity's class to
        // ActivityStackManager.finish instead of calling finish() directly.
        binding!!.widgetProblemGuideTitleBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(WidgetProblemGuideActivity::class.java)
            }
        })

        // Both adapters read their lists from the same WidgetGuideDataManager object.
        val dataManager = WidgetGuideDataManager
        val modeAdapter = ProblemGuideAdapter(this, dataManager.phoneModeList)
        // A span count of 4 places four entries per row, so six entries, for example, fill one
        // full row and two cells of a second.
        binding!!.widgetProblemGuideRecyclerView1.layoutManager = GridLayoutManager(this, 4)
        binding!!.widgetProblemGuideRecyclerView1.adapter = modeAdapter
        modeAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getItem returns a nullable value, and a null entry leaves the tap without
                // effect.
                val data = modeAdapter.getItem(position)
                if (data != null) {
                    AppUtils.startActivitySafety(
                        this@WidgetProblemGuideActivity, WidgetImageGuideActivity::class.java,
                        WidgetImageGuideActivity.generateBundle(data.title, data.imageId)
                    )
                }
            }
        })

        // Repeats the same setup for the safe app list, with its own adapter, so that tapped
        // positions map into that list and not the phone mode list.
        val safeAdapter = ProblemGuideAdapter(this, dataManager.safeAppList)
        binding!!.widgetProblemGuideRecyclerView2.layoutManager = GridLayoutManager(this, 4)
        binding!!.widgetProblemGuideRecyclerView2.adapter = safeAdapter
        safeAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data = safeAdapter.getItem(position)
                if (data != null) {
                    AppUtils.startActivitySafety(
                        this@WidgetProblemGuideActivity, WidgetImageGuideActivity::class.java,
                        WidgetImageGuideActivity.generateBundle(data.title, data.imageId)
                    )
                }
            }
        })
    }

    /**
     * A null dataList is passed on to BaseRecyclerAdapter as it is.
     */
    class ProblemGuideAdapter(context: Context, dataList: MutableList<WidgetGuideData>?) :
        BaseRecyclerAdapter<WidgetGuideData, ProblemGuideAdapter.GuideViewHolder>(context, dataList) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
            val itemView =
                LayoutInflater.from(mContext).inflate(R.layout.item_widget_problem_guide, parent, false)
            return GuideViewHolder(itemView)
        }

        override fun onBindViewHolder(viewHolder: GuideViewHolder, position: Int) {
            // The base call runs first, and then the entry at the same position is drawn into the
            // holder.
            super.onBindViewHolder(viewHolder, position)

            val data = getItem(position)
            refreshViewHolder(viewHolder, data)
        }

        /**
         * Skips null entries and any view missing from the item layout, leaving those views
         * untouched, so a recycled holder would keep showing its earlier entry's content.
         */
        private fun refreshViewHolder(viewHolder: GuideViewHolder, data: WidgetGuideData?) {
            if (data == null) {
                return
            }
            if (viewHolder.textView != null) {
                viewHolder.textView!!.text = data.name
            }

            if (viewHolder.imageView != null) {
                viewHolder.imageView!!.setImageResource(data.iconId)
            }
        }

        /**
         * Looks up its text and image views once, when it is created, so binding never searches
         * the layout again; findViewById leaves either field null if its id is absent from the
         * item layout.
         */
        class GuideViewHolder : RecyclerView.ViewHolder {
            public var textView: TextView? = null
            public var imageView: ImageView? = null

            public constructor(itemView: View) : super(itemView) {
                textView =
                    itemView.findViewById(R.id.widget_problem_guide_item_text_view)
                imageView =
                    itemView.findViewById(R.id.widget_problem_guide_item_image_view)
            }
        }
    }
}
