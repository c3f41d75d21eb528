/*
 * Binds the widget_picture1 layout to typed fields for its RelativeLayout root and the img_bg
 * image. bind needs only one id lookup; rootWidgetPicture is the root itself, so the binding fails
 * only when img_bg is absent.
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

public final class WidgetPicture1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout rootWidgetPicture;

  public WidgetPicture1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout rootWidgetPicture) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rootWidgetPicture = rootWidgetPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPicture1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPicture1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the returned view is the RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.widget_picture1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPicture1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // There is a single lookup, so on a break id can only be img_bg.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // Set from the root without any search, so this field and rootView always refer to the same
      // view.
      RelativeLayout rootWidgetPicture = (RelativeLayout) rootView;

      return new WidgetPicture1Binding((RelativeLayout) rootView, imgBg, rootWidgetPicture);
    }
    // The message names img_bg by its resource name, since that is the only id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
