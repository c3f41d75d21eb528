/*
 * Holds typed references to the views of the dialog_charge_check layout: a ShapeConstraintLayout
 * root with a check text, a close image, a ShapeRecyclerView, a tips text and an open button.
 * inflate produces the root and hands it to bind. bind finds the five children by id and throws
 * NullPointerException naming the first one absent, so a binding returned by bind holds no null
 * field.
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
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class ChargeCheckBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView check;

  /**
   * Bound from the view with id iv_close.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  /**
   * Bound from the view with id tv_open.
   */
  @NonNull
  public final ShapeTextView open;

  public ChargeCheckBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView check,
      @NonNull ImageView close, @NonNull ShapeRecyclerView recyclerView, @NonNull TextView tips,
      @NonNull ShapeTextView open) {
    this.rootView = rootView;
    this.check = check;
    this.close = close;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.open = open;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root, not parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.dialog_charge_check, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order check, iv_close, recyclerView, tips, tv_open. If tips is absent, id
    // is R.id.tips when the block is left, and the later tv_open is never searched.
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_open;
      ShapeTextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout, or ClassCastException is thrown.
      return new ChargeCheckBinding((ShapeConstraintLayout) rootView, check, close, recyclerView,
          tips, open);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
