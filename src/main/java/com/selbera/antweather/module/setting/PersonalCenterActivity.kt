/*
 * Shows the personal center screen: a back control, entries that open widget settings, general
 * settings, feedback and about pages, a version row that starts an update check, and a switch for
 * personalized recommendations. The widget entry shows a red dot until it has been opened once.
 * The version row's new-version tag is set at start and set again whenever a
 * VersionStateChangedEvent arrives on RxBus. Both the on-screen back control and the hardware back
 * key close the screen through ActivityStackManager.
 */
package com.selbera.antweather.module.setting

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.selbera.antweather.common.rxevent.VersionStateChangedEvent
import com.selbera.antweather.databinding.ActivityPersonalCenterBinding
import com.selbera.antweather.home.module.menu.SettingActivity
import com.selbera.antweather.module.about.AboutUsActivity
import com.selbera.antweather.module.feedback.FeedbackHelper
import com.selbera.antweather.module.statistics.StatisticsManager
import com.selbera.antweather.module.update.AppUpdateExecutor
import com.selbera.antweather.module.update.AppUpdateManager
import com.selbera.antweather.module.widget.setting.WidgetSettingActivity
import com.selbera.antweather.module.widget.setting.WidgetSettingManager
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.manager.ActivityStackManager
import com.dordenia.common.assit.OnMultiClickListener
import com.dordenia.common.bus.RxBus
import com.dordenia.common.utils.AppUtils
import com.dordenia.common.utils.SystemUtils

class PersonalCenterActivity :
    KiiBaseActivity<ActivityPersonalCenterBinding>() {

    private val TAG = "PersonalCenterActivity"

    /**
     * One executor is built with the activity and flagged as a user action at construction. Every
     * tap on the version row reuses that same instance.
     */
    private val mUpdateExecutor =
        AppUpdateExecutor(this).apply {
            setIsUserAction(true)
        }

    var bundle:Bundle = Bundle()

    companion object {

        // @JvmStatic lets Java callers write PersonalCenterActivity.startActivity(context) without
        // going through Companion. A null context does nothing.
        @JvmStatic
        fun startActivity(context: Context?) {
            context ?: return
            AppUtils.startActivitySafety(
                context,
                Intent(context, PersonalCenterActivity::class.java)
            )
        }

    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityPersonalCenterBinding {
        return ActivityPersonalCenterBinding.inflate(inflater)
    }

    override fun provideStatusBarView(): View = binding.personalCenterStatusView

    override fun isStatusBarDarkMode() = false
    override fun onRegisterEvents() {
        // The subscription is registered with this activity as its owner. Each event re-reads
        // AppUpdateManager instead of using the event's contents.
        RxBus.subscribe(this, VersionStateChangedEvent::class.java) {
            onVersionStateChanged(this, it)
        }
    }

    override fun onViewInitialized() {
        binding.personalCenterIvBack.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                ActivityStackManager.finish(PersonalCenterActivity::class.java)
            }
        })

        refreshSettingViews()
        initUpdateStatus()
    }


    /**
     * Besides the red dot, this also attaches the click listeners, so it is meant to run once from
     * onViewInitialized. Calling it again only replaces the listeners.
     */
    private fun refreshSettingViews() {
        binding.personalCenterWidgetSettingLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                StatisticsManager.onEvent("xzj_on")
                // The dot is hidden at once, and setFirstEnterAppWidget is called after the
                // launch. On later visits the dot follows isFirstEnterAppWidget, which is checked
                // below.
                binding.personalCenterWidgetSettingRedPoint.visibility = View.GONE
                AppUtils.startActivitySafety(this@PersonalCenterActivity, WidgetSettingActivity::class.java)
                WidgetSettingManager.setFirstEnterAppWidget()
            }
        })
        if (WidgetSettingManager.isFirstEnterAppWidget()) {
            binding.personalCenterWidgetSettingRedPoint.visibility = View.VISIBLE
        } else {
            binding.personalCenterWidgetSettingRedPoint.visibility = View.GONE
        }

        binding.personalCenterMoreSettingLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(this@PersonalCenterActivity, SettingActivity::class.java)
            }
        })
        binding.personalCenterFeedbackLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                FeedbackHelper.enterFeedbackActivity(this@PersonalCenterActivity)
            }
        })

        binding.personalCenterVersionLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                mUpdateExecutor.startCheckUpdate()
            }
        })

        binding.personalCenterAboutUsLayout.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                AppUtils.startActivitySafety(this@PersonalCenterActivity, AboutUsActivity::class.java, null)
            }
        })

        // The recommendation switch is set up last, after all row listeners are in place.
        initPersonalizedRecommend()
    }

    @SuppressLint("SetTextI18n")
    private fun initUpdateStatus() {
        // The label is the installed version name with a V in front, so a version name of 2.3.1
        // shows as V2.3.1.
        binding.personalCenterVersionName.text = "V" + SystemUtils.getVersionName(this)
        if (AppUpdateManager.isAppHasNewVersion()) {
            binding.personalCenterWidgetNewVersionTag.visibility = View.VISIBLE
        } else {
            binding.personalCenterWidgetNewVersionTag.visibility = View.GONE
        }
    }

    private fun initPersonalizedRecommend() {
        val isPersonRecommend = SettingManager.isPersonalizedRecommendEnable()
        // The stored state is applied without firing an event, and the listener is attached only
        // afterwards. As a result, only real user toggles are written back to SettingManager.
        binding.mainSettingPersonalizedRecommendSwitch.setCheckedImmediatelyNoEvent(isPersonRecommend)
        binding.mainSettingPersonalizedRecommendSwitch.setOnCheckedChangeListener { _, isChecked ->
            SettingManager.setPersonalizedRecommendEnable(isChecked)
        }
    }

    /**
     * Uses the same tag rule as initUpdateStatus. self is the activity captured by the RxBus
     * subscription.
     */
    private fun onVersionStateChanged(self: PersonalCenterActivity, event: VersionStateChangedEvent) {
        if (AppUpdateManager.isAppHasNewVersion()) {
            self.binding.personalCenterWidgetNewVersionTag.visibility = View.VISIBLE
        } else {
            self.binding.personalCenterWidgetNewVersionTag.visibility = View.GONE
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the default back handling does not also run. Every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStackManager.finish(PersonalCenterActivity::class.java)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
