/*
 * Wraps the views of the dialog_call_sound_check layout in one object, so callers reach each child
 * through a typed, non-null field instead of repeated lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds all eight required children by id, casts the
 * root to ShapeConstraintLayout and returns the filled binding. If any child is absent, it throws
 * instead of returning a partial binding.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to after bind returns.
 */
public final class DialogCallSoundCheckBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView permissionList;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ImageView switchIv;

  @NonNull
  public final ShapeLinearLayout switchLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvToPermission;

  @NonNull
  public final TextView txt;

  public DialogCallSoundCheckBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView permissionList,
      @NonNull TextView settingTitle, @NonNull ImageView switchIv,
      @NonNull ShapeLinearLayout switchLay, @NonNull TextView title,
      @NonNull ShapeTextView tvToPermission, @NonNull TextView txt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.permissionList = permissionList;
    this.settingTitle = settingTitle;
    this.switchIv = switchIv;
    this.switchLay = switchLay;
    this.title = title;
    this.tvToPermission = tvToPermission;
    this.txt = txt;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSoundCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's own layout_ attributes are not applied
    // and the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSoundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach, so the parent is only used to resolve layout
    // parameters. Attaching happens separately below so that bind still gets the inflated root;
    // LayoutInflater returns the parent instead when it attaches itself.
    View root = inflater.inflate(R.layout.dialog_call_sound_check, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSoundCheckBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the constructor call and
    // lands on the throw with id still holding the view that was not found.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id comes from the R class of another package rather than the imported app R, so the
      // layout's view must carry exactly that resource id.
      id = com.alex.gromore.R.id.permission_list;
      ShapeRecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.switch_lay;
      ShapeLinearLayout switchLay = ViewBindings.findChildViewById(rootView, id);
      if (switchLay == null) {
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

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ShapeConstraintLayout; a root of any other
      // type fails here with a ClassCastException rather than the missing-view error.
      return new DialogCallSoundCheckBinding((ShapeConstraintLayout) rootView, ivClose,
          permissionList, settingTitle, switchIv, switchLay, title, tvToPermission, txt);
    }
    // Example: iv_close and permission_list are found but setting_title is not. The block breaks
    // with id equal to R.id.setting_title, and getResourceName turns that into the full resource
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
