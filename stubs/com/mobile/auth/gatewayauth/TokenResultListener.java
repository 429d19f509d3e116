// Stand-in for the Aliyun number-auth SDK (not served by any registry): receives the result of a
// token request as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
