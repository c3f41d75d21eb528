/*
 * Binds one layout whose root ConstraintLayout also fills one of its named fields, alongside two
 * constraint Groups, two images, a LinearLayout and two text views. The inflate overloads build
 * the view tree and delegate to bind, which finds the children by id in declaration order and
 * throws with the name of the first id it cannot find. The itemLayout field is not looked up: bind
 * casts the root, so itemLayout and rootView hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class ItemMemberTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Group sets visibility on the views it references inside the ConstraintLayout. Toggling
   * groupSelect or groupUnselect changes those referenced views, not a subtree.
   */
  @NonNull
  public final Group groupSelect;

  @NonNull
  public final Group groupUnselect;

  @NonNull
  public final ImageView itemIv;

  /**
   * Filled from the id item_iv1, so the field name and the id differ.
   */
  @NonNull
  public final ImageView itemIvSecond;

  @NonNull
  public final LinearLayout itemMemberFlexbox;

  /**
   * Holds the same object as rootView, so a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView tvTitleExpanded;

  @NonNull
  public final TextView tvTitleUnexpanded;

  /**
   * Does no checks. Only direct callers can pass different objects for rootView and itemLayout,
   * since bind passes the root for both.
   */
  public ItemMemberTabBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupSelect,
      @NonNull Group groupUnselect, @NonNull ImageView itemIv, @NonNull ImageView itemIvSecond,
      @NonNull LinearLayout itemMemberFlexbox, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView tvTitleExpanded, @NonNull TextView tvTitleUnexpanded) {
    this.rootView = rootView;
    this.groupSelect = groupSelect;
    this.groupUnselect = groupUnselect;
    this.itemIv = itemIv;
    this.itemIvSecond = itemIvSecond;
    this.itemMemberFlexbox = itemMemberFlexbox;
    this.itemLayout = itemLayout;
    this.tvTitleExpanded = tvTitleExpanded;
    this.tvTitleUnexpanded = tvTitleUnexpanded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its layout_ attributes are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. A non-null
    // parent is needed when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_member_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemMemberTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id on the first missing view, and the
    // code below turns it into the exception message.
    missingId: {
      id = R.id.group_select;
      Group groupSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupSelect == null) {
        break missingId;
      }

      id = R.id.group_unselect;
      Group groupUnselect = ViewBindings.findChildViewById(rootView, id);
      if (groupUnselect == null) {
        break missingId;
      }

      id = R.id.item_iv;
      ImageView itemIv = ViewBindings.findChildViewById(rootView, id);
      if (itemIv == null) {
        break missingId;
      }

      id = R.id.item_iv1;
      ImageView itemIvSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemIvSecond == null) {
        break missingId;
      }

      id = R.id.item_member_flexbox;
      LinearLayout itemMemberFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (itemMemberFlexbox == null) {
        break missingId;
      }

      // This cast sits between the lookups and does not touch id. If the root is not a
      // ConstraintLayout, ClassCastException is raised after the first five lookups succeed and
      // before the two text views are checked.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title_expanded;
      TextView tvTitleExpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExpanded == null) {
        break missingId;
      }

      id = R.id.tv_title_unexpanded;
      TextView tvTitleUnexpanded = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUnexpanded == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and itemLayout arguments are the same object.
      return new ItemMemberTabBinding((ConstraintLayout) rootView, groupSelect, groupUnselect,
          itemIv, itemIvSecond, itemMemberFlexbox, itemLayout, tvTitleExpanded, tvTitleUnexpanded);
    }
    // For example, if only the unexpanded title is absent, the message ends with
    // "id/tv_title_unexpanded".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
