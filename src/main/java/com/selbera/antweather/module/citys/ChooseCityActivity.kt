/*
 * Lists, in a three-column grid, the cities ChinaCityService returns for one leader name, and
 * turns a tap into adding that city through MenuCityChangeHelper and getting back to
 * HomePageActivity. The companion startActivity packs province, leader and source into intent
 * extras. onViewInitialized reads them back, fills the two labels and wires an initially empty
 * CityAdapter, and performDataRequest then loads the rows. When the home screen is already running
 * the stack is unwound to it; otherwise a new one is started and the chooser screens are finished.
 */
package com.selbera.antweather.module.citys

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.assitant.QuickClickViewHelper
import com.selbera.antweather.databinding.ActivityChooseCityBinding
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.module.citys.adapter.CityAdapter
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.database.service.ChinaCityService

class ChooseCityActivity : KiiBaseActivity<ActivityChooseCityBinding>() {

    companion object {
        @JvmStatic
        fun startActivity(ctx: Context?, province: String?, leader: String?, sourceFrom: String?) {
            // A null context starts nothing and returns silently.
            ctx ?: return
            val intent = Intent(ctx, ChooseCityActivity::class.java)
            // These extra keys must match the ones read in onViewInitialized, or the fields stay
            // null.
            intent.putExtra("PROVINCE", province)
            intent.putExtra("LEADER", leader)
            intent.putExtra("start_origin_key", sourceFrom)
            ctx.startActivity(intent)
        }
    }

    private var mProvince: String? = null
    /**
     * Key for the city query in performDataRequest, so that call depends on onViewInitialized
     * having filled it first.
     */
    private var mLeaderCity: String? = null
    private var mSourceFrom: String? = null
    private var mCityAdapter: CityAdapter? = null

    override fun onViewInitialized() {
        intent?.let {
            mProvince = it.getStringExtra("PROVINCE")
            mLeaderCity = it.getStringExtra("LEADER")
            mSourceFrom = it.getStringExtra("start_origin_key")
        }
        binding.tvProvince.text = mProvince
        binding.tvLeader.text = mLeaderCity
        mCityAdapter = CityAdapter(this, arrayListOf())
        binding.menuMiddleCityRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.menuMiddleCityRecyclerView.adapter = mCityAdapter
        mCityAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Fast repeat taps are dropped so one selection does not add the city or open the
                // home screen twice.
                if (!QuickClickViewHelper.isQuickDoubleClick()) {
                    // A null item skips the whole action, so nothing is added and no navigation
                    // happens.
                    mCityAdapter?.getItem(position)?.let {
                        MenuCityChangeHelper.addMenuCityWithChinaCity(it)
                        // If HomePageActivity is already alive, the stack is unwound back to it
                        // instead of starting it again.
                        if (AppUtils.isActivityRunning(
                                this@ChooseCityActivity,
                                HomePageActivity::class.java
                            )
                        ) {
                            ActivityStackManager.back(HomePageActivity::class.java)
                        } else {
                            HomePageActivity.startActivity(
                                this@ChooseCityActivity,
                                mSourceFrom
                            )
                            // Closes this screen and the two chooser screens before it, so back
                            // from the new home screen does not return into the selection flow.
                            ActivityStackManager.finish(ChooseCityActivity::class.java)
                            ActivityStackManager.finish(ChooseLeaderActivity::class.java)
                            ActivityStackManager.finish(ChooseProvinceActivity::class.java)
                        }
                    }
                }
            }
        })
        binding.rlBack?.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(ChooseCityActivity::class.java)
            }
        })
    }

    override fun performDataRequest() {
        // A null result is forwarded as null; what the adapter does with it is left to
        // setAdapterData.
        val dataList = ChinaCityService.queryAllCityChinaCity(mLeaderCity)
        mCityAdapter?.setAdapterData(dataList?.toMutableList())
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseCityBinding {
        return ActivityChooseCityBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View {
        return binding.statusView
    }

}
