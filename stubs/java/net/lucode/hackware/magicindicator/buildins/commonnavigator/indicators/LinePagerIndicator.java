// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator, not served):
// a line under the selected title that slides and changes colour as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The library also has a wrap-content mode (1), start and end interpolators, a round radius and x
 * and y offsets. This stub has none of these, and any mode other than MODE_EXACTLY spans the whole
 * title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private List<Rect> titles = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!line.isEmpty()) canvas.drawRect(line, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        update();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        update();
    }

    private void update() {
        if (titles.isEmpty()) {
            line.setEmpty();
        } else {
            Rect from = titles.get(Math.max(0, Math.min(position, titles.size() - 1)));
            Rect to = titles.get(Math.max(0, Math.min(position + 1, titles.size() - 1)));
            float fromLeft = left(from), toLeft = left(to);
            float fromRight = right(from), toRight = right(to);
            line.set(fromLeft + (toLeft - fromLeft) * offset, getHeight() - lineHeight,
                    fromRight + (toRight - fromRight) * offset, getHeight());
            if (!colors.isEmpty()) {
                int fromColor = colors.get(Math.abs(position) % colors.size());
                int toColor = colors.get(Math.abs(position + 1) % colors.size());
                paint.setColor((Integer) evaluator.evaluate(offset, fromColor, toColor));
            }
        }
        invalidate();
    }

    private float left(Rect title) {
        return mode == MODE_EXACTLY ? title.exactCenterX() - lineWidth / 2 : title.left;
    }

    private float right(Rect title) {
        return mode == MODE_EXACTLY ? title.exactCenterX() + lineWidth / 2 : title.right;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        update();
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        update();
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        update();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        update();
    }
}
