package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

/**
 * Binds fragment_contribute_wallpaper. Field names differ from layout ids: nameEdit is et_name,
 * deleteImage img_del, selectImage img_sel, imageText tv_img, postText tv_post, tipsText tv_tips,
 * divider v_line.
 */
public final class ContributeWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final TextView imageText;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ShapeImageView selectImage;

  @NonNull
  public final TextView postText;

  @NonNull
  public final TextView tipsText;

  /**
   * Argument order follows the lookups in bind, not the field order. Swapping two of the TextView
   * arguments would still compile but bind the wrong views.
   */
  public ContributeWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEdit,
      @NonNull ImageView deleteImage, @NonNull ShapeImageView selectImage,
      @NonNull TextView imageText, @NonNull TextView postText, @NonNull TextView tipsText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.deleteImage = deleteImage;
    this.selectImage = selectImage;
    this.imageText = imageText;
    this.postText = postText;
    this.tipsText = tipsText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributeWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributeWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must not be null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_contribute_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributeWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.img_sel;
      ShapeImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all children were found.
      return new ContributeWallpaperBinding((ConstraintLayout) rootView, nameEdit, deleteImage,
          selectImage, imageText, postText, tipsText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
