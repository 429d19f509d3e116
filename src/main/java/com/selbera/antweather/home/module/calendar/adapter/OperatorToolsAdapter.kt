/*
 * Backs a grid of operator entries, where each cell shows one OperatorAdver's name and icon.
 * setOperatorTools replaces the whole list and tells the attached view to redraw. getView reuses a
 * recycled cell when one is passed in, finding its views through the ViewHolder stored in the
 * cell's tag, and inflates a new cell only otherwise. Until setOperatorTools gets a non-null list,
 * the adapter reports zero items.
 */
package com.selbera.antweather.home.module.calendar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.selbera.antweather.R
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.img.load

internal class OperatorToolsAdapter(
        private val context: Context
) : BaseAdapter() {

    private var data: List<OperatorAdver>? = null

    override fun getCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Returns null for any position outside 0 until count, so click handlers can use a safe call.
     * The !! is reached only when count is positive, which means data is non-null.
     */
    override fun getItem(position: Int): OperatorAdver? {
        return if (position in 0 until count) {
            data!![position]
        } else null
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val view: View
        if (convertView != null) {
            view = convertView
            // The tag is set only in the inflate branch below, so a recycled view here is expected
            // to be one this adapter created.
            holder = view.tag as ViewHolder
        } else {
            holder = ViewHolder()
            view = View.inflate(context, R.layout.operator_tools_item_view, null)
            holder.imageView = view.findViewById(R.id.operator_tools_item_image_view)
            holder.textView = view.findViewById(R.id.operator_tools_item_text_view)
            view.tag = holder
        }
        refreshOneViewHolder(holder, getItem(position))
        return view
    }

    private fun refreshOneViewHolder(holder: ViewHolder, adver: OperatorAdver?) {
        // A null item leaves the recycled cell's previous text and icon in place.
        adver ?: return
        holder.textView?.text = adver.name
        holder.imageView?.load(adver.iconUrl)
    }

    class ViewHolder {
        var imageView: ImageView? = null
        var textView: TextView? = null
    }

    /**
     * Keeps the caller's list reference rather than copying it; passing null empties the grid.
     */
    fun setOperatorTools(data: List<OperatorAdver>?) {
        this.data = data
        notifyDataSetChanged()
    }

}
