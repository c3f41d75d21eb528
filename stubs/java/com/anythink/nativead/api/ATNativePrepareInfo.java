// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): the views a self-rendered native ad binds to.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Only stores the views here; in the TopOn SDK, prepare uses them to bind the ad's content and
 * clicks.
 */
public class ATNativePrepareInfo {
    private View titleView;
    private View descView;
    private View mainImageView;
    private View adLogoView;
    private View closeView;
    private List<View> clickViewList;
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setDescView(View descView) {
        this.descView = descView;
    }

    public void setMainImageView(View mainImageView) {
        this.mainImageView = mainImageView;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public void setCloseView(View closeView) {
        this.closeView = closeView;
    }

    public void setClickViewList(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
        this.choiceViewLayoutParams = params;
    }
}
