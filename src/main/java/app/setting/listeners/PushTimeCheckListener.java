/*
 * Checked-change listener shared by two switches on PushTimeActivity. Kind 0 forwards the button
 * and its new state to the AM enable handler, and any other kind forwards them to the PM enable
 * handler. The activity stays referenced for as long as the listener lives.
 */
package app.setting.listeners;

import android.widget.CompoundButton;

import com.selbera.antweather.module.setting.PushTimeActivity;

public final class PushTimeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PushTimeActivity activity;
    public final int kind;

    public PushTimeCheckListener(PushTimeActivity pushTimeActivity, int i) {
        this.kind = i;
        this.activity = pushTimeActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        if (i == 0) {
            PushTimeActivity.onAmEnableChanged(this.activity, compoundButton, z);
        } else {
            PushTimeActivity.onPmEnableChanged(this.activity, compoundButton, z);
        }
    }
}
