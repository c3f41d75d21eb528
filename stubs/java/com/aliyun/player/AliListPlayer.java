// Stand-in for the Aliyun player SDK (com.aliyun.player): a player of a list of sources, each under a uid.
package com.aliyun.player;

public interface AliListPlayer extends IPlayer {
    void addUrl(String url, String uid);

    /** Makes the source of uid current and prepares it; false when no source has that uid. */
    boolean moveTo(String uid);

    void removeSource(String uid);

    /** Removes every source. */
    void clear();

    void setPreloadCount(int count);
}
