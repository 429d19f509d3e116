// Stand-in for the Aliyun number-auth SDK (not served by any registry), a sign-in service: one-key
// login is never available. checkEnvAvailable answers false, and a token request fails through
// the listener's onTokenFailed (never as a user cancel). No login page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {

    /** The failure JSON of a token request; its code is neither success nor cancel. */
    static final String UNAVAILABLE_JSON = "{\"code\":\"699999\",\"msg\":\"one-key login is unavailable\"}";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter mReporter = new PnsReporter();
    private volatile TokenResultListener mListener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        mListener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper(listener);
        } else if (listener != null) {
            sInstance.mListener = listener;
        }
        return sInstance;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public boolean checkEnvAvailable() {
        return false;
    }

    /**
     * timeoutMillis is ignored here and the failure is posted at once. The real request may run up
     * to that timeout.
     */
    public void getLoginToken(Context context, int timeoutMillis) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener listener = mListener;
                if (listener != null) {
                    listener.onTokenFailed(UNAVAILABLE_JSON);
                }
            }
        });
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
