/*
 * Binds the item_wallpaper layout into a holder with its ConstraintLayout root and eight child
 * fields. inflate produces a detached tree and passes it to bind. bind looks up seven children by
 * id in order and throws NullPointerException naming the first missing one. The container field is
 * filled with the root itself rather than by a lookup. The finished holder has only final,
 * non-null fields.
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
import com.xcs.ttwallpaper.R;

public final class WallpaperItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgAppCover;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivVip;

  /**
   * Refers to the same object as rootView, so anything changed through either field affects the
   * one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvUsing;

  /**
   * Arguments are positional, and four share the ImageView type. Swapping image, imgAppCover,
   * ivContent or ivVip would compile and bind the wrong views without any error.
   */
  public WallpaperItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imgAppCover, @NonNull ImageView ivContent, @NonNull ImageView ivVip,
      @NonNull ConstraintLayout container, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull ShapeTextView tvUsing) {
    this.rootView = rootView;
    this.image = image;
    this.imgAppCover = imgAppCover;
    this.ivContent = ivContent;
    this.ivVip = ivVip;
    this.container = container;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUsing = tvUsing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned outside any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached only by addView. That call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // This id comes from a library's R class rather than the app's. The lookup matches on the
      // integer, so it succeeds only if the layout's image view carries that id.
      id = com.kwad.sdk.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_app_cover;
      ImageView imgAppCover = ViewBindings.findChildViewById(rootView, id);
      if (imgAppCover == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // No lookup happens here: container is the root cast to ConstraintLayout, so it is never the
      // cause of the missing-view error. A root of another type throws ClassCastException at this
      // line, before tv_content is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_using;
      ShapeTextView tvUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvUsing == null) {
        break missingId;
      }

      // rootView and container receive the same object.
      return new WallpaperItemBinding((ConstraintLayout) rootView, image, imgAppCover, ivContent,
          ivVip, container, tvContent, tvTitle, tvUsing);
    }
    // Only reached by a break, with id still naming the failed lookup. getResourceName expands it
    // to the package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
