// Stand-in for the Aliyun player SDK (com.aliyun.player): makes the stand-in players.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new SilentPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new SilentPlayer();
    }

    /** For tests: the source of the stand-in player that last started playing, or null. */
    public static String lastStarted() {
        return SilentPlayer.lastStarted;
    }
}
