/*
 * Shows a city air-quality ranking. The launch extras carry a leader name and a city id.
 * performDataRequest shows a loading state and asks AqiRankManager for the ranking in the current
 * sort order. The success callback caches the city list and rank, fills the best and worst cards,
 * hands the list to AqiRankAdapter and scrolls toward the ranked city. Toggling the sort reverses
 * the cached list in place instead of requesting again. mRealHeight is measured after layout and
 * supplies the scroll offset, so a response that arrives before that measurement scrolls with
 * offset 0.
 */
package com.selbera.antweather.home.module.aqi

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.selbera.antweather.R
import com.selbera.antweather.common.date.DateManager
import com.selbera.antweather.databinding.ActivityAqiRankBinding
import com.selbera.antweather.home.module.aqi.adapter.AqiRankAdapter
import com.selbera.antweather.home.module.aqi.manager.AqiRankManager
import com.selbera.antweather.home.module.aqi.objects.AqiRankData
import com.selbera.antweather.module.weather.constant.MgrAirQuality
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.util.Collections

class AqiRankActivity : KiiBaseActivity<ActivityAqiRankBinding>() {

    companion object {

        /**
         * Order type sent to AqiRankManager: "1" while mIsASCSort is true (best air first), "2"
         * otherwise.
         */
        private const val ORDER_TYPE_ASC = "1"
        private const val ORDER_TYPE_DES = "2"

        @JvmStatic
        fun startAqiRankActivity(context: Context?, leaderName: String?, cityId: String?) {
            // A null context launches nothing; a null leader name or city id is sent as an empty
            // string, so onHandleArguments reads "" rather than null for screens started here.
            context ?: return

            val intent = Intent(context, AqiRankActivity::class.java)
            intent.putExtra("AQI_LEADER_NAME", leaderName ?: "")
            intent.putExtra("AQI_CITY_ID", cityId ?: "")
            context.startActivity(intent)
        }

    }

    /**
     * Height in pixels of the area below aqiRankRlDesc, set by calcViewCardHeight; half of it is
     * the offset from the list's top edge when scrolling to the ranked city, and it stays 0 until
     * the posted measurement runs.
     */
    private var mRealHeight = 0

    private var mCityLeaderName: String? = null

    // 城市CityId
    private var mCityId: String? = null

    private var mAqiRankAdapter: AqiRankAdapter? = null

    private var mCenterLayoutManager: LinearLayoutManager? = null

    // true为空气最优，false为空气最差
    private var mIsASCSort: Boolean = true

    /**
     * Same list object as the last response's aqiCityList; the sort toggle reverses it in place.
     */
    private var mRankCityList: List<AqiRankData.AqiRankItem>? = null

    /**
     * Rank of the current city from the response, 0 when absent; compared with the adapter's item
     * count to pick a scroll target.
     */
    private var mRankPos = 0

    /**
     * Keys must match those written by startAqiRankActivity.
     */
    override fun onHandleArguments(bundle: Bundle?) {
        mCityLeaderName = bundle?.getString("AQI_LEADER_NAME")
        mCityId = bundle?.getString("AQI_CITY_ID")
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized() {

        // The adapter starts empty and gets data only on a successful request; the layout manager
        // is kept so the success callback can scroll with an offset.
        mAqiRankAdapter = AqiRankAdapter(this@AqiRankActivity, mutableListOf())
        mCenterLayoutManager = LinearLayoutManager(this@AqiRankActivity)
        binding.aqiRankCityRv.layoutManager = mCenterLayoutManager
        // Hairline divider: 0.5 dp converted to pixels and truncated to Int, in semi-transparent
        // white.
        binding.aqiRankCityRv.addItemDecoration(HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#1affffff")).size(
                UIUtils.dp2px(0.5f).toInt()).build())
        binding.aqiRankCityRv.adapter = mAqiRankAdapter

        binding.aqiRankRlBack.setOnClickListener(object : OnMultiClickListener(){
            override fun onMultiClick(view: View?) {
                try {
                    ActivityStackManager.finish(AqiRankActivity::class.java)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })

        // The stamp uses the device clock at view setup, not a time from the response.
        binding.aqiRankTvPublishTime.text =
            "${DateManager.getFormatTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm")}更新"

        binding.aqiRankLlRankSort.setOnClickListener(object : OnMultiClickListener(500L){
            override fun onMultiClick(view: View?) {
                try {
                    // Flip the flag first so the label, the arrow icon and any later request all
                    // follow the new order.
                    mIsASCSort = !mIsASCSort
                    binding.aqiRankTvSortName.text = if (mIsASCSort) "空气最优" else "空气最差"
                    if (mIsASCSort) {
                        binding.aqiRankIvSort.setImageResource(R.mipmap.aqi_rank_icon_aqi_good_arrow)
                    } else {
                        binding.aqiRankIvSort.setImageResource(R.mipmap.aqi_rank_icon_aqi_bad_arrow)
                    }
                    // Reverse the cached list instead of fetching the other order: a list cached
                    // best-first as ranks 1..N becomes N..1, and the view then returns to the top.
                    mRankCityList?.let { Collections.reverse(it) }
                    mAqiRankAdapter?.notifyDataSetChanged()
                    binding.aqiRankCityRv.scrollToPosition(0)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }
        })

        // Called during view setup, but the value only arrives later through the posted runnable.
        calcViewCardHeight(this@AqiRankActivity)

    }

    /**
     * mRealHeight is the screen height minus the status bar, minus the navigation bar when shown,
     * minus the bottom of aqiRankRlDesc. Example: a 2340 screen, 80 status bar, 130 navigation bar
     * and bottom 600 give 1530, so the scroll offset becomes 765.
     */
    private fun calcViewCardHeight(context: Context) {
        if(context !is FragmentActivity) return
        // Posted so that aqiRankRlDesc has been laid out and its bottom is measured.
        binding.aqiRankRlDesc.post {
            val bottom = binding.aqiRankRlDesc.bottom
            if (UIUtils.isNavigationBarCurrentShow(context)) {
                mRealHeight = UIUtils.getRealScreenHeight(context) - UIUtils.getNavigationBarHeight() - UIUtils.getStatusBarHeight() - bottom
            } else {
                mRealHeight = UIUtils.getRealScreenHeight(context) - UIUtils.getStatusBarHeight() - bottom
            }
        }
    }

    /**
     * Loading state first; the request callback replaces it with content or the empty state.
     */
    override fun performDataRequest() {
        showLoadingView()
        startRequestAqiRankData()
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAqiRankBinding =
        ActivityAqiRankBinding.inflate(inflater)

    override fun isStatusBarDarkMode(): Boolean = false

    override fun provideStatusBarView(): View = binding.aqiRankStatusView

    /**
     * Fills the best and worst cards from the first and last list entries, so which city is which
     * follows the current order. A single city fills both cards, a null or empty list leaves them
     * untouched, and a null AQI value is shown and coloured as 0.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshGoodAndBadCityView() {
        try {
            val cityList = mRankCityList
            if (cityList.isNullOrEmpty()) return
            if (cityList.size == 1) {
                val cityOrc = cityList[0]

                binding.aqiRankIvAqiGood.setColorFilter(MgrAirQuality.getAirQualityColor(cityOrc.aqiValue ?: 0))
                binding.aqiRankIvAqiBad.setColorFilter(MgrAirQuality.getAirQualityColor(cityOrc.aqiValue ?: 0))

                binding.aqiRankTvGoodCity.text = cityOrc.cityName ?: ""
                binding.aqiRankTvBadCity.text = cityOrc.cityName ?: ""

                val airQuality = MgrAirQuality.getAirQualityDesc(cityOrc.aqiValue ?: 0, true)
                binding.aqiRankTvGoodAqi.text = "$airQuality ${cityOrc.aqiValue ?: 0}"
                binding.aqiRankTvBadAqi.text = "$airQuality ${cityOrc.aqiValue ?: 0}"
            } else {
                val topCityOrc = cityList[0]
                val bottomCityOrc = cityList[cityList.size - 1]

                binding.aqiRankIvAqiGood.setColorFilter(MgrAirQuality.getAirQualityColor(topCityOrc.aqiValue ?: 0))
                binding.aqiRankIvAqiBad.setColorFilter(MgrAirQuality.getAirQualityColor(bottomCityOrc.aqiValue ?: 0))

                binding.aqiRankTvGoodCity.text = topCityOrc.cityName ?: ""
                binding.aqiRankTvBadCity.text = bottomCityOrc.cityName ?: ""

                val topAirQuality = MgrAirQuality.getAirQualityDesc(topCityOrc.aqiValue ?: 0, true)
                binding.aqiRankTvGoodAqi.text = "$topAirQuality ${topCityOrc.aqiValue ?: 0}"

                val bottomAirQuality =
                    MgrAirQuality.getAirQualityDesc(bottomCityOrc.aqiValue ?: 0, true)
                binding.aqiRankTvBadAqi.text = "$bottomAirQuality ${bottomCityOrc.aqiValue ?: 0}"
            }

        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }

    }

    /**
     * Besides the content container, this also makes the time stamp, comparison panel, description
     * and list visible.
     */
    private fun showContentView() {
        binding.airRankLoadingLayout.visibility = View.GONE
        binding.airRankContentLayout.visibility = View.VISIBLE
        binding.aqiRankTvPublishTime.visibility = View.VISIBLE
        binding.aqiRankConsPk.visibility = View.VISIBLE
        binding.aqiRankRlDesc.visibility = View.VISIBLE
        binding.aqiRankCityRv.visibility = View.VISIBLE
    }

    /**
     * Neither content nor the loading indicator remains; the failure toast is the only feedback.
     */
    private fun showEmptyView() {
        binding.airRankLoadingLayout.visibility = View.GONE
        binding.airRankContentLayout.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.airRankLoadingLayout.visibility = View.VISIBLE
        binding.airRankContentLayout.visibility = View.GONE
    }

    private fun startRequestAqiRankData() {
        // mIsASCSort starts true, so the first request asks for order "1".
        val orderType = if (mIsASCSort) ORDER_TYPE_ASC else ORDER_TYPE_DES
        AqiRankManager.requestAqiRankData(
            orderType,
            mCityId,
            object : AqiRankManager.AqiRankRequestListener {
                override fun onAqiRankRequestSuccess(data: AqiRankData?) {
                    // Content becomes visible before any checks, so a null or empty response still
                    // shows the content area with unfilled cards.
                    showContentView()
                    mRankCityList = data?.aqiCityList
                    mRankPos = data?.rankInfo?.cityRank ?: 0

                    refreshGoodAndBadCityView()
                    // The summary refresh runs before this return; with null data it also returns
                    // early, because the cached list is null.
                    data ?: return

                    if (data.aqiCityList.isNullOrEmpty()) return

                    if (null != mAqiRankAdapter) {
                        mAqiRankAdapter?.setAqiAdapterData(
                            data.aqiCityList,
                            mCityLeaderName ?: ""
                        )
                        // When itemCount is 10, rank 10 scrolls to position 9 and rank 3 scrolls
                        // to position 3; a rank above the item count leaves the list where it is.
                        // The offset is half of mRealHeight.
                        if (mRankPos == (mAqiRankAdapter?.itemCount ?: 0)) {
                            mCenterLayoutManager?.scrollToPositionWithOffset(
                                mRankPos - 1,
                                mRealHeight / 2
                            )
                        } else if (mRankPos < (mAqiRankAdapter?.itemCount ?: 0)) {
                            mCenterLayoutManager?.scrollToPositionWithOffset(
                                mRankPos,
                                mRealHeight / 2
                            )
                        }
                    }
                }

                // Failure hides both loading and content and shows a timeout toast; errorCode and
                // message are not used.
                override fun onAqiRankRequestFailed(errorCode: Int, message: String?) {
                    showEmptyView()
                    ToastUtils.showToastShort("榜单加载超时，请稍后再试...")
                }
            })
    }

}
