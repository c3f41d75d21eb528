/*
 * Gives typed access to an icon list item's image, title and use-count text. inflate produces the
 * item unattached unless asked otherwise and passes it to bind. bind finds the three children in
 * order and throws, naming the first id that is absent.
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
import com.xcs.ttwallpaper.R;

public final class IconItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * Looked up under the tv_item_use_num id; the field name drops the tv prefix, so search by that
   * id when tracing this view in the layout.
   */
  @NonNull
  public final TextView itemUseNum;

  public IconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView itemImage, @NonNull TextView itemTitle,
      @NonNull TextView itemUseNum) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.itemUseNum = itemUseNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards makes the result the item
    // root in both cases, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_icon, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the absent view. For
    // example, a missing item_title gives a message naming item_title, and tv_item_use_num is
    // never checked.
    missingId: {
      id = R.id.item_image;
      ShapeImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_use_num;
      TextView itemUseNum = ViewBindings.findChildViewById(rootView, id);
      if (itemUseNum == null) {
        break missingId;
      }

      return new IconItemBinding((ConstraintLayout) rootView, itemImage, itemTitle, itemUseNum);
    }
    // Builds the exception text from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
