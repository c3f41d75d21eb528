// Stand-in for the Aliyun player SDK (com.aliyun.player): cache settings (the stand-in caches nothing).
package com.aliyun.player.nativeclass;

public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public long mMaxSizeMB;
    public int mMaxDurationS;
}
