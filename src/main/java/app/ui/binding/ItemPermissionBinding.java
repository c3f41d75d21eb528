/*
 * Binds the item_permission layout: one image view and one text view found by id, plus the root
 * layout itself. The inflate methods create the tree and pass it to bind. bind checks both
 * children and throws with the missing id's resource name if either is absent.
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

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the root cast as ConstraintLayout for both.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvTitle;

  public ItemPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutContainer, @NonNull ImageView ivSwitch,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.ivSwitch = ivSwitch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; if attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for the container: the root itself is used, so this step has no
      // missing-id path. It can only fail with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that, after a break, it identifies the child that was
      // not found.
      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPermissionBinding((ConstraintLayout) rootView, layoutContainer, ivSwitch,
          tvTitle);
    }
    // Only reachable when iv_switch or tv_title is missing; the thrown message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
