/*
 * Holds references to the root and three descendant views of the dialog_save_widget layout.
 * inflate builds the tree and passes its root to bind, which checks img_logo, tv_know and tv_tips
 * in that order. bind throws a NullPointerException naming the first one missing. Otherwise it
 * builds the binding with the root cast to ShapeConstraintLayout.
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

public final class DialogSaveWidgetBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTips;

  public DialogSaveWidgetBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgLogo, @NonNull TextView tvKnow, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.tvKnow = tvKnow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the root is added through
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_save_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveWidgetBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_know;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogSaveWidgetBinding((ShapeConstraintLayout) rootView, imgLogo, tvKnow,
          tvTips);
    }
    // For example, with img_logo present but tv_know absent, id still holds R.id.tv_know. The
    // message then ends in id/tv_know, and tv_tips is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
