// Stand-in for the IPayNow payment plugin (com.ipaynow.plugin): payment result callbacks.
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams params);

    void onPluginError(Throwable throwable);
}
