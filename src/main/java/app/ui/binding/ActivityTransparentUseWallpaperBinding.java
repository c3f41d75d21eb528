/*
 * Holds references to the root and six descendant views of the activity_transparent_use_wallpaper
 * layout. inflate builds the tree and calls bind, which looks up each required view by id. bind
 * stops at the first absent view and throws a NullPointerException naming it. Otherwise it passes
 * all of them, with the root cast to ConstraintLayout, into the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class ActivityTransparentUseWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fraBottom;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as SurfaceView, so callers can reach getHolder without a cast.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ShapeTextView, so the layout's tv_use view must be that class or a subclass.
   * Otherwise assigning the lookup result in bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvUse;

  public ActivityTransparentUseWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fraBottom, @NonNull ImageView ivBack, @NonNull SurfaceView surfaceView,
      @NonNull Toolbar toolbar, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUse) {
    this.rootView = rootView;
    this.fraBottom = fraBottom;
    this.ivBack = ivBack;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransparentUseWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransparentUseWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transparent_use_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransparentUseWallpaperBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order fra_bottom, iv_back, surface_view, toolbar, tv_title, tv_use. That
    // order decides which id is named when more than one is missing.
    missingId: {
      id = R.id.fra_bottom;
      FrameLayout fraBottom = ViewBindings.findChildViewById(rootView, id);
      if (fraBottom == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      ShapeTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The cast requires the layout's top view
      // to be a ConstraintLayout.
      return new ActivityTransparentUseWallpaperBinding((ConstraintLayout) rootView, fraBottom,
          ivBack, surfaceView, toolbar, tvTitle, tvUse);
    }
    // For example, if surface_view is absent but fra_bottom and iv_back exist, id holds
    // R.id.surface_view here and the message ends in id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
