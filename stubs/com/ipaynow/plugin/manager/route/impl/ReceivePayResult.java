// Stand-in for the IPayNow payment plugin (not served by any registry): receives the payment
// result.
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams result);

    void onPluginError(Throwable t);
}
