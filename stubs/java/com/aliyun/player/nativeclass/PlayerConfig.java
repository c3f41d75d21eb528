// Stand-in for the Aliyun player SDK (com.aliyun.player): player settings (times in ms). Only mDisableVideo
// changes what the stand-in does: no rendering start is reported.
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mMaxBufferDuration;
    public int mStartBufferDuration;
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public boolean mEnableLocalCache;
    public boolean mDisableVideo;
}
