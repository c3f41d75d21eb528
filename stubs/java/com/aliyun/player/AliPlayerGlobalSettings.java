// Stand-in for the Aliyun player SDK (com.aliyun.player): global settings; the stand-in loads nothing, so it
// caches nothing.
package com.aliyun.player;

public final class AliPlayerGlobalSettings {
    private AliPlayerGlobalSettings() {
    }

    public static void enableLocalCache(boolean enable, int maxBufferMemoryKB, String localCacheDir) {
    }
}
