package com.selvavio.open.api;

import android.content.Context;

import com.selvavio.open.bean.ConfigBean;

import java.util.List;

/**
 * 初始化器接口
 */
public interface StarsInitializer {

    /**
     * The outcome arrives through initCallback. SelvaVioSDK.isInit() reads it back through
     * isInitSuccess().
     */
    void initSDK(Context context, SelvaVioConfig selvaVioConfig, SelvaVioSDK.InitCallback initCallback);

    boolean isInitSuccess();

    List<ConfigBean.SlotConfigBean> getSdkConfig();

    StarsAdManage getAdManager();
}
