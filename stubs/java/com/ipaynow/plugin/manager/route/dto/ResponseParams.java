// Stand-in for the IPayNow payment plugin (com.ipaynow.plugin): a payment result.
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
