/*
 * Gives the transparent-wallpaper screen typed access to its views. inflate creates the
 * activity_transparent_wallpaper layout and hands its root to bind, which resolves each child ID
 * in turn and builds the holder only when all are present. The holder cannot be changed once it is
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the activity_transparent_wallpaper layout.
 */
public final class ActivityTransparentWallpaperBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Typed as the player's display view class, so the layout must declare a view of that class or
     * a subclass under displayView, or the lookup in bind fails with a cast error.
     */
    @NonNull
    public final com.aliyun.player.videoview.AliDisplayView displayView;

    @NonNull
    public final android.widget.FrameLayout fraBottom;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivVip;

    @NonNull
    public final android.widget.ProgressBar progressLoad;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout tvUse;

    /**
     * Parameter names are lowercase forms of the field names. The order must match the argument
     * order in bind; ivBack and ivVip share a type, so swapping them would still compile.
     */
    public ActivityTransparentWallpaperBinding(@NonNull ConstraintLayout root,
            @NonNull com.aliyun.player.videoview.AliDisplayView displayview,
            @NonNull android.widget.FrameLayout frabottom,
            @NonNull android.widget.ImageView ivback,
            @NonNull android.widget.ImageView ivvip,
            @NonNull android.widget.ProgressBar progressload,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull android.widget.TextView tvtitle,
            @NonNull com.hjq.shape.layout.ShapeLinearLayout tvuse) {
        this.root = root;
        this.displayView = displayview;
        this.fraBottom = frabottom;
        this.ivBack = ivback;
        this.ivVip = ivvip;
        this.progressLoad = progressload;
        this.toolbar = toolbar;
        this.tvTitle = tvtitle;
        this.tvUse = tvuse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityTransparentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransparentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params because attachToRoot is false, and the addView below
        // attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.activity_transparent_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransparentWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps past the return to the throw with id still set to the lookup that
        // failed, so the first missing view in this order is the one reported.
        missingId: {
        id = com.xcs.ttwallpaper.R.id.displayView;
        com.aliyun.player.videoview.AliDisplayView displayview = ViewBindings.findChildViewById(rootView, id);
        if (displayview == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.fra_bottom;
        android.widget.FrameLayout frabottom = ViewBindings.findChildViewById(rootView, id);
        if (frabottom == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.iv_back;
        android.widget.ImageView ivback = ViewBindings.findChildViewById(rootView, id);
        if (ivback == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.iv_vip;
        android.widget.ImageView ivvip = ViewBindings.findChildViewById(rootView, id);
        if (ivvip == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.progress_load;
        android.widget.ProgressBar progressload = ViewBindings.findChildViewById(rootView, id);
        if (progressload == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.toolbar;
        androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tv_title;
        android.widget.TextView tvtitle = ViewBindings.findChildViewById(rootView, id);
        if (tvtitle == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tv_use;
        // The tv_use ID is looked up as a ShapeLinearLayout, not a TextView, so the layout element
        // must be of that layout class for the assignment to succeed.
        com.hjq.shape.layout.ShapeLinearLayout tvuse = ViewBindings.findChildViewById(rootView, id);
        if (tvuse == null) {
            break missingId;
        }

        return new ActivityTransparentWallpaperBinding((ConstraintLayout) rootView, displayview,
                frabottom, ivback, ivvip, progressload, toolbar, tvtitle, tvuse);
        }
        // Example: if every lookup through progress_load resolves but toolbar does not, id is
        // still the toolbar ID and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
