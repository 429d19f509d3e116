package com.selvavio.open.http;

import android.content.Context;

import com.selvavio.open.api.AdSlot;
import com.selvavio.open.api.SelvaVioSDK;
import com.selvavio.open.api.StarsConstant;
import com.selvavio.open.bean.ConfigBean;
import com.selvavio.open.c.AsyncHttpClient2;
import com.selvavio.open.c.HttpMethod;
import com.selvavio.open.core.DeviceInfo2;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncHttpClient2 run on a pool thread, with the SDK's auth headers and bid request.
 */
public class AsyncHttpClient extends AsyncHttpClient2 {
    /**
     * A cached pool makes a new thread when none is idle, with no upper bound, and reuses idle
     * ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** X-ADS-TIME (epoch seconds) and X-ADS-KEY, the MD5 of that time followed by the app secret. */
    public void addAuthHeaders() {
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        headers.put("X-ADS-TIME", time);
        // The key hashes the same string as sent in X-ADS-TIME, so both headers must come from
        // this one call.
        headers.put("X-ADS-KEY", DeviceInfo2.md5(time + StarsConstant.APP_SECRET, "MD5"));
    }

    public void postAsync(String url, String body, ResponseHandler handler) {
        // The handler's callbacks run on the pool thread, not the main thread.
        POOL.execute(() -> sendRequest(url, HttpMethod.POST, body, handler));
    }

    public void getAsync(String url, ResponseHandler handler) {
        POOL.execute(() -> sendRequest(url, HttpMethod.GET, null, handler));
    }

    /**
     * The bid request for the slot, with the slot's config from init added to slotConfigs; null
     * when init's config has no such slot.
     */
    public JSONObject buildBidRequest(AdSlot slot, Context context, List<ConfigBean.SlotConfigBean> slotConfigs) throws JSONException {
        // Null before init has stored a config; then no request is built.
        List<ConfigBean.SlotConfigBean> configs = SelvaVioSDK.getSdkConfig();
        if (configs == null) {
            return null;
        }
        for (ConfigBean.SlotConfigBean config : configs) {
            // The first config with the slot's id wins, and only that one is added to slotConfigs.
            if (config.getSlot_id() == slot.getSlotId()) {
                slotConfigs.add(config);
                JSONObject request = new JSONObject();
                // A fresh id on every call, so a retry is a new request.
                request.put("request_id", UUID.randomUUID().toString());
                request.put("mid", slot.getMid());
                request.put("slot_id", slot.getSlotId());
                request.put("slot_type", config.getSlot_type());
                request.put("bid_floor", config.getBid_floor());
                request.put("sdk_version", StarsConstant.SDK_VERSION);
                request.put("app_package_name", context.getPackageName());
                // Parsed back from DeviceInfo2's string; a string that is not a JSON object throws
                // JSONException to the caller.
                request.put("device", new JSONObject(DeviceInfo2.getInstance(context).toString()));
                return request;
            }
        }
        return null;
    }
}
