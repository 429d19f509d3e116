/*
 * Stateless click handlers, with one shared instance per kind, that forward the clicked view to a
 * static method. Kind 0 confirms the offline dialog, and kind 1 confirms logout on the profile
 * screen. Kinds 2 and 3 show the app channel and toggle debug on the about screen.
 */
package app.ui.clicks;

import android.view.View;

import com.zalnevan.uc.cbmgr.JBUserCenterCbManager;
import com.zalnevan.uc.profile.JBUserCenterProfileActivity;
import com.selbera.antweather.module.about.AboutUsActivity;

public final class ClickActions implements View.OnClickListener {
    public static final ClickActions userCenterCbClick = new ClickActions(0);
    public static final ClickActions profileClick = new ClickActions(1);
    public static final ClickActions aboutClick = new ClickActions(2);
    public static final ClickActions aboutExitClick = new ClickActions(3);
    /**
     * Any kind outside 0 to 2 behaves as kind 3.
     */
    public final int kind;

    public ClickActions(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            JBUserCenterCbManager.onOfflineDialogConfirm(view);
        } else if (i == 1) {
            JBUserCenterProfileActivity.onLogoutConfirmClick(view);
        } else if (i == 2) {
            AboutUsActivity.showAppChannelClick(view);
        } else {
            AboutUsActivity.toggleDebugClick(view);
        }
    }
}
