/*
 * Dispatches picture-related activity results to static JBUserCenterPLHelper handlers by kind.
 * Kind 0 expects the Uri of a picked image, and kind 1 expects the Boolean from taking a picture.
 * Any other kind expects the Uri from cropping. Each handler receives the helper as its first
 * argument.
 */
package app.uc.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.zalnevan.uc.helper.JBUserCenterPLHelper;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final JBUserCenterPLHelper helper;
    public final int kind;

    public ActivityResultHandler(JBUserCenterPLHelper jBUserCenterPLHelper, int i) {
        this.kind = i;
        this.helper = jBUserCenterPLHelper;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        if (i == 0) {
            JBUserCenterPLHelper.handlePickPictureResult(this.helper, (Uri) obj);
        } else if (i == 1) {
            JBUserCenterPLHelper.handleTakePictureResult(this.helper, (Boolean) obj);
        } else {
            JBUserCenterPLHelper.handleCropPictureResult(this.helper, (Uri) obj);
        }
    }
}
