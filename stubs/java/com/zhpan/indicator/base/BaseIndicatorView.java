// Stand-in for ViewPagerIndicator (com.zhpan.indicator): a row of page marks, the checked one sliding with the pager.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseIndicatorView extends View implements IIndicator {
    protected int normalWidth, normalHeight, checkedWidth, checkedHeight, gap;
    private int pageSize, position;
    private float offset;
    private final RectF rect = new RectF();

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        normalWidth = normalHeight = checkedWidth = checkedHeight = gap = 8 * dp;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (position >= pageSize) {
            position = 0;
            offset = 0f;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    protected abstract void drawItem(Canvas canvas, RectF bounds, boolean checked);

    private int slot() {
        return Math.max(normalWidth, checkedWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 0 ? 0 : pageSize * slot() + (pageSize - 1) * gap;
        int height = Math.max(normalHeight, checkedHeight);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        int total = pageSize * slot() + (pageSize - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            float cx = left + i * (slot() + gap) + slot() / 2f;
            rect.set(cx - normalWidth / 2f, centerY - normalHeight / 2f, cx + normalWidth / 2f, centerY + normalHeight / 2f);
            drawItem(canvas, rect, false);
        }
        float shift = position < pageSize - 1 ? offset * (slot() + gap) : 0f;
        float cx = left + position * (slot() + gap) + slot() / 2f + shift;
        rect.set(cx - checkedWidth / 2f, centerY - checkedHeight / 2f, cx + checkedWidth / 2f, centerY + checkedHeight / 2f);
        drawItem(canvas, rect, true);
    }
}
