// Stand-in for the Aliyun number-auth SDK (not served by any registry): the SDK's log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    /**
     * Ignored here. The real switch turns the SDK's own logging on or off.
     */
    public void setLoggerEnable(boolean enable) {
    }
}
