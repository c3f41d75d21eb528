/*
 * Binds the dialog_skin_check layout, whose root is a ShapeConstraintLayout with two text views, a
 * close image, a ShapeRecyclerView and a ShapeTextView. inflate builds the layout, and bind finds
 * the five children in declaration order. It returns a binding only when all five exist; otherwise
 * it throws with the resource name of the first missing id.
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

public final class DialogSkinCheckBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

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

  public DialogSkinCheckBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView check,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView recyclerView,
      @NonNull TextView tips, @NonNull ShapeTextView tvOpen) {
    this.rootView = rootView;
    this.check = check;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tips = tips;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkinCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkinCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned, then adds it manually.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_skin_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkinCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order check, iv_close, recyclerView, tips, tv_open. If only tips is
    // absent, the three views before it are found, the exception names tips, and tv_open is never
    // searched.
    missingId: {
      id = R.id.check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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
      ShapeTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast and must be a ShapeConstraintLayout or a
      // ClassCastException is thrown.
      return new DialogSkinCheckBinding((ShapeConstraintLayout) rootView, check, ivClose,
          recyclerView, tips, tvOpen);
    }
    // Only reached by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
