// Stand-in for the MobTech MobSDK (not served by any registry): init keeps the app context and
// the privacy grant is always accepted.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
