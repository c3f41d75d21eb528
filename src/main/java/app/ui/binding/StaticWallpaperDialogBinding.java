/*
 * Gives typed access to the dialog_setting_static_wallpaper layout, whose root is a FrameLayout.
 * Its children include a shape background, a cancel image, two text views and two
 * ShapeLinearLayout rows. Both inflate overloads feed into bind, which fetches six children in a
 * fixed order. bind either constructs the binding with all of them or throws a
 * NullPointerException naming the first absent id. Since the fields are final, a binding stays
 * tied to the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.xcs.ttwallpaper.R;

public final class StaticWallpaperDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout dialogBg;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final TextView dialogMemberName;

  @NonNull
  public final ShapeLinearLayout settingDesktop;

  @NonNull
  public final ShapeLinearLayout settingLockScreen;

  @NonNull
  public final TextView dialogTitle;

  public StaticWallpaperDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout dialogBg, @NonNull ImageView dialogCancel,
      @NonNull TextView dialogMemberName, @NonNull ShapeLinearLayout settingDesktop,
      @NonNull ShapeLinearLayout settingLockScreen, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogCancel = dialogCancel;
    this.dialogMemberName = dialogMemberName;
    this.settingDesktop = settingDesktop;
    this.settingLockScreen = settingLockScreen;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes the result the layout's own root
    // rather than the parent, which bind needs to cast to FrameLayout.
    View root = inflater.inflate(R.layout.dialog_setting_static_wallpaper, parent, false);
    // A true flag with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticWallpaperDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_bg;
      ShapeConstraintLayout dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      ImageView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_member_name;
      TextView dialogMemberName = ViewBindings.findChildViewById(rootView, id);
      if (dialogMemberName == null) {
        break missingId;
      }

      // Field names and ids differ here: settingDesktop reads dialog_setting_desktop and
      // settingLockScreen reads dialog_setting_lock_screen. A rename in the layout must be matched
      // in these two ids.
      id = R.id.dialog_setting_desktop;
      ShapeLinearLayout settingDesktop = ViewBindings.findChildViewById(rootView, id);
      if (settingDesktop == null) {
        break missingId;
      }

      id = R.id.dialog_setting_lock_screen;
      ShapeLinearLayout settingLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (settingLockScreen == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return non-null. A root that is not a FrameLayout raises
      // ClassCastException here, after every lookup has run.
      return new StaticWallpaperDialogBinding((FrameLayout) rootView, dialogBg, dialogCancel,
          dialogMemberName, settingDesktop, settingLockScreen, dialogTitle);
    }
    // If only dialog_title is missing, the first five lookups pass and the message names
    // dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
