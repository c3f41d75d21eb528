/*
 * Binds the dialog_install_widget layout to typed fields for its ShapeConstraintLayout root, two
 * images (imgClose, imgLogo) and two texts (tvTips, tvTosee). Callers get an instance from either
 * inflate overload or by handing an existing root view to bind. bind checks the four children in
 * the order img_close, img_logo, tv_tips, tv_tosee. The first one that is absent stops
 * construction with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.xcs.ttwallpaper.R;

public final class DialogInstallWidgetBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTosee;

  public DialogInstallWidgetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgLogo, @NonNull TextView tvTips,
      @NonNull TextView tvTosee) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgLogo = imgLogo;
    this.tvTips = tvTips;
    this.tvTosee = tvTosee;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because attaching through the
    // inflater would return parent instead of the layout root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_install_widget, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but required here. Calling with attachToParent true
      // and a null parent fails on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Each step sets id before searching, so at the break id is the first missing view. For
    // example, if only tv_tips is absent, the first two lookups succeed and id holds the tv_tips
    // id.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tosee;
      TextView tvTosee = ViewBindings.findChildViewById(rootView, id);
      if (tvTosee == null) {
        break missingId;
      }

      // Unchecked cast: bind assumes the given view is the layout's ShapeConstraintLayout root,
      // otherwise ClassCastException is thrown after all lookups succeed.
      return new DialogInstallWidgetBinding((ShapeConstraintLayout) rootView, imgClose, imgLogo,
          tvTips, tvTosee);
    }
    // Only reached through a break, so id is always one of the four ids above, never an unset
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
