/*
 * LiveData observer that forwards each emitted value to a static handler of the held activity,
 * chosen by kind. Kind 0 expects a String for the sent SMS code on the login activity, and kind 1
 * expects a Pair for the login state. Any other kind expects an AccountProfile on the profile
 * activity.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import com.zalnevan.uc.profile.JBUserCenterProfileActivity;
import com.dordenia.common.app.KiiBaseActivity;
import com.dordenia.common.profile.objects.AccountProfile;

import kotlin.Pair;

public final class LiveDataObserver implements Observer {
    public final KiiBaseActivity activity;
    public final int kind;

    public LiveDataObserver(KiiBaseActivity kiiBaseActivity, int i) {
        this.kind = i;
        this.activity = kiiBaseActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            JBUserCenterLoginActivity.forwardSmsCodeSent((JBUserCenterLoginActivity) this.activity, (String) obj);
        } else if (i == 1) {
            JBUserCenterLoginActivity.forwardLoginState((JBUserCenterLoginActivity) this.activity, (Pair) obj);
        } else {
            JBUserCenterProfileActivity.onUserProfileChanged((JBUserCenterProfileActivity) this.activity, (AccountProfile) obj);
        }
    }
}
