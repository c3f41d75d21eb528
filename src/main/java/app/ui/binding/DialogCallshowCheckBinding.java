/*
 * Holds typed references to a dialog layout with a recycler list, a close icon, a check text, a
 * tips text and an open button. inflate inflates the layout and passes its root to bind. bind
 * looks up the five children by id and fails fast with the resource name of the first one missing.
 * Callers that already hold the inflated root call bind directly.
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

public final class DialogCallshowCheckBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final TextView check;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ShapeTextView tvOpen;

  public DialogCallshowCheckBinding(@NonNull ShapeConstraintLayout root, @NonNull TextView check,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView recyclerView, @NonNull TextView tips,
      @NonNull ShapeTextView tvOpen) {
    this.root = root;
    this.check = check;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogCallshowCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallshowCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment is done by addView, so the same bind
    // path runs either way. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_callshow_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallshowCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check;
      TextView check = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ShapeRecyclerView recyclerView = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_open;
      ShapeTextView tvOpen = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root must be a ShapeConstraintLayout. Another root type fails this cast with
      // ClassCastException rather than the missing-view message.
      return new DialogCallshowCheckBinding((ShapeConstraintLayout) rootView, check, ivClose,
          recyclerView, tips, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
