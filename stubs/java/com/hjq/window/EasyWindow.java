// Stand-in for EasyWindow (com.hjq.window): a view shown in its own WindowManager window (in the activity, or as an
// overlay for an application context) that hides itself after the set duration or with its activity.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class EasyWindow implements Application.ActivityLifecycleCallbacks {
    private final Context context;
    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final FrameLayout decorView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private int duration;
    private boolean showing;

    public static EasyWindow with(Activity activity) {
        return new EasyWindow(activity, activity);
    }

    public static EasyWindow with(Context context) {
        return context instanceof Activity ? with((Activity) context) : new EasyWindow(context, null);
    }

    private EasyWindow(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.decorView = new FrameLayout(context);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (activity != null) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public EasyWindow setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public EasyWindow setOutsideTouchable(boolean touchable) {
        int flag = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.flags = touchable ? params.flags | flag : params.flags & ~flag;
        return this;
    }

    public EasyWindow setContentView(int layoutId) {
        decorView.removeAllViews();
        View content = LayoutInflater.from(context).inflate(layoutId, decorView, false);
        decorView.addView(content);
        return this;
    }

    public EasyWindow setImageDrawable(int viewId, int drawableId) {
        ((ImageView) decorView.findViewById(viewId)).setImageResource(drawableId);
        return this;
    }

    public EasyWindow setText(int viewId, CharSequence text) {
        ((TextView) decorView.findViewById(viewId)).setText(text);
        return this;
    }

    public EasyWindow setAnimStyle(int styleId) {
        params.windowAnimations = styleId;
        return this;
    }

    public EasyWindow setWidth(int width) {
        params.width = width;
        return this;
    }

    public EasyWindow setGravity(int gravity) {
        params.gravity = gravity;
        return this;
    }

    public EasyWindow setYOffset(int y) {
        params.y = y;
        return this;
    }

    public void show() {
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) return;
        if (showing) {
            windowManager.updateViewLayout(decorView, params);
        } else {
            windowManager.addView(decorView, params);
            showing = true;
            if (activity != null) activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
        handler.removeCallbacks(cancelTask);
        if (duration > 0) handler.postDelayed(cancelTask, duration);
    }

    /**
     * Private in this stub, unlike EasyWindow, where cancel() is public. Here the window is hidden
     * only when the duration set by setDuration runs out or when its activity is destroyed.
     */
    private void cancel() {
        handler.removeCallbacks(cancelTask);
        if (!showing) return;
        showing = false;
        if (activity != null) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        try {
            windowManager.removeViewImmediate(decorView);
        } catch (IllegalArgumentException ignored) {
            // the window is already gone with its activity
        }
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) cancel();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }
    @Override public void onActivityStarted(Activity a) { }
    @Override public void onActivityResumed(Activity a) { }
    @Override public void onActivityPaused(Activity a) { }
    @Override public void onActivityStopped(Activity a) { }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
}
