/*
 * Runs one load-and-bid round per loadOnly call and passes supplier adapter events on to the app's
 * listener. Each round first destroys the previous round's adapters and receiver. It then rebuilds
 * the tag registry through the subclass's initSdkSupplier, matches that registry against the
 * config, and builds adapters by reflection. onBiddingResult then sets the winner that show and
 * getSupplierInf use. Subclasses must set adType before loadOnly, and they add their own event
 * callbacks on top of the four shared ones here.
 */
package com.selvavio.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.selvavio.SelvaVioManger;
import com.selvavio.base.AdCoreAction;
import com.selvavio.base.BaseAdapterEvent;
import com.selvavio.base.SABaseADListener;
import com.selvavio.bean.ThirdConfigBean;
import com.selvavio.model.SdkSupplier;
import com.selvavio.model.StarsAdType;
import com.selvavio.model.StarsBiddingInfo;
import com.selvavio.open.api.StarsAdError;
import com.selvavio.utils.SALog;

import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * An ad spot of the mediation SDK. loadOnly looks up the suppliers that SelvaVio.init's config
 * lists for the slot, loads from all of them at once, and lets them bid: when every supplier has
 * answered (or after BiddingReceiver's 5 s), the highest eCPM wins, the others are told they lost,
 * and the listener gets onAdSucceed; if none loaded it gets onAdFailed with the last error.
 */
public abstract class StarsAdBaseAdspot implements BaseAdapterEvent, AdCoreAction {
    /** Supplier SDK tags by the config's platform number. */
    private static final String[] PLATFORM_TAGS = {"", "cx", "qm"};

    protected String TAG = "[" + getClass().getSimpleName() + "] ";
    protected StarsAdType adType;
    /**
     * Soft, so a spot the app keeps does not keep its activity alive. loadOnly reports failure
     * once this has been cleared, and the same reference goes to every adapter.
     */
    protected SoftReference<Activity> softReferenceActivity;
    protected String posId;
    private SABaseADListener baseADListener;
    /**
     * Maps each tag to the setting that adapters of that supplier report to. findSuppliers skips
     * any config entry whose tag is missing here. It is cleared and refilled on each loadOnly.
     */
    private final Map<String, BaseAdapterEvent> supplierTags = new LinkedHashMap<>();
    /**
     * Adapters of the current round, in config order; within loadOnly they stay index-aligned with
     * its suppliers list.
     */
    private final List<SABaseSupplierAdapter> adapters = new ArrayList<>();
    /**
     * Highest bidder of the last finished round; null before that and after destroy, which show
     * and getSupplierInf both check.
     */
    private SABaseSupplierAdapter winner;
    private BiddingReceiver biddingReceiver;

    public StarsAdBaseAdspot(Activity activity, String posId) {
        this.softReferenceActivity = new SoftReference<>(activity);
        this.posId = posId;
    }

    /** Registers, through initAdapter, the supplier SDKs this kind of spot can load from. */
    public abstract void initSdkSupplier();

    public void setADListener(SABaseADListener listener) {
        this.baseADListener = listener;
    }

    /** Registers a supplier SDK by its tag; its adapters report to setting. */
    protected void initAdapter(String tag, BaseAdapterEvent setting) {
        supplierTags.put(tag, setting);
    }

    protected void updateSupplier(String event, SdkSupplier sp) {
        SALog.high(TAG + event + (sp == null ? "" : " " + sp.tag + ":" + sp.adspotId));
    }

    @Override
    public void loadOnly() {
        // Releases the previous round's receiver and adapters before any new ones are made.
        destroy();
        supplierTags.clear();
        // Must run before findSuppliers and newAdapter, since both read the tags it registers.
        initSdkSupplier();
        Activity activity = softReferenceActivity.get();
        String bidingId = UUID.randomUUID().toString();
        List<SdkSupplier> suppliers = new ArrayList<>();
        // A supplier whose adapter can't be built is dropped here, so the count given to
        // BiddingReceiver covers only the adapters that exist.
        for (SdkSupplier supplier : findSuppliers()) {
            SABaseSupplierAdapter adapter = newAdapter(supplier.tag);
            if (adapter != null) {
                adapters.add(adapter);
                suppliers.add(supplier);
            }
        }
        if (activity == null || adapters.isEmpty()) {
            // Reported after loadOnly returns, as every other outcome is.
            new Handler(Looper.getMainLooper()).post(() ->
                    adapterDidFailed(new StarsAdError("9910", "no supplier configured for slot " + posId), null));
            return;
        }
        // This ResultReceiver has no handler, so onBiddingResult runs on whichever thread sends
        // the result.
        biddingReceiver = new BiddingReceiver(bidingId, adapters.size(), activity, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                onBiddingResult(resultData);
            }
        });
        biddingReceiver.registerReceiver();
        for (int i = 0; i < adapters.size(); i++) {
            // Both lists share the same index, so each adapter loads its own supplier entry; all
            // of them share one bidding id.
            adapters.get(i).loadAD(suppliers.get(i), bidingId);
        }
    }

    @Override
    public void show() {
        if (winner != null) {
            winner.doShowAD();
        } else {
            SALog.e(TAG + "show() before an ad has loaded");
        }
    }

    @Override
    public void destroy() {
        if (biddingReceiver != null) {
            biddingReceiver.unregisterReceiver();
            biddingReceiver = null;
        }
        for (SABaseSupplierAdapter adapter : adapters) {
            adapter.doDestroy();
        }
        adapters.clear();
        winner = null;
    }

    private List<SdkSupplier> findSuppliers() {
        List<SdkSupplier> suppliers = new ArrayList<>();
        for (ThirdConfigBean slot : SelvaVioManger.getInstance().thirdConfigList) {
            if (!slot.getSlot_id().equals(posId)) {
                continue;
            }
            // Two entries with the same platform give two suppliers with the same tag, and each
            // bids through its own adapter.
            for (ThirdConfigBean.ConfigBean config : slot.getConfig()) {
                int platform = config.getPlatform();
                // Platform 1 maps to cx and 2 to qm. 0, negative numbers and numbers past the
                // table map to the empty tag, which is skipped unless a spot registered it.
                String tag = platform > 0 && platform < PLATFORM_TAGS.length ? PLATFORM_TAGS[platform] : "";
                if (supplierTags.containsKey(tag)) {
                    SdkSupplier supplier = new SdkSupplier();
                    supplier.tag = tag;
                    supplier.appId = config.getThird_app_id();
                    supplier.appKey = config.getMedia_slot_key();
                    supplier.adspotId = config.getThird_slot_id();
                    suppliers.add(supplier);
                }
            }
        }
        return suppliers;
    }

    /** The supplier's adapter for this kind of spot, e.g. supplier.cx.CXSplashAdapter, or null. */
    private SABaseSupplierAdapter newAdapter(String tag) {
        // E.g. tag qm on an interstitial spot gives
        // com.selvavio.supplier.qm.QMInterstitialAdapter. adType must already be set, since this
        // line sits outside the try.
        String name = "com.selvavio.supplier." + tag + "." + tag.toUpperCase(Locale.ROOT) + adType.adapterName;
        try {
            for (Constructor<?> constructor : Class.forName(name).getConstructors()) {
                // Uses the first public two-argument constructor found, passing it the activity
                // reference and the setting registered for the tag.
                if (constructor.getParameterTypes().length == 2) {
                    return (SABaseSupplierAdapter) constructor.newInstance(softReferenceActivity, supplierTags.get(tag));
                }
            }
        } catch (Throwable e) {
            SALog.e(TAG + "no adapter " + name + ": " + e);
        }
        return null;
    }

    private void onBiddingResult(Bundle result) {
        // Cleared so a later destroy doesn't unregister this round's receiver again.
        biddingReceiver = null;
        SABaseSupplierAdapter best = null;
        SABaseSupplierAdapter second = null;
        // Keeps the top two loaded bids in one pass. With eCPMs 30, 50, 40 in that order, best
        // ends at 50 and second at 40. A tie does not replace best, so the earlier adapter in
        // config order wins.
        for (SABaseSupplierAdapter adapter : adapters) {
            if (!adapter.loaded) {
                continue;
            }
            if (best == null || adapter.ecpm > best.ecpm) {
                second = best;
                best = adapter;
            } else if (second == null || adapter.ecpm > second.ecpm) {
                second = adapter;
            }
        }
        // When nothing loaded, the result's errCode and errMsg are passed on if present; otherwise
        // code 9903 is used.
        if (best == null) {
            String code = result.getString("errCode");
            adapterDidFailed(code == null ? new StarsAdError("9903", "no supplier answered in time")
                    : new StarsAdError(code, result.getString("errMsg")), null);
            return;
        }
        winner = best;
        // Every loaded adapter learns the winner and its price. Only the winner gets the second
        // bid, or its own price again when it was the only one loaded.
        for (SABaseSupplierAdapter adapter : adapters) {
            if (adapter.loaded) {
                StarsBiddingInfo info = new StarsBiddingInfo();
                info.setWinBidder(best.sdkSupplier.tag);
                info.setPrice(best.ecpm);
                if (adapter == best && second != null) {
                    info.setSecondBidder(second.sdkSupplier.tag);
                    info.setSecondPrice(second.ecpm);
                } else if (adapter == best) {
                    info.setSecondPrice(best.ecpm);
                }
                adapter.doBidding(adapter == best, info);
            }
        }
        // The app hears of success only after every loaded adapter has been told the outcome.
        adapterDidSucceed(best.sdkSupplier);
    }

    @Override
    public void adapterDidSucceed(SdkSupplier supplier) {
        // supplier is null for loadOnly's 9910 report; updateSupplier then logs the event alone.
        updateSupplier("adapterDidSucceed", supplier);
        if (baseADListener != null) {
            baseADListener.onAdSucceed();
        }
    }

    @Override
    public void adapterDidFailed(StarsAdError error, SdkSupplier supplier) {
        updateSupplier("adapterDidFailed " + error.getCode() + " " + error.getMsg(), supplier);
        if (baseADListener != null) {
            baseADListener.onAdFailed(error);
        }
    }

    @Override
    public void adapterDidClicked(SdkSupplier supplier) {
        updateSupplier("adapterDidClicked", supplier);
        if (baseADListener != null) {
            baseADListener.onAdClicked();
        }
    }

    @Override
    public void adapterDidExposure(SdkSupplier supplier) {
        updateSupplier("adapterDidExposure", supplier);
        if (baseADListener != null) {
            baseADListener.onAdExposure();
        }
    }

    @Override
    public SdkSupplier getSupplierInf() {
        return winner == null ? null : winner.sdkSupplier;
    }
}
