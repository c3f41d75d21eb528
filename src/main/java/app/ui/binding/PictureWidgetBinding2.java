/*
 * Binds the widget_picture3 layout together with one required ImageView, and exposes the layout's
 * RelativeLayout root both as root and as layout. bind looks up img_bg and throws a
 * NullPointerException naming it if it is absent. Otherwise root and layout end up referring to
 * the same object.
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

public final class PictureWidgetBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgBg;

  /**
   * bind sets this to the very same RelativeLayout as root, so changes made through either field
   * affect one view.
   */
  @NonNull
  public final RelativeLayout layout;

  public PictureWidgetBinding2(@NonNull RelativeLayout root, @NonNull ImageView imgBg,
      @NonNull RelativeLayout layout) {
    this.root = root;
    this.imgBg = imgBg;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PictureWidgetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, the root is added by addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.widget_picture3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureWidgetBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      // img_bg is the only lookup, so when the block is left here, id always names img_bg.
      if (imgBg == null) {
        break missingId;
      }

      // The root view doubles as the layout.
      RelativeLayout layout = (RelativeLayout) rootView;

      // Both casts target the same object. A root that is not a RelativeLayout already fails at
      // the earlier cast.
      return new PictureWidgetBinding2((RelativeLayout) rootView, imgBg, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
