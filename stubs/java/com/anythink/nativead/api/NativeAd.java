// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): a loaded native ad (the stand-in loads none).
package com.anythink.nativead.api;

import android.view.View;

public interface NativeAd {
    void setDislikeCallbackListener(ATNativeDislikeListener listener);

    void setNativeEventListener(ATNativeEventListener listener);

    boolean isNativeExpress();

    void renderAdContainer(ATNativeAdView adView, View selfRenderView);

    ATNativeMaterial getAdMaterial();

    void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo);
}
