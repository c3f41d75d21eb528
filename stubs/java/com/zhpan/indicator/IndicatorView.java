// Stand-in for ViewPagerIndicator (com.zhpan.indicator): IndicatorView, round dots drawn in two colours.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.zhpan.indicator.base.BaseIndicatorView;

public class IndicatorView extends BaseIndicatorView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These colours are fixed in this stub, while the library's indicator lets the app choose the
     * normal and checked colours.
     */
    private final int normalColor = 0x66FFFFFF;
    private final int checkedColor = 0xFFFFFFFF;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, RectF bounds, boolean checked) {
        paint.setColor(checked ? checkedColor : normalColor);
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }
}
