/*
 * View binding for the widget_picture4 layout, whose RelativeLayout root is exposed twice: as
 * rootView and as rootContainer. inflate loads the layout detached, optionally attaches it, and
 * calls bind. bind needs only one child lookup, img_bg, and throws a NullPointerException naming
 * that id when it is absent.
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

public final class PictureWidgetBinding3 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * The same object as rootView, not a separate child; bind assigns it from the root itself.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  public PictureWidgetBinding3(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureWidgetBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureWidgetBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the RelativeLayout from the layout, even when
    // a parent is passed.
    View root = inflater.inflate(R.layout.widget_picture4, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureWidgetBinding3 bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // No lookup is made here. The root is cast and reused, so this step cannot fail on a missing
      // id, though a non-RelativeLayout root throws ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new PictureWidgetBinding3((RelativeLayout) rootView, imgBg, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
