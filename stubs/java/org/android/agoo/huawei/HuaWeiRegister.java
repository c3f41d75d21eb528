// Stand-in for the Umeng/Agoo huawei push channel (org.android.agoo.huawei): there is no vendor push service; the
// registration is accepted and nothing is registered.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
