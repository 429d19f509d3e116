/*
 * Task failure listener whose onFailure ignores the exception and does nothing.
 */
package app.tasks;

import com.huawei.hmf.tasks.OnFailureListener;

public final class TaskFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception e) {
    }
}
