// Stand-in for the MobTech MobSDK (not served by any registry): the result callback of an
// operation.
package com.mob;

public abstract class OperationCallback<T> {

    public void onComplete(T result) {
    }

    public void onFailure(Throwable t) {
    }
}
