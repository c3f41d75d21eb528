/*
 * Binds the layout_bg_img_setting layout. Its ConstraintLayout root holds a content group, add,
 * content and delete images, and a title text. inflate builds the view tree and passes it to bind.
 * bind looks up each of the five children by ID and builds the binding only when all are found.
 * Otherwise it throws, naming the first ID that was not found.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

public final class BgImgSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ShapeImageView ivContent;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvSettingBgTitle;

  public BgImgSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupContent,
      @NonNull ImageView ivAdd, @NonNull ShapeImageView ivContent, @NonNull ImageView ivDelete,
      @NonNull TextView tvSettingBgTitle) {
    this.rootView = rootView;
    this.groupContent = groupContent;
    this.ivAdd = ivAdd;
    this.ivContent = ivContent;
    this.ivDelete = ivDelete;
    this.tvSettingBgTitle = tvSettingBgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgImgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgImgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the inflater returns the layout root
    // itself rather than parent, while parent's layout params are still used. Attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bg_img_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgImgSettingBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being checked, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block to the error below. Returning from inside
    // the block is the only path that skips the throw.
    missingId: {
      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ShapeImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_setting_bg_title;
      TextView tvSettingBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBgTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type ends in
      // ClassCastException rather than the missing-view error.
      return new BgImgSettingBinding((ConstraintLayout) rootView, groupContent, ivAdd, ivContent,
          ivDelete, tvSettingBgTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
