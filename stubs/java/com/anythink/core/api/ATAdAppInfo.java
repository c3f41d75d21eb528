// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): app facts of a download ad (never filled here).
package com.anythink.core.api;

public interface ATAdAppInfo {
    String getAppName();

    String getPublisher();

    String getAppVersion();

    String getFunctionUrl();

    String getAppPrivacyUrl();

    String getAppPermissonUrl();
}
