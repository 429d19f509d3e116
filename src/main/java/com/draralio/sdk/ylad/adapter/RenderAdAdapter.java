package com.draralio.sdk.ylad.adapter;

import android.view.ViewGroup;

import com.draralio.sdk.ylad.YLInnerAdListener;
import com.draralio.sdk.ylad.engine.YLAdEngine;
import com.draralio.sdk.ylad.entity.AdState;
import com.draralio.sdk.ylad.entity.YLAdEntity;
import com.draralio.sdk.ylad.view.AdContainerView;

/**
 * Renders an engine's ad: it puts an AdContainerView into the page's container, lets the engine's
 * third-party request show the ad in it, then calls onRender.
 */
public abstract class RenderAdAdapter {
    private final YLInnerAdListener listener;
    private YLAdEngine engine;
    private AdContainerView viewParent;
    private boolean scrolled;

    public RenderAdAdapter(YLInnerAdListener listener) {
        this.listener = listener;
    }

    public abstract void onRender(ViewGroup view, YLAdEntity entity);

    public void setEngine(YLAdEngine engine) {
        this.engine = engine;
    }

    /** Puts the ad frame into the container, once. */
    public void initContainer(ViewGroup container) {
        // A later call with another container is ignored; the frame stays in the first container
        // until onDestroy clears viewParent.
        if (container != null && viewParent == null) {
            viewParent = new AdContainerView(container.getContext());
            // Full width, with the height wrapping the ad.
            container.addView(viewParent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void renderAd(ViewGroup root, YLAdEntity entity) {
        initContainer(root);
        // Without an engine or a third engine the ad is not put into the frame, yet onRender still
        // runs.
        if (engine != null && engine.getThirdEngine() != null) {
            engine.getThirdEngine().render(viewParent, listener);
            // The state is set as soon as render is called, whatever the third-party request did
            // with it.
            engine.setState(AdState.RENDER_SUCCESS);
        }
        onRender(root, entity);
    }

    public AdContainerView getViewParent() {
        return viewParent;
    }

    /** Whether the page has been scrolled since the ad was asked for; then it is not shown by itself. */
    public boolean isScrolled() {
        return scrolled;
    }

    public void onPause() {
        if (engine != null && engine.getThirdEngine() != null) engine.getThirdEngine().onPause();
    }

    public void onResume() {
        if (engine != null && engine.getThirdEngine() != null) engine.getThirdEngine().onResume();
    }

    public void onDestroy() {
        // The third-party request is destroyed before its frame leaves the view tree.
        if (engine != null && engine.getThirdEngine() != null) engine.getThirdEngine().onDestroy();
        if (viewParent != null && viewParent.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewParent.getParent()).removeView(viewParent);
        }
        // Cleared after removal so the next initContainer adds a fresh frame.
        viewParent = null;
    }
}
