/*
 * Binds dialog_high_opinion: a ConstraintLayout root with a dialogClose ImageView and three
 * LinearLayouts, good_lay, common_lay and bad_lay. Both inflate overloads finish in bind, which
 * looks up the four ids one after another and returns a binding only when every one is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.dialog_high_opinion.
 */
public final class DialogHighOpinionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final LinearLayout goodLay;

  @NonNull
  public final LinearLayout commonLay;

  @NonNull
  public final LinearLayout badLay;

  /**
   * Public and unchecked: it keeps whatever references are passed, so only bind guarantees that
   * the fields match the layout.
   */
  public DialogHighOpinionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose, @NonNull LinearLayout goodLay, @NonNull LinearLayout commonLay, @NonNull LinearLayout badLay) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.goodLay = goodLay;
    this.commonLay = commonLay;
    this.badLay = badLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHighOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHighOpinionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so the layout root comes back for bind. The flag is applied with
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_high_opinion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHighOpinionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close, good, common, bad. The first miss breaks here to the throw with id left
    // on that view; for example, R.id.common_lay if close and good exist but common does not.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.good_lay;
      LinearLayout goodLay = ViewBindings.findChildViewById(rootView, id);
      if (goodLay == null) {
        break missingId;
      }

      id = R.id.common_lay;
      LinearLayout commonLay = ViewBindings.findChildViewById(rootView, id);
      if (commonLay == null) {
        break missingId;
      }

      id = R.id.bad_lay;
      LinearLayout badLay = ViewBindings.findChildViewById(rootView, id);
      if (badLay == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root view is not a ConstraintLayout.
      return new DialogHighOpinionBinding((ConstraintLayout) rootView, dialogClose, goodLay, commonLay, badLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
