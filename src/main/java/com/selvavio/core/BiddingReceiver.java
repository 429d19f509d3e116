/*
 * Collects locally broadcast bid results for one bidding round and returns them through a
 * ResultReceiver. registerReceiver listens for the "Bidding_Receiver" action and starts a timeout,
 * and onReceive keeps only intents whose bidingId matches, recording each slot's eCPM and ad data.
 * The results are sent once max_broadcasts matching intents arrive or the timeout fires, whichever
 * comes first.
 */
package com.selvavio.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selvavio.core.render.RenderAdBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BiddingReceiver extends BroadcastReceiver {
    /**
     * Five seconds, after which partial results are sent even if fewer than max_broadcasts replies
     * arrived.
     */
    private static final long MAX_TIME_MS = 5 * 1000;
    private String bidingId;
    private int max_broadcasts, broadcastCount = 0;
    private Map<String, Integer> eCPMmap;
    private Map<String, RenderAdBean> materialMap;
    private Handler handler;
    private Runnable stopRunnable;
    private ResultReceiver resultReceiver;
    private Context context;
    private String errCode, errMsg;

    public BiddingReceiver(String bidingId, int max_broadcasts, Context context, ResultReceiver resultReceiver) {
        this.bidingId = bidingId;
        this.max_broadcasts = max_broadcasts;
        this.resultReceiver = resultReceiver;
        this.context = context;
        eCPMmap = new HashMap<>();
        materialMap = new HashMap<>();
        // The no-argument Handler binds to the constructing thread's Looper, so this must be
        // constructed on a thread that has one, such as the main thread.
        handler = new Handler();
        // Delivers whatever results have arrived once the timeout expires
        stopRunnable = new Runnable() {
            @Override
            public void run() {
                returnResult();
            }
        };
    }

    private void returnResult() {
        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            // HashMap is Serializable, so these casts hold as long as the fields stay HashMaps.
            bundle.putSerializable("map", (Serializable) eCPMmap);
            bundle.putSerializable("materialMap", (Serializable) materialMap);
            bundle.putString("errCode", errCode);
            bundle.putString("errMsg", errMsg);
            bundle.putString("bidingId", bidingId);
            resultReceiver.send(0, bundle);
        }
        // Unregistering also cancels the pending timeout, so a round that completes early does not
        // send a second result.
        unregisterReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String curBidingId = intent.getStringExtra("bidingId");
        if (TextUtils.equals(bidingId, curBidingId)) {
            broadcastCount++;
            String slot_id = intent.getStringExtra("tag");
            // A missing eCPM reads as 0, and errCode and errMsg keep only the latest broadcast's
            // values.
            int eCPM = intent.getIntExtra("eCPM", 0);
            errCode = intent.getStringExtra("errCode");
            errMsg = intent.getStringExtra("errMsg");
            RenderAdBean adBean = (RenderAdBean) intent.getSerializableExtra("adData");
            // A repeated slot_id overwrites its earlier entry but still counts, so with
            // max_broadcasts 2, two replies from one slot end the round with a single map entry.
            eCPMmap.put(slot_id, eCPM);
            materialMap.put(slot_id, adBean);
            if (broadcastCount >= max_broadcasts) {
                returnResult();
            }
        }
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter("Bidding_Receiver");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        handler.postDelayed(stopRunnable, MAX_TIME_MS);
    }

    public void unregisterReceiver() {
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        handler.removeCallbacks(stopRunnable);
    }
}
