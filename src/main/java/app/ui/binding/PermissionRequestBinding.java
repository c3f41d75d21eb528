/*
 * Holds typed references to the views of the dialog_message_sound_request layout: a
 * ShapeConstraintLayout root with a close image, a ShapeRecyclerView list, a title text and a
 * ShapeTextView button. inflate turns the layout into a view tree and passes the root to bind.
 * bind checks the four children in order and throws naming the first missing id. Two of those ids
 * are read from other packages' R classes rather than the app's own.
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

public final class PermissionRequestBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Bound from the view with id iv_close.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ShapeRecyclerView permissionList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvToPermission;

  public PermissionRequestBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ShapeRecyclerView permissionList,
      @NonNull TextView title, @NonNull ShapeTextView tvToPermission) {
    this.rootView = rootView;
    this.close = close;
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
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_message_sound_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This id comes from another package's R class. The lookup only compares int ids, so it
      // finds whichever descendant carries that value.
      id = com.alex.gromore.R.id.permission_list;
      ShapeRecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      // The same holds for title: the view must carry this id and be a TextView, or the assignment
      // throws ClassCastException.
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

      // The cast requires a ShapeConstraintLayout root.
      return new PermissionRequestBinding((ShapeConstraintLayout) rootView, close, permissionList,
          title, tvToPermission);
    }
    // id here is the lookup that failed, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
