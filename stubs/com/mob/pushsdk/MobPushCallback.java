// Stand-in for the MobTech push SDK (not served by any registry): a one-value result callback.
package com.mob.pushsdk;

public interface MobPushCallback<T> {

    void onCallback(T result);
}
