/*
 * Splash screen that decides where a launch goes. It may finish at once when opened from the
 * launcher over an existing task. After protocol agreement it requests splash and ad config, then
 * sends the user to choose a city, shows splash ads, or opens the home page. Timing uses
 * mCreateTime: a minimum of MIN_SPLASH_TIME_WHEN_NO_AD when no ad shows, and a fallback jump in
 * onResume after SPLASH_ON_RESUME_CHECK_TIME. mCanJumpToMainPage and mSplashAdverComplete together
 * keep the post-ad jump for a time when the activity is resumed. Extras written by
 * startSplashActivity are read back in dealWithSplashIntent.
 */
package com.selbera.antweather.entry

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import com.selbera.antweather.R
import com.selbera.antweather.advertise.config.AdConfigManager
import com.selbera.antweather.advertise.provider.AdProviderManager
import com.selbera.antweather.advertise.splash.AdSplashListener
import com.selbera.antweather.advertise.splash.SplashAdvertiseSet
import com.selbera.antweather.advertise.splash.SplashSkipView
import com.selbera.antweather.config.AdShowManager
import com.selbera.antweather.config.BusinessManager
import com.selbera.antweather.config.StartupManager
import com.selbera.antweather.databinding.ActivitySplashBinding
import com.selbera.antweather.entry.protocol.ProtocolHelper
import com.selbera.antweather.entry.service.SplashConfigService
import com.selbera.antweather.home.HomePageActivity
import com.selbera.antweather.module.citys.ChooseProvinceActivity
import com.selbera.antweather.module.push.MobPushMgr
import com.selbera.antweather.module.update.AppUpdateManager
import com.selbera.antweather.module.weather.objects.weather.PreAlert
import com.selbera.antweather.start.JBStarterManager
import com.dordenia.common.app.KiiSplashActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.log.Trace
import com.dordenia.common.protocol.ProtocolManager
import com.dordenia.common.utils.AppUtils
import com.dordenia.database.service.MenuCityService

/**
 * 启动闪屏页
 *
 */
class SplashActivity : KiiSplashActivity<ActivitySplashBinding>(), AdSplashListener {

    // section ------------------------------------------------------------------------ 视图相关
    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(inflater)
    }

    /** Start of this splash, for the minimum and maximum times it stays. */
    private val mCreateTime = SystemClock.elapsedRealtime()

    /**
     * Milliseconds since this activity was built, measured on the elapsed-realtime clock so
     * changes to the wall clock do not affect it.
     */
    private fun getRunTime(): Long = SystemClock.elapsedRealtime() - mCreateTime

    override fun onConfigStatusBar() {
        try {
            // A failure is only logged, so status bar setup cannot stop the splash.
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } catch (e: Throwable) {
            Trace.e("Utils.runSafety", e)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Home and back are consumed here so these keys do not close the splash; any other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    // endsection --------------------------------------------------------------------------------

    // section ----------------------------------------------------------------- 创建 / 启动 / 销毁
    override fun onViewInitialized() {
        Log.d(TAG, "splash on view initialized >>")
        if (shouldFinishImmediately()) {
            Log.d(TAG, "splash on view initialized >> should finish immediately")
            finishSplashActivity()
            return
        }

        // When the protocol was already agreed, the requests start here, and mHasRequestHttp stops
        // onProtocolAgreeEvent from starting them again.
        if (ProtocolManager.isUserAgreeTheProtocol()) {
            mHasRequestHttp = true
            startRequestSplashConfig()

            AdConfigManager.requestAdvertiseConfig()
        }

        // The stored location city is cleared and city data reloaded before the intent is read.
        SplashHelper.resetAndInitInformation()
        SplashHelper.previousLoadInformation()
        dealWithSplashIntent(intent)

        // 隐藏默认图标，显示广告容器
        binding.splashAppLogoView.visibility = View.INVISIBLE
        binding.splashAdvertiseContainer.visibility = View.VISIBLE
    }

    private fun shouldFinishImmediately(): Boolean {
        // 当前页面不是task栈的根，且由桌面图标启动时，直接结束
        if (!isTaskRoot) {
            val intent = intent
            val action = intent?.action
            // Only a MAIN intent with the LAUNCHER category ends the splash early; a non-root
            // start of any other kind, or any start as task root, continues.
            if (action != null && action == Intent.ACTION_MAIN) {
                return intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Navigation after an ad is allowed only between onResume and onPause.
        mCanJumpToMainPage = true

        Log.d(TAG, "splash on resume >>> run time=${getRunTime()}, mSplashAdverComplete=$mSplashAdverComplete")
        // If the ad finished while the activity was paused, the jump happens now. Otherwise, once
        // 25 000 ms have passed since creation and the protocol is agreed, the splash stops
        // waiting for the ad and leaves.
        if (mSplashAdverComplete) {
            jumpToHomePageActivity()
        } else if (getRunTime() > SPLASH_ON_RESUME_CHECK_TIME && ProtocolManager.isUserAgreeTheProtocol()) {
            jumpToActivity()
        }
    }

    override fun onPause() {
        super.onPause()
        mCanJumpToMainPage = false
    }
    // endsection --------------------------------------------------------------------------------

    // section ----------------------------------------------------------------- 请求 SplashConfig
    private var mHasRequestHttp = false

    private fun startRequestSplashConfig() {
        // A new service is created on each call. previousDealWithRequestSplashAd checks whether it
        // has completed and measures its wait from mSplashConfigRequestTime.
        mSplashConfigService = SplashConfigService()
        mSplashConfigService?.execute()

        mSplashConfigRequestTime = System.currentTimeMillis()
    }
    // endsection --------------------------------------------------------------------------------

    // section ----------------------------------------------------------------- 请求 ProtocolDialog
    private val mProtocolHelper: ProtocolHelper = ProtocolHelper()

    override fun performDataRequest() {
        val callback = object : ProtocolHelper.ProtocolListener {
            override fun onProtocolAgreeEvent() {
                // Covers agreement given in the dialog during this launch, where onViewInitialized
                // did not start the requests.
                if (!mHasRequestHttp) {
                    mHasRequestHttp = true
                    startRequestSplashConfig()
                    AdConfigManager.requestAdvertiseConfig()
                }
                JBStarterManager.executeInUserAgreedProtocol()
                previousDealWithRequestSplashAd()
            }

            override fun onProtocolDisagreeEvent() {
                // Disagreeing finishes all activities tracked by ActivityStackManager.
                ActivityStackManager.finishAll()
            }

        }
        Log.d(TAG, "perform data request >>")
        mProtocolHelper.setProtocolListener(callback)
        mProtocolHelper.startRequireProtocol(this)
    }
    // endsection --------------------------------------------------------------------------------

    // section ------------------------------------------------------ 加载管理类 / 请求闪屏广告
    private var mPreAlert: PreAlert? = null
    /**
     * Default origin, used when the intent gives none; the value "start_origin_value_background"
     * makes jumpToActivity finish without opening the home page.
     */
    private var mStartOriginValue = "start_origin_value_splash"
    private var mShowSplashAd1 = true
    private var mShowSplashAd2 = true

    private var mSplashConfigService: SplashConfigService? = null
    private var mSplashConfigRequestTime: Long = 0

    private fun previousDealWithRequestSplashAd() {
        Log.d(TAG, "previous deal with request splash ad >>")
        // Gives the config request up to 2500 ms. Example: config requested at t and agreement at
        // t+1000 gives diffTime 1000; if ads are initialised the step runs 1500 ms later,
        // otherwise 1000 ms later. If config was never requested, the request time is 0, so
        // diffTime is huge and the step runs at once. A negative diffTime, from a clock moved
        // back, also runs it at once.
        val diffTime = System.currentTimeMillis() - mSplashConfigRequestTime
        val isSplashConfigComplete = mSplashConfigService?.isComplete() == true
        if (isSplashConfigComplete || diffTime <= 0
                || diffTime >= 2500L) {
            Log.d(TAG, "start request permission >> dire run ad step")
            val allAdInitSuccess = AdProviderManager.checkAllAdInitSuccess()
            if (allAdInitSuccess) {
                startRequestSplashAdvertiseStep()
            } else {
                // The ad step runs after this single delay whether or not initialisation has
                // finished by then; there is no second check.
                postRunnable({ startRequestSplashAdvertiseStep() }, 1000L)
            }
            return
        }
        Log.d(TAG, "start request permission >> post run ad step >> diffTime=$diffTime")
        val allAdInitSuccess = AdProviderManager.checkAllAdInitSuccess()
        val delayTime = if (allAdInitSuccess) 2500L - diffTime else 1000L
        postRunnable({ startRequestSplashAdvertiseStep() }, delayTime)
    }

    private fun startRequestSplashAdvertiseStep() {
        // 判断城市是否初始化
        val cityInitComplete = MenuCityService.hasMenuCityData()
        // Without a saved menu city the user must choose one first, and no ad is requested.
        if (!cityInitComplete) {
            jumpToChooseCityActivity()
            return
        }

        // With both ad slots switched off, the home page opens after the minimum splash time.
        if (!BusinessManager.isSplashAdvertiseEnable && !BusinessManager.isSplashAdvertise2Enable) {
            mSplashAdverComplete = true
            jumpToHomePageDirect()
            return
        }

        requestSplashAdvertise()
    }

    private var mSplashAdverComplete = false
    private fun requestSplashAdvertise() {
        //广告投放渠道判断
        //一个开屏显示验证则进行广告加载，否则直接进入首页

        val canShowAd1 = mShowSplashAd1 && BusinessManager.isSplashAdvertiseEnable
                && AdShowManager.isAdCanShowOfNewUser("kaiping")
        val canShowAd2 = mShowSplashAd2 && BusinessManager.isSplashAdvertise2Enable
                && AdShowManager.isAdCanShowOfNewUser("kaiping_2")

        // Unlike the direct path, this applies no minimum splash time. If the activity is paused,
        // jumpToHomePageActivity returns early, and onResume completes the jump because
        // mSplashAdverComplete is already set.
        if (!canShowAd1 && !canShowAd2) {
            mSplashAdverComplete = true
            jumpToHomePageActivity()
            return
        }
        try {
            Log.d(TAG, "requestSplashAdvertise >>>")
            val splashSkipView = SplashSkipView(binding.splashCountDownLayout, binding.splashCountDownView)
            val advertiseSet = SplashAdvertiseSet(this, binding.splashAdvertiseContainer, splashSkipView, canShowAd1, canShowAd2)
            advertiseSet.setAdSplashListener(this)
            advertiseSet.startExecuteSplashAdvertise()
        } catch (e: Throwable) {
            // Any error while building or starting the ad set falls back to the direct jump with
            // the minimum splash time.
            mSplashAdverComplete = true
            jumpToHomePageDirect()
        }
    }
    // endsection --------------------------------------------------------------------------------

    // section --------------------------------------------------------------------------- 界面跳转
    private fun dealWithSplashIntent(intent: Intent?) {
        try {
            // A push payload is handed to MobPushMgr, and the fields keep their current values.
            // Otherwise origin, pre-alert and the ad flags come from the extras, defaulting to the
            // splash origin, null and true.
            val jsonObject = MobPushMgr.parseMainPluginPushIntent(intent)
            if (jsonObject == null) {
                mStartOriginValue = intent?.getStringExtra("start_origin_key")
                        ?: "start_origin_value_splash"
                mPreAlert = intent?.getSerializableExtra("start_prealert_key") as PreAlert?
                mShowSplashAd1 = intent?.getBooleanExtra("start_show_ad1_key", true) ?: true
                mShowSplashAd2 = intent?.getBooleanExtra("start_show_ad2_key", true) ?: true
            } else {
                MobPushMgr.dealJsonObject(jsonObject)
            }
        } catch (e: Exception) {
            // If parsing throws, the extras are read the same way as for a non-push intent.
            mStartOriginValue = intent?.getStringExtra("start_origin_key")
                    ?: "start_origin_value_splash"
            mPreAlert = intent?.getSerializableExtra("start_prealert_key") as PreAlert?
            mShowSplashAd1 = intent?.getBooleanExtra("start_show_ad1_key", true) ?: true
            mShowSplashAd2 = intent?.getBooleanExtra("start_show_ad2_key", true) ?: true
        }
    }

    private fun finishSplashActivity() {
        // The activity is finished through the stack manager, then the fade transition replaces
        // the default animation.
        ActivityStackManager.finish(SplashActivity::class.java)

        //淡出
        overridePendingTransition(R.anim.anim_alpha_fade_in, R.anim.anim_alpha_fade_out)
    }

    private fun jumpToChooseCityActivity() {
        val runTime = getRunTime()
        // Example: a run time of 800 ms waits 1200 ms more; anything over 2000 ms waits 0.
        val delayTime = if (runTime > MIN_SPLASH_TIME_WHEN_NO_AD) (0L) else (MIN_SPLASH_TIME_WHEN_NO_AD - runTime)

        postRunnable({
            ChooseProvinceActivity.startActivity(this, mStartOriginValue, true)
            finishSplashActivity()
        }, delayTime)
    }

    private var mCanJumpToMainPage: Boolean = false
    private fun jumpToHomePageActivity() {
        // A call while paused only flips the flag to true and returns. The actual jump then comes
        // from onResume, which checks mSplashAdverComplete.
        if (!mCanJumpToMainPage) {
            mCanJumpToMainPage = true
            return
        }

        Log.d(TAG, "splash jump to home with condition >>> mSplashAdverComplete=$mSplashAdverComplete")
        jumpToActivity()
    }

    private fun jumpToHomePageDirect() {
        Log.d(TAG, "splash jump to home directly >>>")

        val runTime = getRunTime()
        val delayTime = if (runTime > MIN_SPLASH_TIME_WHEN_NO_AD) (0L) else (MIN_SPLASH_TIME_WHEN_NO_AD - runTime)

        postRunnable({ jumpToActivity() }, delayTime)
    }

    /**
     * The home page is opened only from this method, and the splash is finished after it in either
     * branch.
     */
    private fun jumpToActivity() {
        // 特殊的渠道不显示首页界面，直接退出
        if ("start_origin_value_background" == mStartOriginValue) {
            finishSplashActivity()
            return
        }

        Trace.d("Splash", "jumpToActivity " + binding.splashAdvertiseContainer.childCount)

        // 启动首页界面
        HomePageActivity.startActivity(this, mStartOriginValue, mPreAlert)

        // 销毁并退出当前页面
        finishSplashActivity()
    }
    // endsection --------------------------------------------------------------------------------

    // section ------------------------------------------------------------------ 闪屏广告的回调事件
    override fun onSplashComplete() {
        Log.d(TAG, "splash ad complete")
        // Completion is set before the jump so that onResume can finish navigation if the activity
        // is paused now.
        mSplashAdverComplete = true
        jumpToHomePageActivity()
    }

    override fun onNewUserAction() {
        // New users get both StartupManager timestamps, while upgrades get only the shared mark.
        // Both callbacks also call AppUpdateManager.setIgnoreCheckUpdateCurrentDay.
        StartupManager.applyNewUserAction()
        AppUpdateManager.setIgnoreCheckUpdateCurrentDay()
        Log.d(TAG, "splash on new user action >>")
    }

    override fun onUpgradeAction() {
        StartupManager.applyUpgradeUserAction()
        AppUpdateManager.setIgnoreCheckUpdateCurrentDay()
        Log.d(TAG, "splash on upgrade action >>")
    }
    // endsection --------------------------------------------------------------------------------

    companion object {
        private const val TAG = "SplashActivity"

        //没有广告情况下闪屏页最短时间2.0s
        private const val MIN_SPLASH_TIME_WHEN_NO_AD = 2000L

        // 闪屏界面在 resume 之后经过x秒，如果广告未加载到，就直接跳转到首页
        private const val SPLASH_ON_RESUME_CHECK_TIME = 1000 * 25L

        /**
         * 启动闪屏界面
         */
        @JvmStatic
        fun startSplashActivity(context: Context?, startOriginValue: String?, preAlert: PreAlert? = null,
                                showSplashAd1: Boolean = true, showSplashAd2: Boolean = true) {

            // A null context starts nothing. The pre-alert is put only when present, and the keys
            // match those read in dealWithSplashIntent.
            context?.let {
                val intent = Intent(it, SplashActivity::class.java).apply {
                        val bundle = Bundle()
                        bundle.putString("start_origin_key", startOriginValue)
                        if (preAlert!=null){
                            bundle.putSerializable("start_prealert_key", preAlert)
                        }
                        bundle.putBoolean("start_show_ad1_key", showSplashAd1)
                        bundle.putBoolean("start_show_ad2_key", showSplashAd2)
                        putExtras(bundle)
                }
                AppUtils.startActivitySafety(it, intent)
            }


        }
    }

}
