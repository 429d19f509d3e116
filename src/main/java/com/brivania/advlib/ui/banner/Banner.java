/*
 * Declares what a banner implementation must provide: an init hook, a page id, state and ad-state
 * listeners, and two ways to refresh its view, from an ICliBundle or from an ad object.
 */
package com.brivania.advlib.ui.banner;

import androidx.annotation.Keep;

import com.brivania.advlib.core.ICliBundle;
import com.brivania.advlib.core.ICliUtils;
import com.brivania.advlib.core.IMultiAdObject;

@Keep
public interface Banner {


    public void OnBannerInit();//初始化banner

    public void setPageUniqueId(int pageUniqueId);

    public void setStateListener(ICliUtils.BannerStateListener stateListener);

    public void setADStateListener(IMultiAdObject.ADStateListener adStateListener);

    public void UpdateView(ICliBundle iCliBundle);

    public void updateViewWithAds(Object adObject);//设置广告要展示的view
}
