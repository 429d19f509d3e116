/*
 * Receives the broadcast sent when a download notification is tapped and does nothing with it.
 */
package com.selvavio.open.e;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class EmptyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
