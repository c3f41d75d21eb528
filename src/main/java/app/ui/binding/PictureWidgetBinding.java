/*
 * Wraps the widget_picture2 layout, whose root RelativeLayout holds a background ImageView.
 * Inflation feeds the root into bind, which checks for img_bg and either returns the binding or
 * throws naming that id.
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

public final class PictureWidgetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout layout;

  public PictureWidgetBinding(@NonNull RelativeLayout root, @NonNull ImageView imgBg,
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
  public static PictureWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.widget_picture2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // layout is the root view itself, so layout and root always point to the same
      // RelativeLayout.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new PictureWidgetBinding((RelativeLayout) rootView, imgBg, layout);
    }
    // This is reached only when img_bg is absent, since it is the single child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
