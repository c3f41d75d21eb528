// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): an interstitial ad that never fills.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onInterstitialAdLoadFail(error);
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(null);
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show(Activity activity) {
    }
}
