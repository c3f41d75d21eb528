/*
 * Binds the item_contact_sort layout into typed fields: a ConstraintLayout root, two ImageViews
 * (img and imgState) and a TextView (name). inflate builds the view tree and forwards its root to
 * bind. bind resolves the three children in order and constructs the binding only after all of
 * them are found. A layout lacking any of them makes bind throw rather than return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class ItemContactSortBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final TextView name;

  public ItemContactSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgState, @NonNull TextView name) {
    this.rootView = rootView;
    this.img = img;
    this.imgState = imgState;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the item view itself; a non-null parent
    // only supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_contact_sort, parent, false);
    if (attachToParent) {
      // addView needs a non-null parent, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactSortBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // A break from this block skips the return and reaches the throw, with id set to the lookup
    // that returned null.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root rather than finding it means a top view that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view message.
      return new ItemContactSortBinding((ConstraintLayout) rootView, img, imgState, name);
    }
    // Example: img and img_state are found but name is absent. id is R.id.name, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
