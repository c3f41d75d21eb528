// Stand-in for the Umeng/Agoo oppo push channel (org.android.agoo.oppo): there is no vendor push service; the
// registration is accepted and nothing is registered.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
