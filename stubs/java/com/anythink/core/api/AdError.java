// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): the error every load of the stand-in reports.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final String NO_FILL = "4001";

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "],desc[" + desc + "]";
    }

    /** Runs the listener's failure callback later on the main thread, as a network answer would arrive. */
    public static void postNoFill(Callback callback) {
        AdError error = new AdError(NO_FILL, "no fill: no ad network is available");
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(error));
    }

    public interface Callback {
        void onError(AdError error);
    }
}
