/*
 * Dialog for picking one reminder city from the user's chosen cities, shown as a two-column grid.
 * The adapter starts with the stored reminder city as its selection, and a tap only moves that
 * selection inside the adapter. Confirm passes currentSelect, which may be null, to the listener
 * and then closes. Cancel closes without calling the listener. The dialog stores nothing itself,
 * so the listener set through setSelectListener decides what to do with the choice.
 */
package com.selbera.antweather.home.module.menu.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.databinding.SelectRemindCityDialogBinding
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.menu.adapter.RemindCityAdapter
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.MenuCityService

class SelectRemindCityDialog : KiiBaseDialog<SelectRemindCityDialogBinding>() {

    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerAdapter: RemindCityAdapter? = null
    private var mSelectListener: RemindCitySelectListener? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        if (context == null) {
            return
        }
        mRecyclerView = binding.selectRemindCityRecyclerView
        val context = requireContext()
        // The initial selection is read before the list is filled. If the stored city is not among
        // the chosen cities, no row shows the selected icon until the user taps one.
        mRecyclerAdapter =
            RemindCityAdapter(context, MenuCityService.queryReminderCity())
        mRecyclerView?.adapter = mRecyclerAdapter
        mRecyclerView?.layoutManager = GridLayoutManager(context, 2)
        mRecyclerAdapter?.setAdapterData(HomeCityDataManager.getAllChooseCities().toMutableList())
        mRecyclerAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                mRecyclerAdapter?.setSelectCity(mRecyclerAdapter?.getItem(position))
            }
        })
        binding.selectRemindCityCancelView.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // host has already saved its state.
                dismissAllowingStateLoss()
            }
        })
        binding.selectRemindCityConfirmView.setOnClickListener(object :
            OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // With no listener set, confirm only closes the dialog, just like cancel.
                if (mSelectListener != null) {
                    mSelectListener!!.onRemindCitySelected(mRecyclerAdapter?.currentSelect)
                }
                dismissAllowingStateLoss()
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): SelectRemindCityDialogBinding {
        return SelectRemindCityDialogBinding.inflate(inflater, container, attachToParent)
    }


    /**
     * The listener is kept only in this field and is not saved with instance state, so it must be
     * set again after the dialog is recreated.
     */
    fun setSelectListener(selectListener: RemindCitySelectListener?) {
        mSelectListener = selectListener
    }

    interface RemindCitySelectListener {
        fun onRemindCitySelected(city: DBMenuCity?)
    }
}
