/*
 * Binds the item_view_permission layout, whose RelativeLayout root holds an icon, a name label and
 * a Lottie status animation. inflate builds the tree and calls bind, which finds the three
 * children by id and fails with the first missing id. The root is exposed twice, once as rootView
 * and once as itemLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xcs.ttwallpaper.R;

public final class PermissionItemBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final LottieAnimationView itemStatus;

  /**
   * Always the same object as rootView, because bind assigns both from the root view.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  public PermissionItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView itemIcon,
      @NonNull TextView itemName, @NonNull LottieAnimationView itemStatus,
      @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.itemStatus = itemStatus;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params during inflation; attachToParent true adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_view_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionItemBinding2 bind(@NonNull View rootView) {
    int id;
    // The three lookups run in the order icon, name, status, and the first null skips the rest and
    // reports its own id.
    missingId: {
      id = R.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_status;
      LottieAnimationView itemStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemStatus == null) {
        break missingId;
      }

      // No lookup is done here, because findChildViewById only searches below rootView and the
      // item layout is the root itself. The cast therefore reuses the root, and it fails if the
      // root is not a RelativeLayout.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new PermissionItemBinding2((RelativeLayout) rootView, itemIcon, itemName, itemStatus,
          itemLayout);
    }
    // The message names the view by its resource entry, so a missing status animation appears as
    // item_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
