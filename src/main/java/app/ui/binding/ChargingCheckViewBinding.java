/*
 * Holds typed references to the dialog_charging_check layout's root and eight child views, so
 * callers skip repeated lookups. An instance comes either from inflate, which builds the tree and
 * passes its root to bind, or from bind called on a tree inflated elsewhere. bind resolves every
 * child before constructing the object, so a returned binding has all nine fields set.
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

public final class ChargingCheckViewBinding implements ViewBinding {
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

  public ChargingCheckViewBinding(@NonNull ShapeConstraintLayout rootView,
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
  public static ChargingCheckViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingCheckViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params; attaching
    // is done separately below so that bind receives the inflated root itself rather than the
    // parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_charging_check, parent, false);
    // When attachToParent is true, parent is used directly, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingCheckViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Each successful lookup falls through to the next; the first null breaks out of this labeled
    // block, skipping the constructor, with id still holding the missing child's id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id constant comes from another module's generated resource class; the lookup only
      // uses its integer value.
      id = com.alex.gromore.R.id.permission_list;
      ShapeRecyclerView permissionList = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = R.id.setting_title;
      TextView settingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.switch_iv;
      ImageView switchIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchIv == null) {
        break missingId;
      }

      id = R.id.switch_lay;
      ShapeLinearLayout switchLay = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (switchLay == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_to_permission;
      ShapeTextView tvToPermission = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToPermission == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, so a layout whose root is another type fails
      // here with ClassCastException rather than with the missing-view error.
      return new ChargingCheckViewBinding((ShapeConstraintLayout) rootView, ivClose, permissionList,
          settingTitle, switchIv, switchLay, title, tvToPermission, txt);
    }
    // Reached only after a break; getResourceName turns the recorded id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
