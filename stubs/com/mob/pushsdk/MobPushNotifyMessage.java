// Stand-in for the MobTech push SDK (not served by any registry): a notification push message
// with its extra key/values.
package com.mob.pushsdk;

import java.io.Serializable;
import java.util.HashMap;

public class MobPushNotifyMessage implements Serializable {

    private final HashMap<String, String> mExtrasMap = new HashMap<>();

    public HashMap<String, String> getExtrasMap() {
        return mExtrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{extrasMap=" + mExtrasMap + "}";
    }
}
