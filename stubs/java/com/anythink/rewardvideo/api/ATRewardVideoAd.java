// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): a rewarded video ad that never fills.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onRewardedVideoAdFailed(error);
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(null);
    }

    /** Nothing is loaded, so nothing is shown and no reward is given. */
    public void show(Activity activity) {
    }
}
