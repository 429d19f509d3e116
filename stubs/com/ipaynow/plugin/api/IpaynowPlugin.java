// Stand-in for the IPayNow payment plugin (not served by any registry), a billing service: it
// answers unpaid. Each pay() reports "02" (cancelled) to the receiver on the main thread; only a
// test's own call to setStandInAnswer gives another answer.
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {

    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    private static volatile String sRespCode = "02";
    private static volatile String sRespMsg = "payment cancelled: no payment service";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile ReceivePayResult mReceiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    /** For tests only: the answer of the following payments. */
    public static void setStandInAnswer(String respCode, String respMsg) {
        sRespCode = respCode;
        sRespMsg = respMsg;
    }

    public IpaynowPlugin init(Context context) {
        return this;
    }

    public void unCkeckEnvironment() {
    }

    public void setCallResultReceiver(ReceivePayResult receiver) {
        mReceiver = receiver;
    }

    public void pay(String params) {
        final ResponseParams result = new ResponseParams();
        result.respCode = sRespCode;
        result.respMsg = sRespMsg;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ReceivePayResult receiver = mReceiver;
                if (receiver != null) {
                    receiver.onIpaynowTransResult(result);
                }
            }
        });
    }

    public void onActivityDestroy() {
        mReceiver = null;
    }
}
