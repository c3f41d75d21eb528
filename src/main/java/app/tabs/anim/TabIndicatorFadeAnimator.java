/*
 * Fades the tab indicator out at the start tab and back in at the end tab instead of sliding it.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import app.tabs.anim.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import animation.LerpUtils;

public class TabIndicatorFadeAnimator extends TabIndicatorInterpolator {

    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            @NonNull Drawable indicator) {
        // Below 0.5 the bounds sit on the start tab and from 0.5 on the end tab, so the indicator
        // jumps at the midpoint.
        RectF targetRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, fraction < 0.5 ? startTitle : endTitle);
        float alpha = fraction < 0.5 ? LerpUtils.lerpRange(1, 0, 0, 0.5f, fraction) : LerpUtils.lerpRange(0, 1, 0.5f, 1, fraction);
        indicator.setBounds((int) targetRect.left, indicator.getBounds().top, (int) targetRect.right, indicator.getBounds().bottom);
        // Alpha from 0 to 1 is scaled to 0 to 255 and truncated, e.g. 0.5 gives 127.
        indicator.setAlpha((int) (alpha * 255));
    }
}
