// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): load status of a placement.
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(ATAdInfo topAdInfo) {
        this.topAdInfo = topAdInfo;
    }

    /** The best loaded ad, or null when nothing is loaded. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
