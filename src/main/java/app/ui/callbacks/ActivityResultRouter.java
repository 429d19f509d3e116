/*
 * Routes captcha activity results to one of four user-center activities, chosen by kind. The held
 * KiiBaseActivity is cast to the concrete activity class that matches the kind. The result is then
 * passed as an ActivityResult to that class's static handler. A mismatch between activity and kind
 * fails with ClassCastException when the result is delivered.
 */
package app.ui.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalnevan.uc.login.JBUserCenterLoginActivity;
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity;
import com.zalnevan.uc.phone.JBUserCenterChangePhoneActivity;
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity;
import com.dordenia.common.app.KiiBaseActivity;

public final class ActivityResultRouter implements ActivityResultCallback {
    public final KiiBaseActivity activity;
    public final int kind;

    public ActivityResultRouter(KiiBaseActivity kiiBaseActivity, int i) {
        this.kind = i;
        this.activity = kiiBaseActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        // Nonzero kinds are handled in this block and return early; kind 0 falls through to the
        // login handler below.
        if (i != 0) {
            if (i == 1) {
                JBUserCenterBindPhoneActivity.onCaptchaResult((JBUserCenterBindPhoneActivity) this.activity, (ActivityResult) obj);
                return;
            } else if (i == 2) {
                JBUserCenterChangePhoneActivity.handleCaptchaResult((JBUserCenterChangePhoneActivity) this.activity, (ActivityResult) obj);
                return;
            } else {
                // Kind 3 and any value other than 0, 1 or 2 reach the revoke handler.
                JBUserCenterRevokeActivity.handleCaptchaResult((JBUserCenterRevokeActivity) this.activity, (ActivityResult) obj);
                return;
            }
        }
        JBUserCenterLoginActivity.forwardCaptchaResult((JBUserCenterLoginActivity) this.activity, (ActivityResult) obj);
    }
}
