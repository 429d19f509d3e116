/*
 * Runs the side drawer's city list. It fills a RecyclerView from HomeCityDataManager and marks the
 * current city. It lets the user select, drag to reorder, delete or pick a remind city, and passes
 * each change to MenuCityChangeHelper, RemindManager or WidgetManager. Tapping the location
 * placeholder runs a chain: permission request, then loading dialog, then LocationExecutor, whose
 * callback stores the located city or shows a toast chosen by network, service and permission
 * state. RxBus events and the drawer open/close notifications push fresh city data into the
 * adapter, and until onViewInitialized creates the adapter those adapter updates do nothing.
 */
package com.selbera.antweather.home.module.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.permission.JBPermissionHelper
import com.zalnevan.permission.JBPermissionManager
import com.zalnevan.permission.JBPermissionTips
import com.selbera.antweather.R
import com.selbera.antweather.common.adapter.BaseRecyclerAdapter
import com.selbera.antweather.common.rxevent.MenuWeatherDataChanged
import com.selbera.antweather.databinding.FragmentMenuBinding
import com.selbera.antweather.event.EventPageChanged
import com.selbera.antweather.event.EventRefreshMenu
import com.selbera.antweather.home.HomeBaseFragment
import com.selbera.antweather.home.HomeFragController
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.data.MenuCityChangeHelper
import com.selbera.antweather.home.module.menu.adapter.ItemTouchCallback
import com.selbera.antweather.home.module.menu.adapter.MenuCityAdapter
import com.selbera.antweather.home.module.menu.widget.MenuItemDecoration
import com.selbera.antweather.module.citys.ChooseProvinceActivity
import com.selbera.antweather.module.locate.LocationCallback
import com.selbera.antweather.module.locate.LocationExecutor
import com.selbera.antweather.module.notify.ResidentNotifyMgr
import com.selbera.antweather.module.remind.RemindManager
import com.selbera.antweather.module.setting.PersonalCenterActivity
import com.selbera.antweather.module.weather.MenuWeatherDataManager
import com.selbera.antweather.module.widget.WidgetManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.permission.PermissionManagerEx
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import com.dordenia.common.widget.LoadingToast
import com.dordenia.database.core.model.DBMenuCity

/**
 * 描述 : 侧边栏界面
 */
class MenuFragment : HomeBaseFragment<FragmentMenuBinding>() {

    /**
     * Stays null until onViewInitialized has a context; every use goes through a safe call, so
     * earlier refreshes are skipped.
     */
    private var mMenuCityAdapter: MenuCityAdapter? = null
    /**
     * Created once by initLocationExecutor and reused for every later location request.
     */
    private var mLocationExecutor: LocationExecutor? = null
    /**
     * Built with the fragment at construction; its callback is replaced on each
     * startToRequestPermission call.
     */
    private var mPermissionHelper = JBPermissionHelper(this)

    /**
     * Kept so onItemStartDragged starts drags on the same helper that is attached to the city
     * list.
     */
    private var mMenuTouchHelper: ItemTouchHelper? = null

    /**
     * At most one dialog is referenced; showLoadingDialog dismisses the old one before replacing
     * it, and dismissLoadingDialog nulls it so a second dismiss does nothing.
     */
    private var mLoadingDialog: LoadingToast? = null

    private fun processLocateSuccess(locationCity: DBMenuCity) {
        dismissLoadingDialog()
        // Both location callbacks close the dialog first, then act on the result.
        MenuCityChangeHelper.updateLocationCity(locationCity)
    }

    private fun processLocateFailed() {
        dismissLoadingDialog()
        val context = this.context
        // The network check comes first, so an offline device gets the network message even when
        // permissions are also missing.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showToastShort("城市定位失败，请检查您的网络")
            return
        }

        val isLocationEnable = AppUtils.isLocationServiceEnable(context)
        // Short-circuits: permissions are checked only when the location service is on, so
        // authorized implies enabled.
        val isLocationAuthorized = isLocationEnable && JBPermissionManager.checkPermissionGranted(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        )
        // Example: network on, service on, fine and coarse granted gives the manual-selection
        // hint; service off, or either permission missing, gives the permission-and-service hint.
        if (isLocationEnable && isLocationAuthorized) {
            ToastUtils.showToastShort("城市定位失败，建议手动选择城市")
        } else {
            ToastUtils.showToastShort("定位失败，请开启应用定位权限及服务")
        }
    }

    private fun dismissLoadingDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    private fun initLocationExecutor() {
        if (mLocationExecutor == null) {
            // Without a context the executor stays null, and startLocation's requestLocation call
            // is skipped by the safe call.
            val context = this.context ?: return
            mLocationExecutor = LocationExecutor(context, object : LocationCallback {
                override fun onLocationSuccess(locationCity: DBMenuCity) {
                    processLocateSuccess(locationCity)
                }

                override fun onLocationFailed() {
                    processLocateFailed()
                }
            })
        }
    }

    private fun refreshCityRecyclerView() {
        // RxBus and remind-city callbacks can arrive while the fragment is detached; this returns
        // before touching data.
        if (!isAdded) {
            return
        }
        val cities = HomeCityDataManager.getAllChooseCities()
        val selectId = HomeCityDataManager.getCurrentCity()?.cityId
        // A null or empty list leaves the adapter's previous rows in place rather than clearing
        // them.
        if (cities != null && cities.isNotEmpty()) {
            // The selected id may be null when there is no current city.
            mMenuCityAdapter?.setMenuCityData(cities.toMutableList(), selectId)
        }
    }

    private fun showLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = LoadingToast().apply {
            setToastTips("正在定位...")
        }
        // Tapping outside closes the dialog, but the location request keeps running and its
        // callback still fires.
        mLoadingDialog?.setCancelOutside(true)
        // With no fragment manager the dialog is created but never shown; it is still held and
        // dismissed later.
        fragmentManager?.let { fm ->
            mLoadingDialog?.show(fm, "loading")
        }
    }

    private fun startLocation() {
        // The location request runs even when the dialog cannot be shown.
        if (isAdded && activity != null) {
            showLoadingDialog()
        }
        initLocationExecutor()
        mLocationExecutor?.requestLocation()
    }

    private fun startToRequestPermission() {
        // The callback is set before each request, so a grant leads to startLocation and a denial
        // to the failure toasts.
        mPermissionHelper.setPermissionCallback(object : JBPermissionHelper.OnPermissionCallback {
            override fun onPermissionGranted() {
                startLocation()
            }

            override fun onPermissionDenied(nonGrantedPermissions: List<String>?) {
                processLocateFailed()
            }
        })
        mPermissionHelper.startToRequestPermission(
            listOf(
                JBPermissionTips().apply {
                    // The requested permissions come from PermissionManagerEx, while
                    // processLocateFailed checks fine and coarse location directly.
                    permissions = PermissionManagerEx.PERMISSION_LOCATION.toList()
                    permissionTitle = "位置信息"
                    permissionDesc = "用于定位您所在的城市，为您提供当地天气。"
                }
            )
        )
    }

    /**
     * 通知：侧边栏关闭
     */
    fun notifyMenuDrawerClosed() {
        if (!isAdded) {
            return
        }
        // Resetting the label and edit mode here means the drawer always reopens in normal mode.
        binding.menuTopEditButton.text = ResourceManager.getString(R.string.menu_string_edit)
        mMenuCityAdapter?.setEditMode(false)
        pauseAdvertise()
    }

    /**
     * 通知：侧边栏打开
     */
    fun notifyMenuDrawerOpened() {
        // Re-reads the city list so changes made while the drawer was closed appear.
        refreshAllMenuViews()
        resumeAdvertise()
    }

    fun pauseAdvertise() {
    }

    fun resumeAdvertise() {
    }

    fun destroyAdvertise() {
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyAdvertise()
    }

    /*Event*/
    override fun onRegisterEvents() {
        // Only redraws rows for new weather data; the city list itself is not reloaded.
        RxBus.subscribe(this, MenuWeatherDataChanged::class.java) {
            mMenuCityAdapter?.notifyDataSetChanged()
        }
        RxBus.subscribe(this, EventPageChanged::class.java) {
            // Moves just the selection highlight to the home page's current city.
            val cityId = HomeCityDataManager.getCurrentCity()?.cityId
            mMenuCityAdapter?.setSelectCityId(cityId)
        }
        RxBus.subscribe(this, EventRefreshMenu::class.java) {
            refreshAllMenuViews()
        }
    }

    /*View*/
    override fun onViewInitialized(view: View) {
        // 顶部back，点击调起关闭
        binding.menuTopBackView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // mHomeFragController comes from the base class; if it is null the drawer stays
                // open.
                mHomeFragController?.closeDrawer()
            }
        })

        // 城市RecyclerView
        val context = this.context ?: return
        // Starts empty; refreshCityRecyclerView at the end of this method fills it.
        mMenuCityAdapter = MenuCityAdapter(context, ArrayList())
        binding.menuMiddleCityRecyclerView.addItemDecoration(MenuItemDecoration())
        binding.menuMiddleCityRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.menuMiddleCityRecyclerView.adapter = mMenuCityAdapter
        binding.menuMiddleCityRecyclerView.setConsumeAllTouchEvent(true)
        // 触摸事件
        mMenuTouchHelper = ItemTouchHelper(ItemTouchCallback(mMenuCityAdapter))
        mMenuTouchHelper?.attachToRecyclerView(binding.menuMiddleCityRecyclerView)
        // 城市Item点击事件
        mMenuCityAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item: DBMenuCity? = mMenuCityAdapter?.getItem(position)
                if (item == null) return

                // This marker item is not a real city: tapping it asks for permission and locates
                // instead of switching pages.
                if (item.cityId == "fake_location_flag") {
                    startToRequestPermission()
                    return
                }

                // 刷新列表：选中
                mMenuCityAdapter?.setSelectCityId(item.cityId)
                // 主页刷新
                val position = HomeCityDataManager.getMenuCityPosition(item.cityId)
                // A city missing from HomeCityDataManager gives a null position; the home page is
                // then not refreshed, but the drawer still closes.
                if (position != null) {
                    mHomeFragController?.notifyHomePageRefresh(position)
                }
                // 关闭侧边栏
                mHomeFragController?.closeDrawer()
            }
        })
        // 侧边栏item操作
        mMenuCityAdapter?.setOnMenuCityListener(object : MenuCityAdapter.OnMenuCityListener {
            override fun onItemStartDragged(holder: RecyclerView.ViewHolder?) {
                holder?.let {
                    mMenuTouchHelper?.startDrag(it)
                }
            }

            override fun onMenuCityDeleted(city: DBMenuCity?, position: Int) {
                if (city == null) {
                    return
                }
                // Any Throwable from these steps is caught and logged, so the delete callback
                // never throws back into the adapter.
                try {
                    if ((mMenuCityAdapter?.getItemCount() ?: 0) <= 0) {
                        // 删了最后一个城市，先取消常驻通知
                        ResidentNotifyMgr.cancelResidentNotification(activity)
                        // 删除最后一个城市后，重切首页
                        ChooseProvinceActivity.startActivity(activity!!, "start_origin_value_splash")
                    }
                    // Deletion runs after the last-city handling above.
                    MenuCityChangeHelper.deleteMenuCityWithEntity(city)
                } catch (e: Throwable) {
                    Trace.e("Utils.runSafety", e)
                }
            }

            override fun onRemindCityChanged(city: DBMenuCity?) {
                // Order matters: remind city, widget attention city, widget redraw, then the
                // global city reload, so the list redraw below sees the new remind city.
                RemindManager.updateRemindCity(city)
                // 更新通知城市
                WidgetManager.setAttentionCity(city)
                WidgetManager.refreshAllWidget(this@MenuFragment.context)
                // 刷新全局的城市列表
                HomeCityDataManager.refreshCities()
                refreshCityRecyclerView()
            }

            override fun onMenuCitySortChanged(list: MutableList<DBMenuCity>) {
                // Passes the reordered list on unchanged.
                dealWithMenuCitySortChanged(list)
            }

        })
        // 添加同城
        binding.menuMiddleAddCityView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                // Opened with the menu origin value, unlike the splash value used after deleting
                // the last city.
                ChooseProvinceActivity.startActivity(activity!!, "start_origin_value_menu")
            }
        })
        // 编辑按钮：切换编辑模式
        binding.menuTopEditButton.setOnClickListener {
            val adapter = mMenuCityAdapter
            if (adapter != null) {
                // Flips the adapter's own mode so label and adapter stay paired; from normal mode
                // a tap sets edit mode and shows the complete label.
                val newEditMode = !adapter.currentEditMode
                binding.menuTopEditButton.text =
                    ResourceManager.getString(if (newEditMode) R.string.menu_string_complete else R.string.menu_string_edit)
                mMenuCityAdapter?.setEditMode(newEditMode)
            }
        }
        // 底部设置
        binding.menuBottomSettingView.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                PersonalCenterActivity.startActivity(requireActivity())
            }
        })

        // 调整城市列表的测量高度
        adjustRecyclerViewHeight()
        // 刷新城市列表
        refreshCityRecyclerView()

    }

    // 调整城市列表的测量高度
    private fun adjustRecyclerViewHeight() {
        // Posted so it runs after layout; the fragment may have been detached by then, hence the
        // check.
        postRunnable {
            if (!isAdded || activity == null) {
                return@postRunnable
            }

            // 底部设置高度 + padding
            val bottomViewHeight = UIUtils.dp2px(203f).toInt()
            // 底部可滑动区域
            val availableHeight =
                if (UIUtils.isNavigationBarCurrentShow(activity)) {
                    // Example: screen 2400, status bar 80, visible navigation bar 130 gives 2190;
                    // with a 600 px bottom reserve the list's max height is 1590.
                    UIUtils.getRealScreenHeight(activity) - UIUtils.getStatusBarHeight() - UIUtils.getNavigationBarHeight()
                } else {
                    UIUtils.getRealScreenHeight(activity) - UIUtils.getStatusBarHeight()
                }

            val height = availableHeight - bottomViewHeight
            // A non-positive result leaves the max height unset, so the list keeps its default
            // measuring.
            if (height > 0) {
                binding.menuMiddleCityRecyclerView.setMaxHeight(height)
            }
        }
    }

     // 处理城市排序
    private fun dealWithMenuCitySortChanged(list: MutableList<DBMenuCity>) {
        postRunnable {
            // The sort is saved in a posted runnable, outside the drag callback.
            MenuCityChangeHelper.dealWithSortedMenuCity(list)
        }
    }

    /**
     * Shared entry for drawer opening and EventRefreshMenu; it currently only reloads the city
     * list.
     */
    fun refreshAllMenuViews() {

        // 刷新城市列表
        refreshCityRecyclerView()
    }

    override fun performDataRequest() {
        // 城市列表各自刷新
        MenuWeatherDataManager.startLoadAndRefreshMenuWeather()
    }

    override fun provideStatusBarView(): View? {
        // Gives the base class this placeholder view for status bar handling.
        return binding.menuStatusViewPlaceholder
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentMenuBinding {
        // Inflates the view binding with the parent and attach flag given by the base class.
        return FragmentMenuBinding.inflate(inflater, parent, attachToParent)
    }
}
