/*
 * Holds the settings passed to SelvaVioSDK.initSDK: the app credentials, the privacy
 * configuration, the debug and integration flags and the log level. It is usually assembled with
 * the nested Builder, whose build() sets each field through the matching setter. Every field is
 * also public, so direct writes bypass the setters. Nothing here checks the values. Missing
 * strings, config and logLevel stay null, and missing numbers and flags stay 0 or false.
 */
package com.selvavio.open.api;

/**
 * 初始化SDK配置信息
 */
public class SelvaVioConfig {

    public String clientId;//标识
    public String appSecret;//应用秘钥
    /**
     * An int defaults to 0, so a config built without appId(...) carries 0 here rather than
     * failing.
     */
    public int appId;//应用标识

    public String wxAppId;//微信ID
    public PrivacyConfig config;//隐私配置
    public boolean isDebug;//是否打开测试模式
    public boolean isIntegration;//混合集成
    /**
     * Null unless set. A caller expecting a level should not assume DEFAULT is applied here.
     */
    public SALogLevel logLevel;//日志等级

    public String getClientId() {
        return clientId;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public int getAppId() {
        return appId;
    }


    public PrivacyConfig getConfig() {
        return config;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public SALogLevel getLogLevel() {
        return logLevel;
    }


    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
    }

    public void setConfig(PrivacyConfig config) {
        this.config = config;
    }

    /**
     * The boolean field is named isDebug, so this setter and isDebug() read and write the same
     * field.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public void setLogLevel(SALogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setIntegration(boolean integration) {
        isIntegration = integration;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public boolean isIntegration() {
        return isIntegration;
    }

    /**
     * Mirrors every field of SelvaVioConfig. Each setter-style method returns this so calls can be
     * chained, and nothing is validated until the built config is used.
     */
    public static class Builder {
        public String clientId;//标识
        public String appSecret;//应用秘钥
        public int appId;//应用标识
        public String wxAppId;//微信ID
        public PrivacyConfig config;//隐私配置
        public boolean isDebug;//是否打开测试模式
        public boolean isIntegration;//混合集成
        public SALogLevel logLevel;//日志等级

        public Builder() {

        }
        public Builder clientId(String clientId){
            this.clientId = clientId;
            return this;
        }
        public Builder appSecret(String appSecret){
            this.appSecret = appSecret;
            return this;
        }
        public Builder wxAppId(String wxAppId){
            this.wxAppId = wxAppId;
            return this;
        }
        public Builder appId(int appId){
            this.appId = appId;
            return this;
        }
        public Builder privacyConfig(PrivacyConfig config){
            this.config = config;
            return this;
        }
        public Builder isDebug(boolean isDebug){
            this.isDebug = isDebug;
            return this;
        }
        public Builder isIntegration(boolean isIntegration){
            this.isIntegration = isIntegration;
            return this;
        }
        public Builder logLevel(SALogLevel logLevel){
            this.logLevel = logLevel;
            return this;
        }

        /**
         * Creates a fresh SelvaVioConfig on each call, so one builder can produce several configs.
         * Object fields such as config and logLevel are copied by reference, so the built config
         * and the builder share the same PrivacyConfig instance.
         */
        public SelvaVioConfig build() {
            SelvaVioConfig selvaVioConfig = new SelvaVioConfig();
            selvaVioConfig.setClientId(clientId);
            selvaVioConfig.setAppSecret(appSecret);
            selvaVioConfig.setAppId(appId);
            selvaVioConfig.setWxAppId(wxAppId);
            selvaVioConfig.setConfig(config);
            selvaVioConfig.setDebug(isDebug);
            selvaVioConfig.setLogLevel(logLevel);
            selvaVioConfig.setIntegration(isIntegration);
            return selvaVioConfig;
        }

    }
}
