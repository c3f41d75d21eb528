/*
 * Wraps the widget_small_picture3 layout: a RelativeLayout root and one ImageView found by id,
 * with layoutContainer pointing at the root itself. The inflate overloads end in bind, which
 * throws naming img_bg when that image view is missing.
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

public final class WidgetSmallPictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Same object as rootView; bind passes the root for both parameters.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  public WidgetSmallPictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout layoutContainer) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.layoutContainer = layoutContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the layout's root, then attaches by hand; attachToParent
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.widget_small_picture3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallPictureBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Taken from the root, not looked up, so id still holds img_bg, and the only break out of
      // the block is the one above.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      return new WidgetSmallPictureBinding((RelativeLayout) rootView, imgBg, layoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
