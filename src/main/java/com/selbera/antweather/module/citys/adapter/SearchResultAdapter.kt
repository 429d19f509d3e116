/*
 * Shows search results whose colorMsg is HTML markup, rendering it as styled text in each
 * item_search_city_result row. The holder finds the name view once, and each bind parses the
 * current item's markup and replaces the row text.
 */
package com.selbera.antweather.module.citys.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.module.citys.bean.ChinaColorCity

class SearchResultAdapter(context: Context, dataList: MutableList<ChinaColorCity>) :
    BaseRecyclerAdapter<ChinaColorCity, SearchResultAdapter.SearchResultHolder>(
        context,
        dataList
    ) {

    class SearchResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCity: TextView? = itemView.findViewById(R.id.tv_search_city_name)
    }

    private fun setData(holder: SearchResultHolder?, item: ChinaColorCity?) {
        // The flag-taking fromHtml overload exists only from API 24 (N); older devices use the
        // one-argument form, and legacy mode matches its parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A null item or colorMsg becomes an empty string, so the row shows nothing instead of
            // failing.
            holder?.tvCity?.text =
                Html.fromHtml(item?.colorMsg ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            holder?.tvCity?.text =
                Html.fromHtml(item?.colorMsg ?: "")
        }
    }

    override fun onBindViewHolder(holder: SearchResultHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        setData(holder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.item_search_city_result, parent, false)
        return SearchResultHolder(itemView)
    }
}
