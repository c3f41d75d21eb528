// Stand-in for the Umeng/Agoo vivo push channel (org.android.agoo.vivo): there is no vendor push service; the
// registration is accepted and nothing is registered.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
