/*
 * Holds references to the root ConstraintLayout of one layout and three views inside it: a shape
 * image, a text view and a shape text view. The inflate overloads build the tree and pass its root
 * to bind, which looks the children up by id and throws, naming the first missing id, if any is
 * absent. itemLayout is the root itself, not a looked-up child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class ItemTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ShapeImageView tvBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvSelect;

  public ItemTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
      @NonNull ShapeImageView tvBg, @NonNull TextView tvName, @NonNull ShapeTextView tvSelect) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvBg = tvBg;
    this.tvName = tvName;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_ attributes wait until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. attachToParent
    // set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first. A root that is not a ConstraintLayout fails with ClassCastException
      // before any lookup and is never reported through the missing-id path.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_bg;
      ShapeImageView tvBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_select;
      ShapeTextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // rootView and itemLayout receive the same object.
      return new ItemTypeBinding((ConstraintLayout) rootView, itemLayout, tvBg, tvName, tvSelect);
    }
    // For example, if the shape image is missing, id still holds R.id.tv_bg and the message ends
    // with "id/tv_bg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
