package com.selvavio.http;

public class Api {

    /**
     * Public and non-final, so any code can repoint these endpoints at runtime.
     */
    public static String crash = "https://adm.sdkhost.example/uapi/crashLog";

    //初始化
    public static String init = "https://sdk.sdkhost.example/sdk_config/v2/third_config";

    /**
     * The URL a request of the SDK goes to. With the system property "standin.server" set to a
     * local stand-in server (e.g. http://127.0.0.1:8080), scheme, host and port are replaced by it
     * and path and query stay; unset, the URL is returned unchanged.
     */
    public static String route(String url) {
        String target = System.getProperty("standin.server");
        if (target == null || target.isEmpty()) {
            return url;
        }
        return target.replaceAll("/+$", "") + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
    }
}
