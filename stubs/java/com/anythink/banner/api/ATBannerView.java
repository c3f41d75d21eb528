// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): a banner container that never fills (stays empty).
package com.anythink.banner.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public ATBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored by this stub; the TopOn SDK requests banners for the given placement.
     */
    public void setPlacementId(String placementId) {
    }

    public void loadAd() {
        AdError.postNoFill(error -> {
            if (listener != null) listener.onBannerFailed(error);
        });
    }
}
