/*
 * Binds the widget_small_picture1 layout: a RelativeLayout root with one ImageView child. bind
 * finds the image by id and raises an exception naming img_bg if it is absent. The root is stored
 * both as rootView and as layout.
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

public final class SmallPictureWidgetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout layout;

  public SmallPictureWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallPictureWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallPictureWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_small_picture1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallPictureWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // The same object as rootView; the root cannot be found by a child lookup, so it is cast
      // directly, which requires a RelativeLayout root.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new SmallPictureWidgetBinding((RelativeLayout) rootView, imgBg, layout);
    }
    // Only the img_bg lookup can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
