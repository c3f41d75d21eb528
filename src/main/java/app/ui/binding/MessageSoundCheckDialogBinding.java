/*
 * Binds the message-sound check dialog layout to typed fields: the close icon, permission list,
 * setting title, switch icon and its container, title, permission button and tip text. The inflate
 * methods inflate that layout and delegate to bind. bind looks up the eight children in a fixed
 * order and builds the binding only if every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id. The root is cast to
 * ShapeConstraintLayout.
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

public final class MessageSoundCheckDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView permissionList;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ShapeLinearLayout switchLay;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView tvToPermission;

  @NonNull
  public final TextView tipText;

  public MessageSoundCheckDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView permissionList,
      @NonNull TextView settingTitle, @NonNull ImageView switchIcon,
      @NonNull ShapeLinearLayout switchLay, @NonNull TextView titleText,
      @NonNull ShapeTextView tvToPermission, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.permissionList = permissionList;
    this.settingTitle = settingTitle;
    this.switchIcon = switchIcon;
    this.switchLay = switchLay;
    this.titleText = titleText;
    this.tvToPermission = tvToPermission;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps layout parameters from a non-null parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_message_sound_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSoundCheckDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor; because the lookups run in the order
    // written, the reported id is always the earliest missing one.
    missingId: {
      id = com.xcs.ttwallpaper.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This id is taken from a different package's R class than most lookups here; the view found
      // is stored as a ShapeRecyclerView, so a view of another type under it throws
      // ClassCastException.
      id = com.alex.gromore.R.id.permission_list;
      ShapeRecyclerView permissionList = ViewBindings.findChildViewById(rootView, id);
      if (permissionList == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.setting_title;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.switch_iv;
      ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchIcon == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.switch_lay;
      ShapeLinearLayout switchLay = ViewBindings.findChildViewById(rootView, id);
      if (switchLay == null) {
        break missingId;
      }

      // Like the permission list, the title id comes from another package's R class rather than
      // the app's own.
      id = com.kwad.sdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_to_permission;
      ShapeTextView tvToPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvToPermission == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.txt;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // Eight lookups succeeded by this point; only the root's cast can still fail.
      return new MessageSoundCheckDialogBinding((ShapeConstraintLayout) rootView, ivClose,
          permissionList, settingTitle, switchIcon, switchLay, titleText, tvToPermission,
          tipText);
    }
    // getResourceName gives the full package:type/entry form, so the message shows which R class
    // the missing id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
