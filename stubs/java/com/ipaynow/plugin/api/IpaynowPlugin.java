// Stand-in for the IPayNow payment plugin (com.ipaynow.plugin): there is no payment service; every payment
// ends as cancelled by the user and nothing is paid.
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.view.IpaynowLoading;

public class IpaynowPlugin {
    private static final IpaynowPlugin INSTANCE = new IpaynowPlugin();

    private Context context;
    private IpaynowLoading loading;
    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return INSTANCE;
    }

    public IpaynowPlugin init(Context context) {
        this.context = context;
        return this;
    }

    public IpaynowPlugin unCkeckEnvironment() {
        return this;
    }

    public IpaynowLoading getDefaultLoading() {
        return new IpaynowLoading.Default(context);
    }

    public IpaynowPlugin setCustomLoading(IpaynowLoading loading) {
        this.loading = loading;
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** Answers on the main thread: respCode "02", the user cancelled; the order stays unpaid. */
    public void pay(String preSignStr) {
        // preSignStr is ignored and no payment is started, unlike the real plugin, which starts a
        // payment for the signed order it is given. Here the receiver always gets the fixed
        // cancelled result below.
        ReceivePayResult target = receiver;
        IpaynowLoading shown = loading;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (shown != null) shown.dismiss();
            ResponseParams result = new ResponseParams();
            result.respCode = "02";
            result.errorCode = "";
            result.respMsg = "payment cancelled: no payment service is available";
            if (target != null) target.onIpaynowTransResult(result);
        });
    }

    public void onActivityDestroy() {
        if (loading != null) loading.dismiss();
        context = null;
        loading = null;
        receiver = null;
    }
}
