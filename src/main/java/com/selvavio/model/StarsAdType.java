package com.selvavio.model;

/**
 * The kind of an ad spot. Each names the adapter class of a supplier:
 * com.selvavio.supplier.&lt;tag&gt;.&lt;TAG&gt;&lt;adapterName&gt;, e.g. supplier.cx.CXSplashAdapter.
 */
public enum StarsAdType {
    SPLASH("SplashAdapter"),
    INTERSTITIAL("InterstitialAdapter"),
    /**
     * E.g. tag cx on a RENDER spot loads supplier.cx.CXRenderAdapter.
     */
    RENDER("RenderAdapter");

    public final String adapterName;

    StarsAdType(String adapterName) {
        this.adapterName = adapterName;
    }
}
