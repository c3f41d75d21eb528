// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): no ad network behind it, every load reports no fill.
package com.anythink.core.api;

import android.content.Context;

public final class ATSDK {
    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    /** Succeeds: there is no ad server to register the app with. */
    public static void init(Context context, String appId, String appKey) {
    }

    public static void setWXAppId(String wxAppId) {
    }

    public static void setChannel(String channel) {
    }
}
