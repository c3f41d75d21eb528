/*
 * Binds the widget_small_picture2 layout, whose RelativeLayout root is also exposed as
 * wallpaperView, together with one ImageView child. inflate builds the tree and hands it to bind,
 * which can also be called directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class SmallPictureViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout wallpaperView;

  public SmallPictureViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout wallpaperView) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.wallpaperView = wallpaperView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallPictureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallPictureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterward means bind gets the layout root,
    // not parent.
    View root = inflater.inflate(R.layout.widget_small_picture2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallPictureViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      // img_bg is the only lookup, so it is the only id the error message can name.
      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing; a root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout wallpaperView = (RelativeLayout) rootView;

      return new SmallPictureViewBinding((RelativeLayout) rootView, imgBg, wallpaperView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
