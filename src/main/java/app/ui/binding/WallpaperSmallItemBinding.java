/*
 * Binds the small wallpaper item layout to typed fields. Its ids come from two resource classes:
 * image uses the imported R, while every other id and the layout itself use the app's fully
 * qualified R. Each inflate overload inflates the layout and passes the root to bind. bind looks
 * up eight children by id in order and stops at the first missing one with a NullPointerException
 * naming it. Both root and rootLayout hold the root view cast to ConstraintLayout.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.kwad.sdk.R;

public final class WallpaperSmallItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ImageView image;
  @NonNull
  public final ImageView imgAppCover;
  @NonNull
  public final ImageView ivContent;
  @NonNull
  public final ImageView ivVip;
  /**
   * This is the same object as root; bind sets it from rootView with no id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ShapeView shapeView2;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ShapeTextView tvUsing;

  /**
   * Ten views are stored as given. Four ImageView parameters in a row mean swapped arguments
   * compile, so the order must follow the field list.
   */
  public WallpaperSmallItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull ImageView imgAppCover, @NonNull ImageView ivContent, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout rootLayout, @NonNull ShapeView shapeView2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUsing) {
    this.root = root;
    this.image = image;
    this.imgAppCover = imgAppCover;
    this.ivContent = ivContent;
    this.ivVip = ivVip;
    this.rootLayout = rootLayout;
    this.shapeView2 = shapeView2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUsing = tvUsing;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperSmallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout id is fully qualified because the bare R in this file is imported from another
   * package. Passing parent with attach false applies its layout params, and addView then needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static WallpaperSmallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.item_wallpaper_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSmallItemBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup, so the error path can name whichever view was
    // missing.
    int id;
    missingId: {
      // This id comes from the ad SDK's resources, the rest from the app's own.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // From here on each id is fully qualified, since the bare R resolves to the imported class.
      id = com.xcs.ttwallpaper.R.id.img_app_cover;
      ImageView imgAppCover = ViewBindings.findChildViewById(rootView, id);
      if (imgAppCover == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // This step is a cast, not a lookup, so it does not change id. A root that is not a
      // ConstraintLayout fails here with a ClassCastException after four lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.xcs.ttwallpaper.R.id.shapeView2;
      ShapeView shapeView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeView2 == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_using;
      ShapeTextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      // The root is cast again for the root field, so root and rootLayout hold the same view.
      return new WallpaperSmallItemBinding((ConstraintLayout) rootView, image, imgAppCover, ivContent,
          ivVip, rootLayout, shapeView2, tvContent, tvTitle, tvUsing);
    }
    // If shapeView2 is absent, id holds com.xcs.ttwallpaper.R.id.shapeView2 and the message ends
    // with a name of the form package:id/shapeView2. For a missing image, the package part comes
    // from the imported R instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
