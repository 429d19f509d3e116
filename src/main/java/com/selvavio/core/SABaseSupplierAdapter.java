package com.selvavio.core;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.core.render.RenderAdBean;
import com.selvavio.model.SdkSupplier;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.utils.SALog;

import java.io.Serializable;
import java.lang.ref.SoftReference;

/**
 * Base of the supplier adapters. A spot starts one adapter per supplier of its slot; the load
 * outcome of each (its eCPM, or the error) goes to the spot's BiddingReceiver as a "Bidding_Receiver"
 * broadcast, and the spot then calls doBidding on the adapters that loaded. Events after a
 * successful load (exposure, click, a failure while showing) go straight to the spot.
 */
public abstract class SABaseSupplierAdapter {
    public static final String BIDDING_ACTION = "Bidding_Receiver";

    /**
     * Built from the runtime subclass, so each adapter's log lines carry its own simple name.
     */
    protected String TAG = "[" + getClass().getSimpleName() + "] ";
    public SdkSupplier sdkSupplier;
    /**
     * A soft reference; once it is cleared, getActivity returns null and send drops its
     * broadcasts.
     */
    protected SoftReference<Activity> softReferenceActivity;
    protected BaseAdapterEvent baseSetting;
    private String bidingId;
    /** Set once an ad has loaded; a failure after that is a failure to show it. */
    public boolean loaded;
    public int ecpm;

    public SABaseSupplierAdapter(SoftReference<Activity> activity, BaseAdapterEvent setting) {
        this.softReferenceActivity = activity;
        this.baseSetting = setting;
    }

    public abstract void doLoadAD();

    public abstract void doShowAD();

    public abstract void doDestroy();

    public abstract void doBidding(boolean isWin, StarsBiddingInfo biddingInfo);

    /** Loads the supplier's ad within the spot's bidding round. */
    public void loadAD(SdkSupplier supplier, String bidingId) {
        // Stored before doLoadAD because the subclass and the handle methods read them. A throw
        // from doLoadAD is reported as failure "9902".
        this.sdkSupplier = supplier;
        this.bidingId = bidingId;
        try {
            doLoadAD();
        } catch (Throwable e) {
            handleFailed("9902", TAG + "load error: " + e);
        }
    }

    public String getAppID() {
        // Valid only after loadAD has set sdkSupplier.
        return sdkSupplier.appId;
    }

    public String getAppKey() {
        return sdkSupplier.appKey;
    }

    /** A supplier SDK initialised once under the same app id is not initialised again. */
    public boolean canOptInit() {
        return true;
    }

    public Activity getActivity() {
        return softReferenceActivity.get();
    }

    public String getBidingId() {
        return bidingId;
    }

    public void handleSucceed(int ecpm, String bidingId) {
        handleSucceed(ecpm, bidingId, null);
    }

    public void handleSucceed(int ecpm, String bidingId, RenderAdBean adBean) {
        SALog.high(TAG + "load success, eCPM " + ecpm);
        // Set before sending, so any later failure goes to adapterDidFailed instead of the bidding
        // round.
        this.loaded = true;
        this.ecpm = ecpm;
        // The id passed in, not the one stored by loadAD, goes into the broadcast. A non-null
        // adBean must be Serializable or the cast throws.
        send(new Intent(BIDDING_ACTION).putExtra("bidingId", bidingId).putExtra("eCPM", ecpm)
                .putExtra("adData", (Serializable) adBean));
    }

    public void handleFailed(StarsAdError error) {
        SALog.high(TAG + "failed: " + error.getCode() + " " + error.getMsg());
        if (loaded) {
            baseSetting.adapterDidFailed(error, sdkSupplier);
        } else {
            // The code is sent as a string; the spot matches the broadcast by bidingId and tag.
            send(new Intent(BIDDING_ACTION).putExtra("bidingId", bidingId)
                    .putExtra("errCode", String.valueOf(error.getCode())).putExtra("errMsg", error.getMsg()));
        }
    }

    public void handleFailed(String code, String msg) {
        handleFailed(new StarsAdError(code, msg));
    }

    public void handleFailed(int code, String msg) {
        handleFailed(new StarsAdError(code, msg));
    }

    public void handleClick() {
        baseSetting.adapterDidClicked(sdkSupplier);
    }

    public void handleExposure() {
        baseSetting.adapterDidExposure(sdkSupplier);
    }

    /** The key of this supplier in the bidding round. */
    public String supplierKey() {
        // For example, tag "t1" and adspot "100" give "t1_100".
        return sdkSupplier.tag + "_" + sdkSupplier.adspotId;
    }

    private void send(Intent intent) {
        Activity activity = getActivity();
        // Without an activity the broadcast is dropped, and the spot hears nothing from this
        // supplier.
        if (activity != null) {
            intent.putExtra("tag", supplierKey());
            // The spot's receiver must be registered on this LocalBroadcastManager for
            // BIDDING_ACTION.
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
        }
    }
}
