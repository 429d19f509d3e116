/*
 * Defines an engine that serves the ad of one ad name. It requests an ad, optionally ahead of
 * time, renders it, follows the host's lifecycle, and exposes its state and identifiers.
 * setAdListener and setPosition return the engine so they can be chained before a request.
 */
package com.draralio.sdk.ylad.engine;

import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.entity.AdPageConfig;
import com.draralio.sdk.ylad.entity.AdState;
import com.draralio.sdk.ylad.entity.YLAdEntity;

/**
 * An ad engine: requests the ad of one ad name and renders it into a container.
 */
public interface IYLAdEngine {
    boolean hasAd();

    void preRequest(ViewGroup container);

    void request(ViewGroup container);

    void request(ViewGroup container, String key);

    void renderAd();

    void renderAd(YLAdEntity entity);

    IYLAdEngine setAdListener(YLInnerAdListener listener);

    IYLAdEngine setPosition(int position);

    void setAdSize(int width, int height);

    void reset();

    void onPause();

    void onResume();

    void onDestroy();

    AdState getState();

    AdPageConfig getAdPageConfig();

    String getAdName();

    int getPosition();

    String getReqID();

    String getAdID();
}
