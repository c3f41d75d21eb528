/*
 * Binds one item_widget_pre_img tree, whose root is a ShapeConstraintLayout, to an image and a
 * title found inside it by id. inflate builds the tree and calls bind. bind fails with the name of
 * the first missing id, or returns a binding holding all four references.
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

/**
 * The ViewBinding for item_widget_pre_img.xml.
 */
public final class ItemWidgetPreImgBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final ImageView imgWidgetPre;

  /**
   * Not a separate view: bind fills it with the root itself, so container and root refer to the
   * same object.
   */
  @NonNull
  public final ShapeConstraintLayout container;

  @NonNull
  public final TextView itemTitle;

  public ItemWidgetPreImgBinding(@NonNull ShapeConstraintLayout root,
      @NonNull ImageView imgWidgetPre, @NonNull ShapeConstraintLayout container,
      @NonNull TextView itemTitle) {
    this.root = root;
    this.imgWidgetPre = imgWidgetPre;
    this.container = container;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWidgetPreImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetPreImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; addView below attaches it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_widget_pre_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetPreImgBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.img_widget_pre;
      ImageView imgWidgetPre = ViewBindings.findChildViewById(rootView, id);
      if (imgWidgetPre == null) {
        break missingId;
      }

      // This cast runs after the image lookup, so a missing img_widget_pre is reported before a
      // root of the wrong type raises ClassCastException.
      ShapeConstraintLayout container = (ShapeConstraintLayout) rootView;

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemWidgetPreImgBinding((ShapeConstraintLayout) rootView, imgWidgetPre, container,
          itemTitle);
    }
    // Example: if img_widget_pre is found but item_title is not, id holds R.id.item_title, and
    // that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
