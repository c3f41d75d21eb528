// Stand-in for the Aliyun player SDK (com.aliyun.player): a view that hosts the surface a player draws on (a
// TextureView or a SurfaceView) and tells its listener about that surface.
package com.aliyun.player.videoview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

public class AliDisplayView extends FrameLayout {
    private OnViewStatusListener listener;

    public AliDisplayView(Context context) {
        super(context);
    }

    public AliDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnViewStatusListener(OnViewStatusListener listener) {
        this.listener = listener;
    }

    public void setSurfaceReuse(boolean reuse) {
    }

    public void setPreferDisplayView(DisplayViewType type) {
        removeAllViews();
        if (type == DisplayViewType.TextureView) {
            TextureView view = new TextureView(getContext());
            view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    if (listener != null) listener.onSurfaceCreated();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    if (listener != null) listener.onSurfaceSizeChanged();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    if (listener != null) listener.onSurfaceDestroy();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            SurfaceView view = new SurfaceView(getContext());
            view.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (listener != null) listener.onSurfaceCreated();
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    if (listener != null) listener.onSurfaceSizeChanged();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (listener != null) listener.onSurfaceDestroy();
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (listener != null) listener.onViewCreated(type);
    }

    public enum DisplayViewType {
        SurfaceView, TextureView
    }

    public interface OnViewStatusListener {
        void onViewCreated(DisplayViewType type);

        void onSurfaceCreated();

        void onSurfaceSizeChanged();

        void onSurfaceDestroy();
    }
}
