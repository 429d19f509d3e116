// Stand-in for the MobTech push SDK (not served by any registry): there is no push server and no
// message ever arrives. Registration answers through the callback with this install's
// registration id, made once and kept in the stand-in's own preferences; before MobSDK.init it
// answers null.
package com.mob.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {

    private static final List<MobPushReceiver> sReceivers = new CopyOnWriteArrayList<>();

    public static void getRegistrationId(MobPushCallback<String> callback) {
        callback.onCallback(registrationId());
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        sReceivers.add(receiver);
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        sReceivers.remove(receiver);
    }

    private static synchronized String registrationId() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences("standin_mobpush", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
