// Stand-in for BannerViewPager (com.zhpan.bannerview): a banner on ViewPager2 (child R.id.vp_main) with an indicator
// (default one in R.id.bvp_layout_indicator), looping, auto-play paused by touch and by the lifecycle, side pages
// revealed and scaled; callbacks and the indicator get the real item positions.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import com.xcs.ttwallpaper.R;
import com.zhpan.indicator.IndicatorView;
import com.zhpan.indicator.base.IIndicator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The AttributeSet goes only to RelativeLayout, so any banner settings written in XML are ignored,
 * whereas the library reads its own attributes (interval, looping, auto-play and more) there;
 * everything must be set through the setters before create.
 */
public class BannerViewPager<T> extends RelativeLayout implements LifecycleEventObserver {
    private static final int MULTI_PAGE_SCALE = 8;

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final RelativeLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private IIndicator indicator;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay, canLoop = true, playing;
    private int interval = 3000, pageStyle, pageMargin, revealLeft, revealRight;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getData().size() < 2) return;
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < adapter.getItemCount() ? next : 0, next < adapter.getItemCount());
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setId(R.id.vp_main);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new RelativeLayout(context);
        indicatorLayout.setId(R.id.bvp_layout_indicator);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = Math.round(10 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getData().isEmpty()) return;
                int real = adapter.realPosition(position);
                if (indicator != null) indicator.onPageScrolled(real, positionOffset);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getData().isEmpty()) return;
                int real = adapter.realPosition(position);
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageScrollStateChanged(state);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorLayout.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int revealWidth) {
        return setRevealWidth(revealWidth, revealWidth);
    }

    public BannerViewPager<T> setRevealWidth(int leftRevealWidth, int rightRevealWidth) {
        revealLeft = leftRevealWidth;
        revealRight = rightRevealWidth;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public void create() {
        create(null);
    }

    public void create(List<? extends T> data) {
        if (adapter == null) throw new IllegalStateException("setAdapter() must be called before create()");
        adapter.canLoop = canLoop;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        // Only the scale style (8) is handled; any other page style, such as the library's overlap
        // style, gives plain side-by-side pages here.
        if (revealLeft > 0 || revealRight > 0 || pageStyle == MULTI_PAGE_SCALE) {
            pages.setPadding(revealLeft + pageMargin, 0, revealRight + pageMargin, 0);
            pages.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle == MULTI_PAGE_SCALE) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        if (indicator == null) {
            IndicatorView defaultIndicator = new IndicatorView(getContext());
            indicatorLayout.addView(defaultIndicator);
            indicator = defaultIndicator;
        }
        refreshData(data == null ? adapter.getData() : data);
    }

    public void refreshData(List<? extends T> data) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(new ArrayList<>(data == null ? Collections.emptyList() : data));
        int size = adapter.getData().size();
        if (indicator != null) indicator.setPageSize(size);
        int start = adapter.looping() ? BaseBannerAdapter.LOOP_COUNT / 2 - (BaseBannerAdapter.LOOP_COUNT / 2) % size : 0;
        viewPager.setCurrentItem(start, false);
        if (indicator != null && size > 0) indicator.onPageScrolled(0, 0f);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.getData();
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null) return;
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current - adapter.realPosition(current) + item, smoothScroll);
    }

    private void startLoop() {
        if (!autoPlay || playing || adapter == null || adapter.getData().size() < 2) return;
        playing = true;
        handler.postDelayed(playTask, interval);
    }

    private void stopLoop() {
        playing = false;
        handler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) stopLoop();
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startLoop();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) startLoop();
        else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
    }
}
