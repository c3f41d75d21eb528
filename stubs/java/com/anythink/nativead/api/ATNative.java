// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): a native ad loader that never fills.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import java.util.Map;

public class ATNative {
    private ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void makeAdRequest() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onNativeAdLoadFail(error);
        });
    }

    /** The loaded ad, or null: nothing is ever loaded. */
    public NativeAd getNativeAd() {
        return null;
    }
}
