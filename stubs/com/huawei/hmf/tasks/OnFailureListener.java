// Stand-in for the Huawei HMS task API (not served by any registry): a task's failure callback.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
