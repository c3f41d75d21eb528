/*
 * Binds the dialog_charging_request layout to typed fields: inflate creates the view tree and
 * passes its root to bind, which finds the close icon, permission list, title and permission
 * button by id. An instance exists only if all four were found; otherwise bind throws and names
 * the first id it could not find.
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
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class DialogChargingRequestBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView permissionList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvToPermission;

  public DialogChargingRequestBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView permissionList,
      @NonNull TextView title, @NonNull ShapeTextView tvToPermission) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.permissionList = permissionList;
    this.title = title;
    this.tvToPermission = tvToPermission;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height get no LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargingRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build matching LayoutParams without attaching;
    // attachToParent true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_charging_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChargingRequestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id is read from another package's R class, so only a view carrying that id value
      // matches.
      id = com.alex.gromore.R.id.permission_list;
      ShapeRecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_to_permission;
      ShapeTextView tvToPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvToPermission == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException, not the missing-view error.
      return new DialogChargingRequestBinding((ShapeConstraintLayout) rootView, ivClose,
          permissionList, title, tvToPermission);
    }
    // getResourceName gives the package:type/entry form, so a missing close icon yields 'Missing
    // required view with ID: <package>:id/iv_close'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
