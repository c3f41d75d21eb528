/*
 * Binds the widget_small_picture5 layout, whose RelativeLayout root also fills the layout field.
 * bind looks up two image children and throws, naming the first missing id, if either is absent.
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

public final class SmallPictureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView imgBg;

  /**
   * Same object as root; bind takes both from the root view.
   */
  @NonNull
  public final RelativeLayout layout;

  public SmallPictureBinding(@NonNull RelativeLayout root, @NonNull ImageView bg,
      @NonNull ImageView imgBg, @NonNull RelativeLayout layout) {
    this.root = root;
    this.bg = bg;
    this.imgBg = imgBg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SmallPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked, which then requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.widget_small_picture5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallPictureBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a break reports the failing one, for instance
    // R.id.img_bg when only bg was found.
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type surfaces only once both
      // children have been found.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new SmallPictureBinding((RelativeLayout) rootView, bg, imgBg, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
