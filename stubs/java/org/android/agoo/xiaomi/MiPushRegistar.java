// Stand-in for the Umeng/Agoo xiaomi push channel (org.android.agoo.xiaomi): there is no vendor push service; the
// registration is accepted and nothing is registered.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey, boolean isGooglePlay) {
    }
}
