/*
 * Builds a tools card with two featured slots, left and right, above a grid of common tools, all
 * filled from one operator list. refreshToolsView splits the list into the tools_hot and
 * tools_common categories. The first two hot entries go to the left and right slots and are stored
 * in fields that the slot click listeners read. The common entries go to the grid adapter. The
 * card is hidden when the BusinessManager switch is off or both categories are empty.
 */
package com.selbera.antweather.home.module.calendar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.databinding.HomeMainToolsCardViewBinding
import com.selbera.antweather.home.module.calendar.adapter.OperatorToolsAdapter
import com.selbera.antweather.operator.OperatorManager
import com.selbera.antweather.operator.model.OperatorAdver
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.img.load

class OperatorToolsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = HomeMainToolsCardViewBinding.inflate(
        LayoutInflater.from(context), this)

    /* 工具-常用 */
    private lateinit var mToolsAdapter: OperatorToolsAdapter

    init {
        orientation = VERTICAL

        binding.toolsCardLeftContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // The field is read at tap time, so the tap follows whatever the latest
                // refreshToolsView stored; with no entry it does nothing.
                leftOperatorTool?.executeClickAction(context)
            }
        })
        binding.toolsCardRightContainer.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                rightOperatorTool?.executeClickAction(context)
            }
        })

        mToolsAdapter = OperatorToolsAdapter(context)
        binding.toolsCardGridView.adapter = mToolsAdapter
        binding.toolsCardGridView.setOnItemClickListener { _, _, index, _ ->
            mToolsAdapter.getItem(index)?.executeClickAction(context)
        }
    }

    /* 工具-热门 */
    private var leftOperatorTool: OperatorAdver? = null
    private var rightOperatorTool: OperatorAdver? = null

    // 获取列表中第index个的数据
    private fun getOperatorToolWithIndex(list: List<OperatorAdver>?, index: Int): OperatorAdver? {
        // Returns null for a null or empty list or an out-of-range index. For example, a hot list
        // with one entry gives a left tool and a null right tool.
        if (list.isNullOrEmpty()) {
            return null
        }
        if (index <0 || index >= list.size) {
            return null
        }
        return list[index]
    }

    // 刷新热门位置上的单个View
    private fun refreshOneHotOperator(
        operator: OperatorAdver?, imageView: ImageView?, titleView: TextView?, descView: TextView?) {
        // An empty slot is made INVISIBLE rather than GONE, so it keeps its space and the other
        // slot does not shift.
        if (operator == null) {
            imageView?.visibility = View.INVISIBLE
            titleView?.visibility = View.INVISIBLE
            descView?.visibility = View.INVISIBLE
        } else {
            imageView?.visibility = View.VISIBLE
            titleView?.visibility = View.VISIBLE
            descView?.visibility = View.VISIBLE

            imageView?.load(operator.iconUrl)
            titleView?.text = operator.name
            descView?.text = operator.desc
        }
    }

    fun refreshToolsView(operatorList: List<OperatorAdver>?) {
        // 判断工具卡片是否开启，未开启时隐藏
        if (!BusinessManager.isToolsCardEnable) {
            visibility = GONE
            return
        }

        // 获取工具的热门、常用数据
        val hotToolsData = OperatorManager.getDataWithCategory(operatorList, "tools_hot")
        val commonToolsData = OperatorManager.getDataWithCategory(operatorList, "tools_common")
        // One non-empty category is enough to show the card. For example, empty hot data with
        // common entries shows two blank slots above a filled grid, while the reverse leaves the
        // grid adapter at zero items.
        if (hotToolsData.isNullOrEmpty() && commonToolsData.isNullOrEmpty()) {
            // 主工具和常用工具都为空时直接隐藏
            visibility = GONE
            return
        }
        // Reset to VISIBLE because a previous refresh may have hidden the card.
        visibility = VISIBLE

        // 填充热门数据
        // 刷新左工具
        leftOperatorTool = getOperatorToolWithIndex(hotToolsData, 0)
        refreshOneHotOperator(leftOperatorTool,
            binding.toolsCardLeftImageView, binding.toolsCardLeftTitleView, binding.toolsCardLeftDescView)
        // 刷新右工具
        rightOperatorTool = getOperatorToolWithIndex(hotToolsData, 1)
        refreshOneHotOperator(rightOperatorTool,
            binding.toolsCardRightImageView, binding.toolsCardRightTitleView, binding.toolsCardRightDescView)
        // 填充常用数据
        mToolsAdapter.setOperatorTools(commonToolsData)
    }

}
