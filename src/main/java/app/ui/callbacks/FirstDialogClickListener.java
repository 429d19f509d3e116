/*
 * Click listener carrying three untyped slots whose meaning depends on kind. Each branch casts the
 * slots to the types its static handler needs and passes the clicked view last. Kind 0 serves a
 * phone-login click with two strings, and kinds 1 and 2 serve self-advertisement views. All other
 * kinds go to the protocol dialog's exit click.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import com.selbera.antweather.advertise.config.objects.AdvertiseSelf;
import com.selbera.antweather.advertise.provider.AdRequestListener;
import com.selbera.antweather.advertise.provider.self.view.SelfAdBapingView;
import com.selbera.antweather.advertise.provider.self.view.SelfAdExitView;
import com.selbera.antweather.entry.protocol.ProtocolDialog;
import com.selbera.antweather.entry.protocol.ProtocolHelper;

public final class FirstDialogClickListener implements View.OnClickListener {
    /**
     * The order of first, second and third must match the handler for the kind. For example, kind
     * 1 needs an AdRequestListener, an AdvertiseSelf and a SelfAdBapingView, in that order.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public FirstDialogClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            JBUserCenterLoginActivity.forwardPhoneLoginClick((JBUserCenterLoginActivity) this.first, (String) this.second, (String) this.third, view);
        } else if (i == 1) {
            SelfAdBapingView.handleAdClick((AdRequestListener) this.first, (AdvertiseSelf) this.second, (SelfAdBapingView) this.third, view);
        } else if (i == 2) {
            SelfAdExitView.handleAdClick((AdRequestListener) this.first, (AdvertiseSelf) this.second, (SelfAdExitView) this.third, view);
        } else {
            ProtocolHelper.onFirstDialogExitClick((ProtocolDialog) this.first, (ProtocolHelper) this.second, (FragmentManager) this.third, view);
        }
    }
}
