// Stand-in for the IPayNow payment plugin (not served by any registry): the result of one payment.
// respCode "00" paid, "02" cancelled, anything else failed.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {

    public String respCode;
    public String respMsg;
}
