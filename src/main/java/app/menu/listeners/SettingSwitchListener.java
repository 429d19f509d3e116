/*
 * Checked-change listener shared by three screens. It holds a KiiBaseActivity and forwards the
 * button and its new state to a static handler of the concrete activity class that mode selects.
 */
package app.menu.listeners;

import android.widget.CompoundButton;

import com.selbera.antweather.home.module.menu.SettingActivity;
import com.selbera.antweather.module.widget.config.AppWidgetConfigure;
import com.selbera.antweather.module.widget.setting.WidgetSettingActivity;
import com.dordenia.common.app.KiiBaseActivity;

/**
 * 转发 android.widget.CompoundButton.OnCheckedChangeListener 下发的事件
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final KiiBaseActivity activity;
    // 决定转发到哪个 activity 的处理方法
    public final int mode;

    public SettingSwitchListener(KiiBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The stored activity must be the class that the mode names: 0 needs SettingActivity, 1
        // needs AppWidgetConfigure, and any other value needs WidgetSettingActivity. Pairing mode
        // 0 with a WidgetSettingActivity, for example, throws ClassCastException on the first
        // toggle.
        switch (mode) {
            case 0:
                SettingActivity.onResidentNotificationSwitchChanged((SettingActivity) activity, compoundButton, isChecked);
                break;
            case 1:
                AppWidgetConfigure.onMoreDayCheckedChanged((AppWidgetConfigure) activity, compoundButton, isChecked);
                break;
            default:
                WidgetSettingActivity.onMoreDaySwitchChanged((WidgetSettingActivity) activity, compoundButton, isChecked);
                break;
        }
    }
}
