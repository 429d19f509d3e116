/*
 * A static entry point to the SDK. initSDK stores a new initializer and delegates to it.
 * getSdkConfig, isInit and getStarsAdManage then read through that stored initializer. Before
 * initSDK has been called, these return null, false and null respectively, rather than throwing.
 */
package com.selvavio.open.api;

import android.content.Context;

import com.selvavio.open.ad.Initializer;
import com.selvavio.open.bean.ConfigBean;

import java.util.List;

public class SelvaVioSDK {

    /**
     * 以下为全局变量，不允许修改
     */
    public static Boolean isDebug;//是否开启后台Debug功能
    public static SALogLevel logLevel;//日志等级
    public static PrivacyConfig privacyConfig;//隐私配置信息

    /**
     * 初始化器
     */
    public static StarsInitializer starsInitializer;

    public static String getSDKVersion() {
        return StarsConstant.SDK_VERSION;
    }

    /**
     * 获取SDK下发的配置信息
     */
    public static List<ConfigBean.SlotConfigBean> getSdkConfig() {
        if (starsInitializer == null) {
            return null;
        }
        return starsInitializer.getSdkConfig();
    }

    /**
     * 初始化方法，结果通过回调返回
     *
     * @param context
     */
    public static void initSDK(Context context, SelvaVioConfig selvaVioConfig, InitCallback initCallback) {
        // Every call replaces the previous initializer, so later queries reflect only the most
        // recent initialization.
        starsInitializer = new Initializer();
        starsInitializer.initSDK(context, selvaVioConfig, initCallback);
    }


    /**
     * 获取SDK是否已经初始化成功了
     */
    public static boolean isInit() {
        return starsInitializer != null && starsInitializer.isInitSuccess();
    }

    /**
     * 获取广告管理类
     */
    public static StarsAdManage getStarsAdManage() {
        // Returns null both when no initializer exists and when it has no manager yet. Callers
        // must null-check before loading ads.
        if (starsInitializer != null && starsInitializer.getAdManager() != null) {
            return starsInitializer.getAdManager();
        } else {
            return null;
        }
    }


    public interface InitCallback {

        /**
         * 初始化成功回调
         */
        void onSuccess();

        /**
         * 初始化出错回调
         */
        void onFail(StarsAdError error);
    }
}
