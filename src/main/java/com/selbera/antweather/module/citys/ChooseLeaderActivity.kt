/*
 * Second step of the chooser: shows the leader names ChinaCityService lists for one province in a
 * three-column grid and forwards a tapped name to ChooseCityActivity. The province and source
 * arrive as intent extras through startActivity and are read in onViewInitialized.
 * performDataRequest then uses the province to fill the adapter. This screen stays open on a tap,
 * so it remains behind the city screen until that screen finishes the chain or the back button
 * closes it.
 */
package com.selbera.antweather.module.citys

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.assitant.QuickClickViewHelper
import com.selbera.antweather.databinding.ActivityChooseLeaderBinding
import com.selbera.antweather.module.citys.adapter.LeaderAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.database.service.ChinaCityService

class ChooseLeaderActivity : KiiBaseActivity<ActivityChooseLeaderBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(ctx: Context?, province: String? ,sourceFrom: String?) {
            // Without a context nothing is launched.
            ctx ?: return
            val intent = Intent(ctx, ChooseLeaderActivity::class.java)
            intent.putExtra("PROVINCE", province)
            intent.putExtra("start_origin_key", sourceFrom)
            ctx.startActivity(intent)
        }
    }

    private var mProvince: String? = null
    private var mSourceFrom: String? = null
    private var mLeaderAdapter: LeaderAdapter? = null

    override fun onViewInitialized() {
        intent?.let {
            mProvince = it.getStringExtra("PROVINCE")
            mSourceFrom = it.getStringExtra("start_origin_key")
        }
        binding.tvProvince.text = mProvince
        mLeaderAdapter = LeaderAdapter(this, arrayListOf())
        binding.recyclerLeaderCity.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerLeaderCity.adapter = mLeaderAdapter
        mLeaderAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                if (!QuickClickViewHelper.isQuickDoubleClick()) {
                    // A null item is still passed on, and ChooseCityActivity then queries with a
                    // null leader.
                    val leader = mLeaderAdapter?.getItem(position)
                    ChooseCityActivity.startActivity(
                        this@ChooseLeaderActivity,
                        mProvince,
                        leader,
                        mSourceFrom
                    )
                }
            }
        })
        binding.rlBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Finishes this instance only, unlike ChooseCityActivity, which finishes by class.
                ActivityStackManager.finish(this@ChooseLeaderActivity)
            }
        })
    }

    /**
     * Needs mProvince from onViewInitialized; it is the only filter on the query.
     */
    override fun performDataRequest() {
        val dataList: List<String>? =
            ChinaCityService.queryAllLeaderChinaCity(
                mProvince
            )
        // A null result leaves the adapter as it was rather than clearing it.
        dataList?.toMutableList()?.let {
            mLeaderAdapter?.setAdapterData(it)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseLeaderBinding {
        return ActivityChooseLeaderBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View {
        return binding.statusView
    }

}
