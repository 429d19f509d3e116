/*
 * Lets the user pick a city through three paths: a fixed grid of hot cities whose first cell
 * starts location, a province grid filled from ChinaCityService, and a text search. Search text
 * goes to queryCitiesInChinaCityDatabase, which queries and wraps each DBChinaCity with font
 * markup on an io thread through refreshSearchData and getColorMsg, then shows the list on the
 * main thread. Picking a hot city, picking a search result or a successful location stores the
 * city through MenuCityChangeHelper, then returns to HomePageActivity if it is running or starts
 * it and finishes this screen. Location runs only after the permission helper grants it, and a
 * denial is saved in SharedPreferences so later opens skip auto-locate. mSourceFrom, read from the
 * intent before the views are set up, controls back-press handling, the back arrow and the opening
 * toast.
 */
package com.selbera.antweather.module.citys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalnevan.permission.JBPermissionHelper
import com.zalnevan.permission.JBPermissionTips
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.assitant.QuickClickViewHelper
import com.selbera.antweather.databinding.ActivityChooseProvinceBinding
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.module.citys.adapter.HotCityAdapter
import com.selbera.antweather.module.citys.adapter.ProvinceAdapter
import com.selbera.antweather.module.citys.adapter.SearchResultAdapter
import com.selbera.antweather.module.citys.bean.ChinaColorCity
import com.selbera.antweather.module.citys.objects.HotCityBean
import com.selbera.antweather.module.locate.LocationCallback
import com.selbera.antweather.module.locate.LocationExecutor
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.log.Trace
import com.dordenia.common.permission.PermissionManagerEx
import com.dordenia.common.storage.SPManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.common.widget.LoadingToast
import com.dordenia.database.core.model.DBChinaCity
import com.dordenia.database.core.model.DBMenuCity
import com.dordenia.database.service.ChinaCityService
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Arrays

class ChooseProvinceActivity : KiiBaseActivity<ActivityChooseProvinceBinding>() {

    private var mCityList: List<HotCityBean>? = null
    /**
     * The adapters are null until onViewInitialized builds them, so every listener reaches them
     * through safe calls.
     */
    private var mSearchResultAdapter: SearchResultAdapter? = null
    private var mProvinceAdapter: ProvinceAdapter? = null
    private var mHotCityAdapter: HotCityAdapter? = null

    /**
     * showLoadingDialog dismisses any previous instance before creating a new one, so this field
     * holds at most one live dialog.
     */
    private var mLoadingDialog: LoadingToast? = null
    /**
     * Created on the first startLocation call and reused afterwards, so its callback is the one
     * built that first time; doThingsWhenDestroy releases it.
     */
    private var mLocationExecutor: LocationExecutor? = null
    private val mPermissionHelper = JBPermissionHelper(this)

    /**
     * Holds the "start_origin_key" extra, which is compared with "start_origin_value_splash" and
     * "start_origin_value_menu"; any other value gets the default behavior.
     */
    private var mSourceFrom: String? = null
    private var mAutoLocate: Boolean = false

    companion object {
        private const val ARGS_AUTO_LOCATE = "args_auto_locate"
        /**
         * Key of a boolean that the permission-denied callback sets; nothing in this class clears
         * it.
         */
        private const val SP_REJECT_LOC_ONCE = "sp_reject_loc_once"

        /**
         * A null context makes the call a silent no-op, and autoLocate defaults to false so
         * callers that omit it never trigger the permission prompt.
         */
        @JvmStatic
        fun startActivity(context: Context?, from: String?, autoLocate: Boolean = false) {
            context ?: return
            val intent = Intent(context, ChooseProvinceActivity::class.java)
            intent.putExtra("start_origin_key", from)
            intent.putExtra(ARGS_AUTO_LOCATE, autoLocate)
            context.startActivity(intent)
        }

        /**
         * Read by onViewInitialized to turn off auto-locate after a recorded denial.
         */
        fun hasRejectLocationOnce(): Boolean {
            return SPManager.getBoolean(SP_REJECT_LOC_ONCE)
        }

        /**
         * Called from the permission-denied callback in startToRequestPermission.
         */
        fun setRejectLocationOnce() {
            SPManager.putBoolean(SP_REJECT_LOC_ONCE, true)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityChooseProvinceBinding {
        return ActivityChooseProvinceBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View? {
        return binding.statusView
    }

    /**
     * The extras are read before the init methods run because initCommonProvince uses mSourceFrom
     * to decide whether the back arrow shows.
     */
    override fun onViewInitialized() {
        mSourceFrom = intent?.getStringExtra("start_origin_key")
        mAutoLocate = intent?.getBooleanExtra(ARGS_AUTO_LOCATE, false) ?: false
        // A saved denial overrides the caller's autoLocate, so the prompt is not raised on its own
        // again; the locate cell in the hot grid can still request it.
        if (hasRejectLocationOnce()) {
            mAutoLocate = false
        }

        initHotData()
        initCommonProvince()
        initSearch()

        // The permission request comes after the grids and search are set up, so a quick grant
        // finds the views ready.
        if (mAutoLocate) {
            startToRequestPermission()
        }

        // The hint toast shows only for a splash launch without auto-locate, which leaves the user
        // to locate or search by hand.
        if (!mAutoLocate && mSourceFrom == "start_origin_value_splash") {
            ToastUtils.showToastShort("请定位或手动添加城市")
        }
    }

    /**
     * A null result from queryAllProvince leaves the province grid empty; otherwise the list is
     * copied into a new ArrayList before it goes to the adapter.
     */
    override fun performDataRequest() {
        val list = ChinaCityService.queryAllProvince()
        list?.let {
            mProvinceAdapter?.setAdapterData(ArrayList(it))
        }
    }

    /**
     * The safe call covers the case where location was never started and no executor exists.
     */
    override fun doThingsWhenDestroy() {
        mLocationExecutor?.destroyLocation()
    }

    /**
     * A launch from the splash screen needs two back presses, which end the whole app through
     * finishAll; other launches use the default back behavior.
     */
    override fun onBackPressed() {
        if ("start_origin_value_splash" == mSourceFrom) {
            exitBy2Click()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Starts at 0, so the first press is always more than 2500 ms after it and only shows the
     * toast.
     */
    private var mExitTime: Long = 0
    private fun exitBy2Click() {
        try {
            // Example: a press at time t stores t; a second press at t+2000 gives a gap of 2000,
            // which is not above 2500, so all activities finish; a press at t+3000 shows the toast
            // again and stores the new time.
            if ((System.currentTimeMillis() - mExitTime) > 2500) {
                ToastUtils.showToastLong("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                ActivityStackManager.finishAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first entry has a null cityId because it is the locate cell, which the click handler
     * catches by position before any cityId is used.
     */
    private fun initHotData() {
        val list = Arrays.asList(
            HotCityBean("立即定位", null),
            HotCityBean("北京", "110100"), HotCityBean("上海", "310100"),
            HotCityBean("杭州", "330100"), HotCityBean("广州", "440100"),
            HotCityBean("深圳", "440300"), HotCityBean("武汉", "420100"),
            HotCityBean("南京", "320100"), HotCityBean("长沙", "430100")
        )
        mCityList = list
        mHotCityAdapter = HotCityAdapter(this, list)
        // Four columns, so the nine entries fill rows of 4, 4 and 1.
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerHotCity.layoutManager = layoutManager
        binding.recyclerHotCity.adapter = mHotCityAdapter
        mHotCityAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // QuickClickViewHelper filters a rapid second tap so one city is not added twice
                // or the permission flow started twice.
                if (!QuickClickViewHelper.isQuickDoubleClick()) {
                    val hotCityBean = mHotCityAdapter?.getItem(position)
                    hotCityBean?.run {
                        // Position 0 is the locate cell: it goes to the permission request
                        // instead of addMenuCityWithCityId.
                        if (position == 0) {
                            startToRequestPermission()
                        } else {
                            // cityId comes from the HotCityBean receiver of run.
                            MenuCityChangeHelper.addMenuCityWithCityId(cityId)
                            // If HomePageActivity is already running, the stack returns to it;
                            // otherwise it is started and this screen finishes, so the user does
                            // not come back here.
                            if (AppUtils.isActivityRunning(this@ChooseProvinceActivity, HomePageActivity::class.java)) {
                                ActivityStackManager.back(HomePageActivity::class.java)
                            } else {
                                HomePageActivity.startActivity(this@ChooseProvinceActivity, mSourceFrom)
                                ActivityStackManager.finish(this@ChooseProvinceActivity)
                            }
                        }
                    }
                }
            }
        })

        // rlBack is only visible for the menu launch; see initCommonProvince.
        binding.rlBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(this@ChooseProvinceActivity)
            }
        })
    }

    private fun initCommonProvince() {
        mProvinceAdapter = ProvinceAdapter(this, ArrayList())
        val layoutManager = GridLayoutManager(this, 4)
        binding.recyclerProvince.layoutManager = layoutManager
        binding.recyclerProvince.adapter = mProvinceAdapter

        // INVISIBLE rather than GONE keeps the arrow's space in the layout for the other launch
        // sources.
        if ("start_origin_value_menu" == mSourceFrom) {
            binding.rlBack.visibility = View.VISIBLE
        } else {
            binding.rlBack.visibility = View.INVISIBLE
        }
        mProvinceAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!QuickClickViewHelper.isQuickDoubleClick()) {
                    val name = mProvinceAdapter?.getItem(position)
                    // Null or empty names are ignored, so a blank cell does nothing.
                    name?.let {
                        if (it.isNotEmpty()) {
                            // A municipality goes straight to ChooseCityActivity with its name
                            // passed twice; any other province first goes to ChooseLeaderActivity.
                            if (ChinaCityService.isMunicipalityCity(it)) {
                                ChooseCityActivity.startActivity(this@ChooseProvinceActivity, it, it, mSourceFrom)
                            } else {
                                ChooseLeaderActivity.startActivity(this@ChooseProvinceActivity, it, mSourceFrom)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun startToRequestPermission() {
        // The callback is set again before every request, so both the auto-locate path and the
        // locate cell use these two handlers.
        mPermissionHelper.setPermissionCallback(object : JBPermissionHelper.OnPermissionCallback {
            override fun onPermissionGranted() {
                startLocation()
            }

            // Any denial, even of part of the list, is saved so onViewInitialized skips
            // auto-locate next time.
            override fun onPermissionDenied(nonGrantedPermissions: List<String>?) {
                setRejectLocationOnce()
            }
        })
        mPermissionHelper.startToRequestPermission(
            listOf(
                JBPermissionTips().apply {
                    permissions = PermissionManagerEx.PERMISSION_LOCATION.toList()
                    permissionTitle = "位置信息"
                    permissionDesc = "用于定位您所在的城市，为您提供当地天气。"
                }
            )
        )
    }

    /**
     * The touch listener below returns false without calling performClick, which is why the lint
     * warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initSearch() {
        mSearchResultAdapter = SearchResultAdapter(this, ArrayList())
        binding.searchResultRecyclerview.layoutManager = LinearLayoutManager(this)
        // The divider margin and thickness are given in dp and converted to pixels, then cut to
        // Int.
        binding.searchResultRecyclerview.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(this)
                .color(Color.parseColor("#1affffff"))
                .margin(UIUtils.dp2px(15f).toInt())
                .size(UIUtils.dp2px(.5f).toInt()).build()
        )
        binding.searchResultRecyclerview.adapter = mSearchResultAdapter
        // Only events with KEYCODE_ENTER run the search; an editor action that comes with a null
        // event returns false and is left to the default handling.
        binding.etChooseSearch.setOnEditorActionListener { v, actionId, event ->  // 点击搜索
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                val editable = binding.etChooseSearch.text
                val search = editable?.toString() ?: " "
                queryCitiesInChinaCityDatabase(search, 50)
                return@setOnEditorActionListener true
            }
            false
        }
        binding.etChooseSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int,) {
                // 此处不需要添加
            }
            // Each edit runs a new query, up to 50 rows; clearing the field restores the province
            // and hot-city scroll view and hides all search views.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int,) {
                val editable = binding.etChooseSearch.text
                val search = editable?.toString()
                if (search.isNullOrEmpty()) {
                    binding.searchResultRecyclerview.visibility = View.GONE
                    binding.llSearchNoResult.visibility = View.GONE
                    binding.ivClearChooseSearch.visibility = View.GONE
                    binding.scrollViewChooseCity.visibility = View.VISIBLE
                } else {
                    // In the non-empty branch the result list's visibility is left to the query
                    // subscriber, which shows either the list or the no-result view.
                    binding.llSearchNoResult.visibility = View.GONE
                    binding.ivClearChooseSearch.visibility = View.VISIBLE
                    binding.scrollViewChooseCity.visibility = View.GONE
                    queryCitiesInChinaCityDatabase(search, 50)
                }
            }
            override fun afterTextChanged(s: Editable?) {
                // 此处不需要添加
            }
        })
        binding.ivClearChooseSearch.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Setting empty text fires onTextChanged, which switches the screen back to browse
                // mode.
                binding.etChooseSearch.setText("")
            }
        })
        mSearchResultAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (!QuickClickViewHelper.isQuickDoubleClick()) {
                    mSearchResultAdapter ?: return
                    // The range check guards against a click on a position that no longer exists
                    // after a newer search replaced the adapter data.
                    if (position < 0 || position >= mSearchResultAdapter!!.itemCount) return
                    val chinaColorCity = mSearchResultAdapter!!.getItem(position)
                    // dbChinaCity is passed on as it is, even if it is null.
                    MenuCityChangeHelper.addMenuCityWithChinaCity(chinaColorCity?.dbChinaCity)
                    if (AppUtils.isActivityRunning(this@ChooseProvinceActivity, HomePageActivity::class.java)) {
                        ActivityStackManager.back(HomePageActivity::class.java)
                    } else {
                        HomePageActivity.startActivity(this@ChooseProvinceActivity, mSourceFrom)
                        ActivityStackManager.finish(this@ChooseProvinceActivity)
                    }
                }
            }
        })
        // Returning false after hiding the keyboard lets the RecyclerView still handle the drag
        // and scroll.
        binding.searchResultRecyclerview.setOnTouchListener { view, event ->
            return@setOnTouchListener when (event?.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_SCROLL -> {
                    hideKeyBoard()
                    false
                }
                else -> false
            }
        }
    }

    private fun dismissLoadingDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the activity state has been
        // saved, for example when a location callback arrives in the background.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    private fun showLoadingDialog() {
        dismissLoadingDialog()
        mLoadingDialog = LoadingToast()
        mLoadingDialog!!.setToastTips("正在定位...")
        mLoadingDialog!!.setCancelOutside(true)
        mLoadingDialog?.show(supportFragmentManager, "loading")
    }

    /**
     * The query and the markup run on Schedulers.io and only the view updates run on the main
     * thread; the try block covers building and subscribing the chain.
     */
    private fun queryCitiesInChinaCityDatabase(key: String, limit: Int?) {
        try {
            Observable.create<List<ChinaColorCity>> { emitter ->
                val appendList = ChinaCityService.queryCitiesByEditText(key, limit)
                // Highlighting uses the edit text's content read while the results are mapped, not
                // the key argument, although both come from the same field.
                val result = refreshSearchData(appendList)
                emitter.onNext(result ?: ArrayList())
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    if (list.isNullOrEmpty()) {
                        binding.llSearchNoResult.visibility = View.VISIBLE
                        binding.searchResultRecyclerview.visibility = View.GONE
                    } else {
                        binding.llSearchNoResult.visibility = View.GONE
                        binding.searchResultRecyclerview.visibility = View.VISIBLE
                        mSearchResultAdapter?.setAdapterData(list.toMutableList())
                        // Each new result set scrolls back to the top so the best matches are
                        // visible.
                        binding.searchResultRecyclerview.scrollToPosition(0)
                    }
                }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    /**
     * Null and empty input both give an empty list, which the subscriber shows as no result.
     */
    private fun refreshSearchData(dbChinaCities: List<DBChinaCity>?): List<ChinaColorCity> {
        dbChinaCities ?: return ArrayList()
        val cityList = ArrayList<ChinaColorCity>()
        if (dbChinaCities.isEmpty()) {
            cityList.clear()
            return cityList
        }

        cityList.clear()
        for (city in dbChinaCities) {
            val chinaCityObj = ChinaColorCity()
            chinaCityObj.dbChinaCity = city
            chinaCityObj.colorMsg = getColorMsg(city)
            cityList.add(chinaCityObj)
        }
        return cityList
    }

    /**
     * The result reads "city - leader - province" with each part highlighted; if markup fails, the
     * same three names are joined without markup, and null names become empty strings.
     */
    private fun getColorMsg(city: DBChinaCity?): String {
        city ?: return ""
        val keywords = (binding.etChooseSearch.text)?.toString() ?: ""
        return try {
            (generateColorMsg(keywords, city.cityName ?: "")
                    + " - "
                    + generateColorMsg(keywords, city.leader ?: "")
                    + " - "
                    + generateColorMsg(keywords, city.province ?: ""))
        } catch (e: Exception) {
            StringBuilder()
                .append(city.cityName ?: "")
                .append(" - ")
                .append(city.leader ?: "")
                .append(" - ")
                .append(city.province ?: "").toString()
        }
    }

    // 用 font 标签高亮关键字，其余部分半透明
    private fun generateColorMsg(keyword: String, word: String): String {
        // Only the first match is marked. Example: keyword "bc" in "abcd" gives start 1 and end 3,
        // producing "a" in the dim font, "bc" in white and "d" in the dim font; keyword "ab" gives
        // start 0 and two spans, "ab" in white and "cd" dimmed.
        var string = word
        try {
            // An empty keyword is contained in any word at index 0, so the whole word ends up in
            // the dim span after an empty white span; an empty word or a missing keyword returns
            // the word unchanged.
            if (string.isNotEmpty() && string.contains(keyword)) {
                val start = string.indexOf(keyword)
                if (start == -1) return string

                val end = string.indexOf(keyword) + keyword.length
                string = when {
                    start == 0 -> {
                        val spannableColorWord = string.substring(start, end)
                        val spannableWhiteWord = string.substring(end, string.length)
                        "<font color='#ffffff'>" +
                                spannableColorWord +
                                "</font><font color='#99ffffff'>" +
                                spannableWhiteWord + "</font>"
                    }
                    start > 0 && end <= string.length -> {
                        val whiteWord = string.substring(0, start)
                        val colorWord = string.substring(start, end)
                        val whiteWord2 = string.substring(end, string.length)
                        "<font color='#99ffffff'>" + whiteWord + "</font>" +
                                "<font color='#ffffff'>" + colorWord + "</font>" +
                                "<font color='#99ffffff'>" + whiteWord2 + "</font>"
                    }
                    else -> string
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return string
    }

    /**
     * With no network the user gets a toast and no request is made, so no loading dialog is left
     * open.
     */
    private fun startLocation() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToastShort("城市定位失败，请检查您的网络")
            return
        }
        // The dialog is not shown on a finishing activity, since the fragment transaction could
        // fail there.
        if (!isFinishing) {
            showLoadingDialog()
        }
        if (mLocationExecutor == null) {
            mLocationExecutor = LocationExecutor(
                this@ChooseProvinceActivity,
                object : LocationCallback {
                    // The failure toast differs by whether the network dropped during the request.
                    override fun onLocationFailed() {
                        dismissLoadingDialog()
                        if (!NetworkUtils.isNetworkConnected(this@ChooseProvinceActivity)) {
                            ToastUtils.showToastShort("城市定位失败，请检查您的网络")
                        } else {
                            ToastUtils.showToastShort("城市定位失败，建议手动选择城市")
                        }
                    }

                    override fun onLocationSuccess(locationCity: DBMenuCity) {
                        dismissLoadingDialog()
                        // The located city is stored through updateLocationCity, not the add
                        // methods used for picked cities, and then the same return-to-home
                        // navigation follows.
                        MenuCityChangeHelper.updateLocationCity(locationCity)
                        if (AppUtils.isActivityRunning(this@ChooseProvinceActivity, HomePageActivity::class.java)) {
                            ActivityStackManager.back(HomePageActivity::class.java)
                        } else {
                            HomePageActivity.startActivity(this@ChooseProvinceActivity, mSourceFrom)
                            ActivityStackManager.finish(this@ChooseProvinceActivity)
                        }
                    }
                })
        }
        // Each call, including repeated taps on the locate cell, asks the same executor for a new
        // fix.
        mLocationExecutor?.requestLocation()
    }

    private fun hideKeyBoard() {
        try {
            val inMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Nothing is hidden when no view has focus, since there is no window token to pass.
            currentFocus?.let {
                inMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }
}
