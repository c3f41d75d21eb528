/*
 * Provides view binding for a hot-search list item: a ConstraintLayout root holding an icon and
 * three TextViews for a name and two counts. inflate inflates detached, adds the view to the
 * parent only when asked, and then calls bind. bind finds the four children by id in order and
 * throws a NullPointerException that names the first missing one.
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

public final class LayoutSearchHotItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNumUser;

  public LayoutSearchHotItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgHot,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvNumUser) {
    this.rootView = rootView;
    this.imgHot = imgHot;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNumUser = tvNumUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still applies the parent's layout params. The explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_hot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchHotItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order: img_hot, tv_name, tv_num, then tv_num_user. Each failure exits
    // this block with id set to the failing lookup.
    missingId: {
      id = R.id.img_hot;
      ImageView imgHot = ViewBindings.findChildViewById(rootView, id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_num_user;
      TextView tvNumUser = ViewBindings.findChildViewById(rootView, id);
      if (tvNumUser == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new LayoutSearchHotItemBinding((ConstraintLayout) rootView, imgHot, tvName, tvNum,
          tvNumUser);
    }
    // For example, if only tv_num is missing, the first two lookups succeed and id stays
    // R.id.tv_num. The exception then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
