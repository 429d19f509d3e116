/*
 * Routes one activity-result callback to a JBPermissionHelper handler chosen by kind. Kinds 0 and
 * 2 cast the result to a Map for the activity and fragment permission handlers. Kind 1 and the
 * fallback cast it to an ActivityResult for the storage handlers. The result type must match the
 * kind, or the cast fails.
 */
package app.permission.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalnevan.permission.JBPermissionHelper;

import java.util.Map;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final JBPermissionHelper helper;
    public final int kind;

    public PermissionResultCallback(JBPermissionHelper jBPermissionHelper, int i) {
        this.kind = i;
        this.helper = jBPermissionHelper;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        if (i == 0) {
            JBPermissionHelper.onActivityPermissionsResult(this.helper, (Map) obj);
        } else if (i == 1) {
            JBPermissionHelper.onStoragePermissionResult(this.helper, (ActivityResult) obj);
        } else if (i == 2) {
            JBPermissionHelper.onFragmentPermissionsResult(this.helper, (Map) obj);
        } else {
            // Reached by kind 3 and by any other value outside 0 to 2.
            JBPermissionHelper.onStorageSettingsResult(this.helper, (ActivityResult) obj);
        }
    }
}
