package com.selvavio.http;

public class Api {

    /**
     * Public and non-final, so any code can repoint these endpoints at runtime.
     */
    public static String crash = "https://adm.sdkhost.example/uapi/crashLog";

    //初始化
    public static String init = "https://sdk.sdkhost.example/sdk_config/v2/third_config";
}
