// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): the content of a native ad (the stand-in has none).
package com.anythink.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.ATAdAppInfo;

public interface ATNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getMainImageUrl();

    String getAdChoiceIconUrl();

    Bitmap getAdLogo();

    ATAdAppInfo getAdAppInfo();

    View getAdMediaView(Object... args);

    View getShakeView(int width, int height, InteractionListener listener);

    View getSlideView(int width, int height, int wheelSize, InteractionListener listener);

    /** Told when the user finished a shake or slide. */
    interface InteractionListener {
        void onInteractionEnd();
    }
}
