/*
 * Moves a tab indicator between two tabs with its left and right edges on different sine easings,
 * so the indicator stretches toward the target and then catches up.
 */
package app.tabs.anim;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import app.tabs.anim.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import animation.LerpUtils;

public class TabIndicatorElasticAnimator extends TabIndicatorInterpolator {

    public static float easeInSine(@FloatRange(from = 0.0, to = 1.0) float input) {
        // A curve from 0 to 1 that starts slowly: 0.5 gives about 0.29, while easeOutSine gives
        // about 0.71.
        return (float) (1.0 - Math.cos((input * Math.PI) / 2));
    }

    public static float easeOutSine(@FloatRange(from = 0.0, to = 1.0) float input) {
        return (float) Math.sin((input * Math.PI) / 2);
    }

    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float fraction,
            @NonNull Drawable indicator) {
        RectF startRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(tabLayout, endTitle);
        float multiplierLeft;
        float multiplierRight;
        // The leading edge gets easeOut and the trailing edge easeIn. At fraction 0.5 moving
        // right, the left edge's multiplier is 0.29 and the right edge's is 0.71, so the bar is
        // widest partway through.
        if (startRect.left < endRect.left) {
            // Moving right
            multiplierLeft = easeInSine(fraction);
            multiplierRight = easeOutSine(fraction);
        } else {
            // Moving left
            multiplierLeft = easeOutSine(fraction);
            multiplierRight = easeInSine(fraction);
        }
        // Only the horizontal bounds change; top and bottom keep their current values, and the
        // edges are truncated to int.
        indicator.setBounds(
                LerpUtils.lerp((int) startRect.left, (int) endRect.left, multiplierLeft),
                indicator.getBounds().top,
                LerpUtils.lerp((int) startRect.right, (int) endRect.right, multiplierRight),
                indicator.getBounds().bottom
        );
    }
}
