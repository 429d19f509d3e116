/*
 * Shows a grid of fortune-telling tool entries taken from the operator list under the category
 * tools_cesuan. refreshReckonView hides the whole card when the BusinessManager switch is off or
 * that category has no entries. Otherwise it makes the card visible and hands the entries to an
 * OperatorToolsAdapter. On a tap, the adapter's getItem supplies the entry whose click action
 * runs.
 */
package com.selbera.antweather.home.module.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.databinding.HomeMainReckonCardViewBinding
import com.selbera.antweather.home.module.calendar.adapter.OperatorToolsAdapter
import com.selbera.antweather.operator.OperatorManager
import com.selbera.antweather.operator.model.OperatorAdver

class OperatorReckonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = HomeMainReckonCardViewBinding.inflate(
        LayoutInflater.from(context), this)

    /* 工具-算卦 */
    private lateinit var mToolsAdapter: OperatorToolsAdapter

    init {
        orientation = VERTICAL

        mToolsAdapter = OperatorToolsAdapter(context)
        // The adapter is created and attached once; later refreshes only replace its list.
        binding.reckonCardGridView.adapter = mToolsAdapter
        binding.reckonCardGridView.setOnItemClickListener { _, _, index, _ ->
            mToolsAdapter.getItem(index)?.executeClickAction(context)
        }
    }

    fun refreshReckonView(operatorList: List<OperatorAdver>?) {
        // 判断算卦是否开启，未开启时隐藏
        if (!BusinessManager.isCalculateOperationEnable) {
            visibility = GONE
            return
        }

        // 获取算卦工具的数据
        val toolsData = OperatorManager.getDataWithCategory(operatorList, "tools_cesuan")
        if (toolsData.isNullOrEmpty()) {
            // 运营数据为空时隐藏
            visibility = GONE
            return
        }
        // Set back to VISIBLE on each successful refresh, because an earlier call may have hidden
        // the card.
        visibility = VISIBLE

        // 填充数据
        mToolsAdapter.setOperatorTools(toolsData)
    }

}
