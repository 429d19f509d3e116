// Stand-in for the Huawei HMS task API (not served by any registry): a task's success callback.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
