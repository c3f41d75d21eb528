/*
 * Binds the item_wallpaper_rank layout, whose ConstraintLayout root also fills the layout field.
 * bind resolves two images, a ShapeTextView and a TextView in order and throws, naming the first
 * missing id.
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
import com.kwad.sdk.R;

public final class WallpaperRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeTextView tvIndex;

  @NonNull
  public final TextView tvName;

  public WallpaperRankItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
      @NonNull ImageView ivVip, @NonNull ConstraintLayout layout,
      @NonNull ShapeTextView tvIndex, @NonNull TextView tvName) {
    this.root = root;
    this.image = image;
    this.ivVip = ivVip;
    this.layout = layout;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource comes from the fully qualified R class, not the imported one; the root is
   * added to parent only if attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static WallpaperRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.item_wallpaper_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperRankItemBinding bind(@NonNull View rootView) {
    // If a lookup fails, id still names it; for example, a missing tv_name leaves that id here for
    // the message.
    int id;
    missingId: {
      // This id comes from the imported R class, while the ids after it are fully qualified;
      // either kind goes through the same getResourceName call on failure.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // Taken from the root view itself, so layout and root are the same object; because this cast
      // sits between lookups, a wrong root type is reported before tv_index is checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = com.xcs.ttwallpaper.R.id.tv_index;
      ShapeTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new WallpaperRankItemBinding((ConstraintLayout) rootView, image, ivVip, layout,
          tvIndex, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
