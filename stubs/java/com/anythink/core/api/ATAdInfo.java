// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): facts about a shown ad (the stand-in shows none).
package com.anythink.core.api;

public class ATAdInfo {
    private final double ecpm;

    public ATAdInfo(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }
}
