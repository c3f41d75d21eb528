/*
 * Binds the view_empty layout: its root plus an empty-state text and a second text view. Instances
 * are built via inflate or by bind on an existing tree, and bind fails with the name of the first
 * child it cannot find.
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

import com.alex.gromore.R;
import com.hjq.shape.view.ShapeTextView;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ShapeTextView tvToOther;

  public EmptyViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvEmpty,
      @NonNull ShapeTextView tvToOther) {
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
    this.tvToOther = tvToOther;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from a different generated resource class than the imported R. Inflating
    // with attach false and adding the root afterward keeps bind working on the layout root.
    View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      // tv_empty is resolved first, so if both children are missing the error reports tv_empty.
      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_to_other;
      ShapeTextView tvToOther = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToOther == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the layout root to be a ConstraintLayout.
      return new EmptyViewBinding((ConstraintLayout) rootView, tvEmpty, tvToOther);
    }
    // Only reached through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
