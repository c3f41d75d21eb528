/*
 * Holds typed references to the item_custom layout's root and its five child views. The layout is
 * either inflated here or bound from a view that already holds it. Both inflate overloads finish
 * in bind, which looks up each child by id in a fixed order and throws if one is absent. So an
 * instance built through these factories has every field set to a real view.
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
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class CustomItemBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeImageView customImage;

  @NonNull
  public final ImageView imgAppCover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final ShapeTextView tvDiy;

  /**
   * Stores the views exactly as passed. A caller that skips bind must supply views from one
   * matching layout itself.
   */
  public CustomItemBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeImageView customImage, @NonNull ImageView imgAppCover,
      @NonNull ImageView ivDelete, @NonNull TextView tvAdd, @NonNull ShapeTextView tvDiy) {
    this.rootView = rootView;
    this.customImage = customImage;
    this.imgAppCover = imgAppCover;
    this.ivDelete = ivDelete;
    this.tvAdd = tvAdd;
    this.tvDiy = tvDiy;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Because attachToRoot is
    // false, inflate returns the layout root rather than the parent, and attaching stays under the
    // flag below.
    View root = inflater.inflate(R.layout.item_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checks run in field order, so when both customImage and tv_add are absent the first break
    // fires on customImage and only that name reaches the message.
    missingId: {
      id = R.id.customImage;
      // findChildViewById is generic, so the assignment casts to ShapeImageView; a view of another
      // class under this id fails with a ClassCastException, not the null path.
      ShapeImageView customImage = ViewBindings.findChildViewById(rootView, id);
      if (customImage == null) {
        break missingId;
      }

      id = R.id.img_app_cover;
      ImageView imgAppCover = ViewBindings.findChildViewById(rootView, id);
      if (imgAppCover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_diy;
      ShapeTextView tvDiy = ViewBindings.findChildViewById(rootView, id);
      if (tvDiy == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ShapeConstraintLayout; any other root
      // type fails here.
      return new CustomItemBinding((ShapeConstraintLayout) rootView, customImage, imgAppCover,
          ivDelete, tvAdd, tvDiy);
    }
    // Reached only through a break, when id still holds the resource that was not found;
    // getResourceName turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
