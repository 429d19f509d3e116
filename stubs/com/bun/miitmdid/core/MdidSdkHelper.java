// Stand-in for the MSA OAID SDK (not served by any registry), a device service: there is no
// identifier service. InitSdk hands the listener an OAID taken from the Java system property
// standin.oaid, else the Android id; with neither the supplier reports no support.
package com.bun.miitmdid.core;

import android.content.Context;
import android.provider.Settings;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        String oaid = System.getProperty("standin.oaid");
        if (oaid == null || oaid.isEmpty()) {
            oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        final String id = oaid == null ? "" : oaid;
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return !id.isEmpty();
            }

            @Override
            public String getOAID() {
                return id;
            }
        });
        return 0;
    }
}
