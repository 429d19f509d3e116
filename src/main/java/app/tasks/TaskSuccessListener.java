/*
 * Task success listener whose onSuccess ignores the result and does nothing.
 */
package app.tasks;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class TaskSuccessListener implements OnSuccessListener {

    @Override
    public final void onSuccess(Object result) {
    }
}
