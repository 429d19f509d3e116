/*
 * Runnable that shows a permission tip dialog through JBPermissionHelper. Kind 0 uses the activity
 * variant, and every other kind uses the fragment variant.
 */
package app.permission.callbacks;

import com.zalnevan.permission.JBPermissionHelper;

public final class PermissionRunnable implements Runnable {
    public final JBPermissionHelper helper;
    public final int kind;

    public PermissionRunnable(JBPermissionHelper jBPermissionHelper, int i) {
        this.kind = i;
        this.helper = jBPermissionHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            JBPermissionHelper.showTipDialogForActivity(this.helper);
        } else {
            JBPermissionHelper.showTipDialogForFragment(this.helper);
        }
    }
}
