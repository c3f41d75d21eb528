/*
 * Wraps the call-sound permission dialog's views (a close icon, a permission list, a title and a
 * button to go to permissions) behind typed final fields. inflate creates the view tree unattached
 * and hands it to bind. bind resolves the four children by id in order and throws, naming the
 * first one that is missing.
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

public final class CallSoundRequestDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * Looked up under the iv_close id, not a btn_close id, so a rename in the layout must be matched
   * in bind rather than here.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeRecyclerView permissionList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvToPermission;

  public CallSoundRequestDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ShapeRecyclerView permissionList,
      @NonNull TextView title, @NonNull ShapeTextView tvToPermission) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static CallSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately means the result is always the dialog root
    // itself, never the parent.
    View root = inflater.inflate(R.layout.dialog_call_sound_request, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallSoundRequestDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // A failed lookup breaks out with id still set to that view's id, which skips the constructor
    // and reaches the throw below.
    missingId: {
      id = R.id.iv_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      // The root must itself be a ShapeConstraintLayout. Any other root type fails this cast with
      // ClassCastException instead of the missing-view message.
      return new CallSoundRequestDialogBinding((ShapeConstraintLayout) rootView, btnClose,
          permissionList, title, tvToPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
