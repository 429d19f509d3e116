/*
 * Hosts the home screen: a tab bar that swaps one content fragment per tab, a full-width side
 * drawer holding the menu fragment, and the start-up, exit and advertising flows around them.
 * Launch extras (an origin string and an optional PreAlert) are read by dealPushResponse both on
 * first creation and in onNewIntent, and decide whether the home tab receives them directly or the
 * intent goes to push handling. Every tab change goes through changeHomeFragment, which locks or
 * unlocks the drawer, updates the tab bar and hands a lazily created fragment to switchFragment.
 * After start-up, one chained sequence runs in order: notification tip, then update check, then an
 * interstitial ad, falling back to a widget pin request.
 */
package com.selbera.antweather.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import com.selbera.antweather.R
import com.selbera.antweather.advertise.concrete.InteractionAdverProc
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.common.widget.CommonConfirmDialog
import com.selbera.antweather.config.AdShowManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.ActivityHomePageBinding
import com.selbera.antweather.event.EventCityChanged
import com.selbera.antweather.event.EventNotificationClick
import com.selbera.antweather.home.data.HomeCityDataManager
import com.selbera.antweather.home.module.aqi.AirQualityFragment
import com.selbera.antweather.home.module.calendar.CalendarFragment
import com.selbera.antweather.home.module.forty.FortyFragment
import com.selbera.antweather.home.module.main.HomeFragment
import com.selbera.antweather.home.module.menu.MenuFragment
import com.selbera.antweather.home.module.news.NewsFragment
import com.selbera.antweather.home.service.StartupService
import com.selbera.antweather.home.tab.HomeTabManager
import com.selbera.antweather.home.widget.HomeExitDialog
import com.selbera.antweather.module.app.AppHotStartManager
import com.selbera.antweather.module.notify.NotificationPerManager
import com.selbera.antweather.module.push.MobPushMgr
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.jalranex.JalraNexManager
import com.selbera.antweather.module.update.AppUpdateExecutor
import com.selbera.antweather.module.update.AppUpdateListener
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.selbera.antweather.module.widget.WidgetManager
import com.selbera.antweather.operator.OperatorManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.log.Trace
import com.dordenia.common.resource.ResourceManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

/**
 * 首页Activity
 */
class HomePageActivity : KiiBaseActivity<ActivityHomePageBinding>(), HomeTabManager.OnTabListener, HomeFragController {

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, startOrigin: String? = null, preAlert: PreAlert? = null) {
            // A null context is ignored silently; only non-null arguments become extras, so a
            // receiver reading the keys gets null for anything omitted.
            if (context == null) return
            val intent = Intent(context, HomePageActivity::class.java)
            val bundle = Bundle()
            if (startOrigin != null) {
                bundle.putString("start_origin_key", startOrigin)
            }
            if (preAlert != null) {
                bundle.putSerializable("start_prealert_key", preAlert)
            }
            intent.putExtras(bundle)
            AppUtils.startActivitySafety(context, intent)
        }
    }

    // 当前内容Fragment
    private var mCurrentFragment: HomeBaseFragment<*>? = null
    // Tab切换控制器
    private lateinit var mTabManager: HomeTabManager
    // App热启动的监听管理器
    private val mAppHotStatManager: AppHotStartManager = AppHotStartManager(this)
    // 应用更新执行器
    private var mUpdateExecutor: AppUpdateExecutor = AppUpdateExecutor(this).apply {
        // Marked as not user-initiated, because the only check it runs is the automatic one at the
        // end of the start-up dialog sequence.
        setIsUserAction(false)
    }

    // Notification权限提示的Manager
    private val mNotificationPerManager: NotificationPerManager = NotificationPerManager()

    // Home各Tab对应的Fragment
    private var mHomeFragment: HomeFragment? = null
    private var mAqiFragment: AirQualityFragment? = null
    private var mNewsFragment: NewsFragment? = null
    private var mCalendarFragment: CalendarFragment? = null
    private var mFortyFragment: FortyFragment? = null

    // 侧拉菜单的Fragment
    private var mMenuFragment: MenuFragment? = null

    // 用户点击返回键首页退出APP的时间
    private var mLastUserClickBackTime: Long = 0

    // 退出APP的广告弹窗
    private var mAppExitAdvertiseDialog: HomeExitDialog? = null

    /**
     * Launch origin and alert, shared by dealPushResponse and the notification-click event; both
     * overwrite them, and jumpToHomeFragment reads whatever was stored last.
     */
    private var mStartOriginValue: String? = null

    private var mPreAlert: PreAlert? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityHomePageBinding {
        return ActivityHomePageBinding.inflate(inflater)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes first so that dealPushResponse and later getIntent calls see the new
        // extras rather than the launch intent.
        setIntent(intent)
        // A new tab manager is bound to the same container before dealPushResponse switches to the
        // home tab.
        this.mTabManager = HomeTabManager(binding.homePageTabContainer)
        this.mTabManager.setOnTabListener(this)

        Trace.e("mobpush", "onNewIntent:${this.getIntent()?.extras}")
        this.dealPushResponse(this.getIntent())
    }

    override fun onViewInitialized() {
        this.mTabManager = HomeTabManager(binding.homePageTabContainer)
        this.mTabManager.setOnTabListener(this)
        // 刷新首页天气的列表Cities数据
        HomeCityDataManager.refreshCities()
        // 初始化侧拉菜单的Drawer菜单栏
        initSideMenuDrawer()
        // 初始化背景轮播信息
        JalraNexManager.initializePlayIndexWhenStartup()
        // 初始化运营专用的数据
        OperatorManager.dealWithAppStarted()
    }

    override fun onRegisterEvents() {
        // changeType 1 closes the drawer and refreshes the menu; 4 does neither; any other value
        // only refreshes. The refresh is posted so it runs after the current event dispatch.
        RxBus.subscribe(this@HomePageActivity, EventCityChanged::class.java) { event ->
            if (event == null) return@subscribe
            // 如果是切换城市的话  需要关闭菜单栏
            if (event.changeType == 1) {
                closeDrawer()
            }
            // 删除城市的话  不需要刷新菜单
            if (event.changeType != 4) {
                postRunnable(Runnable { mMenuFragment?.refreshAllMenuViews() })
            }
        }
        RxBus.subscribe(this@HomePageActivity, EventNotificationClick::class.java) { event ->
            if (event == null) return@subscribe
            // Unlike dealPushResponse, this path forwards the alert whatever the origin value is.
            mPreAlert = event.preAlert
            mStartOriginValue = event.sourceFrom
            jumpToHomeFragment()
        }
    }

    private fun jumpToHomeFragment() {
        closeDrawer()
        val bundle = Bundle()
        // 加入来源标记
        if (mStartOriginValue != null) {
            bundle.putString("start_origin_key", mStartOriginValue)
        }
        // 加入预警信息
        if (mPreAlert != null) {
            bundle.putSerializable("start_prealert_key", mPreAlert)
        }
        // 切换到Home界面
        changeHomeFragment("tab_home", bundle)
        // The home tab switch is committed asynchronously, so dealArguments is delayed 100 ms and
        // runs only if the fragment is attached by then; otherwise nothing is applied from this
        // call.
        try {
            // 首页Fragment已添加时处理传入的参数
            postRunnable(Runnable {
                if (mHomeFragment != null && mHomeFragment!!.isAdded) {
                    mHomeFragment!!.dealArguments()
                }
            }, 100)
        } catch (er: Throwable) {
            Trace.e("Utils.runSafety", er)
        }
    }

    /**
     * Returns false when an origin extra is present (the tab gets a bundle) and true otherwise
     * (the intent is handed to MobPushMgr). For example, a splash launch returns false, so
     * performDataRequest shows the start-up dialogs; a launch without an origin returns true and
     * skips them.
     */
    private fun dealPushResponse(intent: Intent?): Boolean {
        val b = intent?.extras
        this.mStartOriginValue = b?.getString("start_origin_key")
        // A value of another Serializable type under this key would make the cast throw.
        this.mPreAlert = b?.getSerializable("start_prealert_key") as PreAlert?

        Trace.e("mobpush", "来源:${this.mStartOriginValue}")
        if (this.mStartOriginValue != null) {
            val bundle = Bundle()
            bundle.putString("start_origin_key", this.mStartOriginValue)

            // 插入预警信息
            when (this.mStartOriginValue) {
                "start_origin_value_widget",
                "start_origin_value_menu",
                "start_origin_value_splash",
                "start_origin_value_notification" -> {
                    // 这些来源不携带预警信息
                }
                else -> {
                    // The four origins listed above never pass the alert to the home tab; any
                    // other origin passes it if one was supplied.
                    if (mPreAlert != null) bundle.putSerializable("start_prealert_key", mPreAlert)
                }
            }
            changeHomeFragment("tab_home", bundle)
            return false
        }
        changeHomeFragment("tab_home", null)

        // 处理推送携带的数据
        this.postRunnable(Runnable { MobPushMgr.dealPushWithIntentData(intent) })
        return true
    }

    override fun performDataRequest() {
        Trace.e("mobpush", "onCreate:${this.getIntent()?.extras}")
        // The dialog flag is the inverse of dealPushResponse's result, so start-up dialogs appear
        // only when the intent carried an origin.
        this.doActionWhenStartUp(!this.dealPushResponse(this.getIntent()))
    }

    private fun bindFragmentToContainer(fragment: Fragment?, @IdRes containerId: Int) {
        if (fragment == null) return
        try {
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(containerId, fragment)
            // Caps the menu fragment at RESUMED; failures are only logged, leaving the container
            // empty.
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            transaction.commitAllowingStateLoss()
        } catch (er: Throwable) {
            Trace.e("Utils.runSafety", er)
        }
    }

    private fun initSideMenuDrawer() {
        binding.homePageDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                mMenuFragment?.notifyMenuDrawerOpened()
                // Records one statistics event each time the drawer finishes opening.
                StatisticsManager.onEvent("cbl_yhdk")
            }

            override fun onDrawerClosed(drawerView: View) {
                mMenuFragment?.notifyMenuDrawerClosed()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        // The menu container is widened to the full screen width, so the open drawer covers the
        // whole page.
        val widthPixel = UIUtils.getScreenWidth()
        val lpContainer = binding.homePageMenuContainer.layoutParams
        lpContainer?.width = widthPixel
        binding.homePageMenuContainer.layoutParams = lpContainer

        // The menu fragment is created and attached once; later calls only rebind the controller.
        if (mMenuFragment == null) {
            mMenuFragment = MenuFragment()
            bindFragmentToContainer(mMenuFragment, R.id.home_page_menu_container)
        }
        mMenuFragment?.setHomeFragController(this)
    }

    override fun doThingsWhenDestroy() {
        // 清除所有创建的Fragment实例
        clearAllCreatedFragment()
        // Clears the new-or-upgraded user tag, then stops the hot-start monitor started in
        // onCreate.
        StartupManager.clearNewOrUpgradeUserTag()
        // 关闭App热启动的监听
        mAppHotStatManager.disableAppHotStartMonitor()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mNotificationPerManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 开启App热启动的监听
        mAppHotStatManager.enableAppHotStartMonitor()
    }

    override fun onBackPressed() {
        // Back closes the drawer first; then a non-home tab returns to home; only on the home tab
        // does it start the exit flow. super is never called, so the entries switchFragment adds
        // to the back stack are not popped by this key.
        if (isDrawerOpen()) {
            closeDrawer()
        } else {
            if (mCurrentFragment == null) return
            if (mCurrentFragment != mHomeFragment) {
                changeHomeFragment("tab_home", null)
            } else {
                exitAppWithTwoBackClick()
            }
        }
    }

    private fun exitAppWithTwoBackClick() {
        // 防止重复点击
        if (mAppExitAdvertiseDialog != null) {
            return
        }
        // 是否开启退出APP弹窗广告
        if (BusinessManager.isExitAppDialogAdvertiseEnable
                && AdConfigManager.checkAdPosShowTime("exit_dialog")) {
            // When the ad dialog could not be shown, control falls through to the double-press
            // check.
            if (showStayAdvertiseDialog()) {
                return
            }
        }
        // A second press within 2500 ms exits. Example: a press at 0 ms shows the toast and stores
        // the time; a press at 1800 ms finishes all activities; a press at 3000 ms shows the toast
        // again and restarts the window.
        if (System.currentTimeMillis() - mLastUserClickBackTime > 2500L) {
            ToastUtils.showToastShort("再按一次退出程序")
            mLastUserClickBackTime = System.currentTimeMillis()
        } else {
            ActivityStackManager.finishAll()
        }
    }

    /**
     * Writes nothing to outState, so no fragment or view state is kept for recreation.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onResume() {
        Trace.d("Splash", "HomeActivity onResume")
        super.onResume()

        // 显示插屏广告
        startShowBaPingOnResume()

        // 通知权限提示弹窗
        postRunnable(Runnable { showNotificationTipDialog() })
    }

    override fun onTabSelected(tabType: String) {
        changeHomeFragment(tabType, null)
    }

    override fun onTabReselect(tabType: String) {
        super.onTabReselect(tabType)
    }

    private fun doActionWhenStartUp(needShowDialog: Boolean) {
        // 请求APP启动数据, App注册推送
        postRunnable(Runnable {
            // Push registration and start-up data requests are delayed 100 ms, after the first tab
            // switch.
            MobPushMgr.requestPushRegId()
            StartupService.startRequestStartupData()
        }, 100)
        // Home弹窗显示
        if (needShowDialog) showHomeDialogBySequence()
    }

    override fun changeHomeFragment(tabType: String, bundle: Bundle?) {
        if (null == tabType) return
        // Drawer lock and tab bar are updated before the fragment lookup, so an unrecognised
        // tabType still changes both but switches no fragment.
        disableDrawerDraggableForNonMainPage(tabType)
        mTabManager.setCurrentTabType(tabType)
        var homeFragment: HomeBaseFragment<*>? = null
        when (tabType) {
            "tab_home" -> {
                if (mHomeFragment == null) {
                    // Each tab fragment is created once, on its first selection, and keeps its
                    // controller link for reuse.
                    mHomeFragment = HomeFragment().apply {
                        setHomeFragController(this@HomePageActivity)
                    }
                }
                homeFragment = mHomeFragment
            }
            "tab_aqi" -> {
                if (mAqiFragment == null) {
                    mAqiFragment = AirQualityFragment().apply {
                        setHomeFragController(this@HomePageActivity)
                    }
                }
                homeFragment = mAqiFragment
            }
            "tab_calendar" -> {
                if (mCalendarFragment == null) {
                    mCalendarFragment = CalendarFragment().apply {
                        setHomeFragController(this@HomePageActivity)
                    }
                }
                homeFragment = mCalendarFragment
            }
            "tab_forty" -> {
                if (mFortyFragment == null) {
                    mFortyFragment = FortyFragment().apply {
                        setHomeFragController(this@HomePageActivity)
                    }
                }
                homeFragment = mFortyFragment
            }
            "tab_news" -> {
                if (mNewsFragment == null) {
                    mNewsFragment = NewsFragment().apply {
                        setHomeFragController(this@HomePageActivity)
                    }
                }
                homeFragment = mNewsFragment
            }
        }
        // 传递切换参数
        homeFragment?.setChangeFragmentArgs(bundle)
        switchFragment(homeFragment)
    }

    @Synchronized
    private fun switchFragment(target: HomeBaseFragment<*>?) {
        // Null or already-current targets do nothing, so repeated taps on the same tab cost no
        // transaction.
        if (target == null || target == mCurrentFragment) return
        try {
            // 开始切换Fragment的事务
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // 隐藏当前的Fragment
            mCurrentFragment?.run {
                if (isAdded) {
                    transaction.hide(mCurrentFragment!!)
                    // Hidden fragments are capped at STARTED, so they are paused but not stopped
                    // while another tab is resumed.
                    transaction.setMaxLifecycle(mCurrentFragment!!, Lifecycle.State.STARTED)
                }
            }
            // Flushes transactions already queued, including earlier switches and the menu
            // binding, before this one is committed.
            supportFragmentManager.executePendingTransactions()
            // 判断Target的Fragment是否存在已经Add的状态
            if (target.isAdded) {
                transaction.show(target)
                transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
            } else {
                // First display adds the fragment under its class simple name; later switches only
                // show and hide.
                transaction.add(R.id.home_page_content_container, target, target.javaClass.simpleName)
                transaction.setMaxLifecycle(target, Lifecycle.State.RESUMED)
            }
            transaction.addToBackStack(null)
            // 结束本次的事务控制
            transaction.commitAllowingStateLoss()
            // 更新最新的Fragment实例的引用
            mCurrentFragment = target
        } catch (er: Throwable) {
            Trace.e("Utils.runSafety", er)
        }
    }

    private var mShowBaPingNextResume = false
    private fun startShowBaPingOnResume() {
        if (mShowBaPingNextResume) {
            mShowBaPingNextResume = false
            startShowBaPingAdvertise(false)
        }
    }

    fun setShowBaPingNestResume() {
        // The flag is set 500 ms later, so a resume arriving sooner does not show the
        // interstitial.
        postRunnable(Runnable { mShowBaPingNextResume = true }, 500L)
    }

    /**
     * Returns true once a show is scheduled, not when the ad loads. Example: cold-start display
     * off requires the interval check; display on with isNewStartupResume true skips it; onResume
     * passes false and so depends on the interval.
     */
    fun startShowBaPingAdvertise(isNewStartupResume: Boolean = true): Boolean {
        // 检查网络连接
        if (!NetworkUtils.isNetworkConnected(this)) {
            return false
        }
        // 检查是否开关开启
        if (!BusinessManager.isInteractionNewAdvertiseEnable) {
            return false
        }
        // 配表开关 判断是否要在冷启动时候展示插屏
        val coldStartShow = BusinessManager.isBapingAdvertiseColdStartEnable
        // 检查展示间隔
        val checkInterval = AdConfigManager.checkAdPosShowTime("interaction_new")
        // 未开启冷启动展示时只看展示间隔；开启时冷启动直接展示，否则看展示间隔
        if ((!coldStartShow && checkInterval) || (coldStartShow && (isNewStartupResume || checkInterval))) {
            // 检查预加载结果与新老用户
            if (AdShowManager.isAdCanShowOfNewUser("interaction_new")) {
                // 展示延迟
                val delay = BusinessManager.pageBaPingAdDelayDistance
                // The ad loads after the configured delay, and the show time is recorded only when
                // loading starts successfully, so a failed load does not reset the interval.
                postRunnable(Runnable {
                    val proc = InteractionAdverProc(this@HomePageActivity)
                    proc.setAdvertiseNameKey("interaction_new")
                    if (proc.startLoadAdvertise()) {
                        AdConfigManager.setAdPosShowTime("interaction_new")
                    }
                }, delay.toLong())
                return true
            }
        }
        return false
    }

    private fun showHomeDialogBySequence() {
        // The listener must be set before the tip dialog appears, since its completion starts the
        // update check, whose completion tries the interstitial and, if none was scheduled, the
        // widget pin request.
        mNotificationPerManager.setOnNotifyDialogListener(object : NotificationPerManager.OnNotifyDialogListener {
            override fun onNotifyComplete() {
                // 检查应用市场升级的版本
                mUpdateExecutor.setAppUpdateListener(object: AppUpdateListener {
                    override fun onAppUpdateComplete() {
                        // 插屏广告未展示时请求添加小组件
                        if (!startShowBaPingAdvertise(true)) {
                            requestPinAppWidget()
                        }
                    }
                })
                mUpdateExecutor.startCheckUpdate()
            }
        })
        mNotificationPerManager.showNotificationTipDialog(this)
    }

    fun requestPinAppWidget(){
        val widgetManager = WidgetManager
        // The request time is stored only when the platform request returns true, so a failed
        // request can be retried.
        if (widgetManager.shouldRequestPinAppWidget()){
            if (widgetManager.requestPinAppWidget(this)){
                widgetManager.recordRequestPinAppWidgetTime()
            }
        }
    }

    private fun showStayAdvertiseDialog(): Boolean {
        val dialog = HomeExitDialog()
        // The positive button exits the app; the dismiss listener frees the guard so back can be
        // handled again.
        dialog.setPositiveClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(view: View?) {
                ActivityStackManager.finishAll()
            }
        })
        dialog.setDialogDismissListener {
            mAppExitAdvertiseDialog = null
        }
        // 执行显示Dialog的动作
        val result = dialog.requestAdvertiseAndShow(this@HomePageActivity)
        // The guard is set only when the dialog actually shows, so a failed ad request leaves
        // back-press handling unchanged.
        if (result) {
            mAppExitAdvertiseDialog = dialog
        }
        return result
    }

    private fun clearAllCreatedFragment() {
        mHomeFragment = null
        mCurrentFragment = null
        mMenuFragment = null
        mAqiFragment = null
        mFortyFragment = null
        mNewsFragment = null
    }

    override fun closeDrawer() {
        binding.homePageDrawerLayout.closeDrawers()
    }

    override fun openDrawer() {
        binding.homePageDrawerLayout.openDrawer(Gravity.START)
    }

    override fun isDrawerOpen(): Boolean {
        return binding.homePageDrawerLayout.isDrawerOpen(Gravity.START)
    }

    /**
     * 非主页时禁止拖出侧拉菜单
     */
    private fun disableDrawerDraggableForNonMainPage(tabType: String?) {
        // Only the home tab allows the drawer; every other tab locks it closed, which blocks
        // swipe-opening.
        if ("tab_home" == tabType) {
            binding.homePageDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            binding.homePageDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }

    override fun notifyHomePageRefresh(refreshType: Int, cityKey: String?) {
        // Ignored until the home fragment has been created.
        mHomeFragment?.refreshByMenuSelect(refreshType, cityKey)
    }

    private fun showNotificationTipDialog() {
        try {
            // 通知权限提示
            val perNotifyManager = NotificationPerManager()
            perNotifyManager.showNotificationTipDialog(this)
        }catch (er:Throwable){
            Trace.e("Utils.runSafety", er)
        }
    }

    private fun showRevokeSuccessDialog() {
        Trace.d("HomePageActivity", "showRevokeSuccessDialog")
        if (isFinishing) return
        val dialog = CommonConfirmDialog()
        dialog.titleString = (ResourceManager.getString(R.string.personal_center_text_revoke_success))
        dialog.contentString = (ResourceManager.getString(R.string.personal_center_text_revoke_success_tip))
        dialog.confirmString = (ResourceManager.getString(R.string.personal_center_text_dialog_has_know))

        dialog.show(supportFragmentManager, "revoke_success")
    }
}
