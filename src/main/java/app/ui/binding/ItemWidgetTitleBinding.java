/*
 * Binds the item_widget_title layout: a ShapeConstraintLayout root holding an ImageView and a
 * TextView. inflate builds the tree, and bind requires both children. If either is absent, bind
 * throws a NullPointerException that names the first missing id.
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
import com.xcs.ttwallpaper.R;

public final class ItemWidgetTitleBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final TextView itemTitle;

  public ItemWidgetTitleBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgTitle, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. It is added to parent only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // img_title is checked before item_title, so if both are missing the error names img_title.
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShapeConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemWidgetTitleBinding((ShapeConstraintLayout) rootView, imgTitle, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
