/*
 * Provides view binding for a widget layout with a RelativeLayout root holding two ImageViews.
 * inflate inflates detached, adds the view to the parent when asked, and calls bind. bind finds
 * both images by id and throws a NullPointerException with the first missing id's resource name.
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

public final class WidgetPicture5Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound to the view with id bg, not an id matching the field's name.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView imgBg;

  /**
   * This field refers to the same object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  public WidgetPicture5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull ImageView imgBg, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.imgBg = imgBg;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPicture5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPicture5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached but with the parent's layout params. attachToParent = true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.widget_picture5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPicture5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // bg is looked up first and img_bg second. If both are missing, only bg is reported.
      id = R.id.bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // The root view serves as the child named root, so it needs no lookup. The cast requires the
      // layout root to be a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new WidgetPicture5Binding((RelativeLayout) rootView, bgImage, imgBg, root);
    }
    // id still holds the id of the lookup that returned null, and getResourceName expands it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
