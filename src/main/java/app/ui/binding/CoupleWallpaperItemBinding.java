/*
 * Holds typed references to one couple-wallpaper list item: two shape images, lover and VIP icons,
 * a download count and a name. inflate builds the item layout unattached and then calls bind. bind
 * checks the six children in order and either returns a holder whose fields are all non-null or
 * throws with the name of the first id it could not find. The image id is read through the
 * imported R class, while the other ids use fully qualified R references.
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
import com.kwad.sdk.R;

public final class CoupleWallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView image;

  @NonNull
  public final ShapeImageView image2;

  @NonNull
  public final ImageView ivLover;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvDownloadNum;

  @NonNull
  public final TextView tvName;

  public CoupleWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeImageView image, @NonNull ShapeImageView image2, @NonNull ImageView ivLover,
      @NonNull ImageView ivVip, @NonNull TextView tvDownloadNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.ivLover = ivLover;
    this.ivVip = ivVip;
    this.tvDownloadNum = tvDownloadNum;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container, such as code creating a detached item view. It behaves the
    // same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root, so bind receives
    // the ConstraintLayout and not the parent.
    View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.item_couple_wallpaper_list, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleWallpaperItemBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // id is reassigned before each lookup, so it always names the view just searched. For example,
    // a layout lacking iv_vip stops here after image, image2 and iv_lover are found, and
    // tv_download_num and tv_name are never searched.
    missingId: {
      id = R.id.image;
      ShapeImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.image2;
      ShapeImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_lover;
      ImageView ivLover = ViewBindings.findChildViewById(rootView, id);
      if (ivLover == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_download_num;
      TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadNum == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six views were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new CoupleWallpaperItemBinding((ConstraintLayout) rootView, image, image2, ivLover,
          ivVip, tvDownloadNum, tvName);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
