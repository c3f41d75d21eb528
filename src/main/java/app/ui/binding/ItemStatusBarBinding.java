/*
 * Binds one status-bar list item layout to typed fields: its image, title, VIP icon and use-count
 * text. inflate builds the item from its layout and passes the root to bind. bind needs all four
 * children and throws a NullPointerException naming the first one it cannot find, checking image,
 * title, icon and count in that order. The root is cast to ConstraintLayout.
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

import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

public final class ItemStatusBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView useNum;

  public ItemStatusBarBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView itemImage,
      @NonNull TextView itemTitle, @NonNull ImageView vipIcon, @NonNull TextView useNum) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.vipIcon = vipIcon;
    this.useNum = useNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout parameters here; attaching is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statusbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the end of this block with id naming that view, which turns a
    // missing child into one exception instead of a null field.
    missingId: {
      id = com.xcs.ttwallpaper.R.id.item_image;
      ShapeImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_item_use_num;
      TextView useNum = ViewBindings.findChildViewById(rootView, id);
      if (useNum == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were found.
      return new ItemStatusBarBinding((ConstraintLayout) rootView, itemImage, itemTitle, vipIcon,
          useNum);
    }
    // For example, if the item lacks iv_vip, the image and title lookups have already passed and
    // the message names iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
