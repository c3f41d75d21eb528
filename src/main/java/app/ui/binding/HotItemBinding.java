/*
 * Gives typed access to the item_hot_layout views: a ConstraintLayout root holding an image, a
 * title, a count text and a nested RecyclerView. inflate creates the tree and hands it to bind.
 * bind looks up the four children in order and either returns a fully populated instance or
 * throws, naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class HotItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final TextView hotTitle;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final TextView tvNum;

  /**
   * Only bind checks that each view exists; a direct caller must supply non-null views itself.
   */
  public HotItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView hotImage,
      @NonNull TextView hotTitle, @NonNull RecyclerView recyclerHot, @NonNull TextView tvNum) {
    this.root = root;
    this.hotImage = hotImage;
    this.hotTitle = hotTitle;
    this.recyclerHot = recyclerHot;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent lets the inflater build the root's layout params even when the root is not
   * attached. Asking to attach requires a non-null parent.
   */
  @NonNull
  public static HotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hot_image;
      ImageView hotImage = ViewBindings.findChildViewById(rootView, id);
      if (hotImage == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      // recyclerHot is a list nested inside this item; it is found like the other children, by id
      // among rootView's descendants.
      id = R.id.recyclerHot;
      RecyclerView recyclerHot = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHot == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children are found.
      return new HotItemBinding((ConstraintLayout) rootView, hotImage, hotTitle, recyclerHot,
          tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
