// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): prepare info with the download-ad link views.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> appInfoClickViewList;
    private List<View> privacyClickViewList;
    private List<View> permissionClickViewList;

    public void setAppInfoClickViewList(List<View> views) {
        this.appInfoClickViewList = views;
    }

    public void setPrivacyClickViewList(List<View> views) {
        this.privacyClickViewList = views;
    }

    public void setPermissionClickViewList(List<View> views) {
        this.permissionClickViewList = views;
    }
}
