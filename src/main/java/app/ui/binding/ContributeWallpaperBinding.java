/*
 * Wraps the fragment_contribute_wallpaper layout, whose root is a ConstraintLayout. inflate
 * creates the view tree and passes it to bind. bind checks that seven child views exist by id and
 * hands them to the constructor, which keeps them in final fields. If a child is missing, bind
 * stops with a NullPointerException naming its resource, so a binding never carries a null view.
 */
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
 * imgDel img_del, imgSel img_sel, tvImg tv_img, tvPost tv_post, tvTips tv_tips,
 * divider v_line.
 */
public final class ContributeWallpaperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ShapeImageView imgSel;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTips;

  /**
   * Parameters follow bind's lookup order (nameEdit first, divider last), not the field
   * declaration order. Positional callers must match this list, since several parameters share the
   * TextView type and a swap would still compile.
   */
  public ContributeWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEdit,
      @NonNull ImageView imgDel, @NonNull ShapeImageView imgSel,
      @NonNull TextView tvImg, @NonNull TextView tvPost, @NonNull TextView tvTips,
      @NonNull View divider) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.imgDel = imgDel;
    this.imgSel = imgSel;
    this.tvImg = tvImg;
    this.tvPost = tvPost;
    this.tvTips = tvTips;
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
    // attachToRoot stays false so inflate returns the new root, not parent, while parent still
    // shapes its LayoutParams. Passing attachToParent true with a null parent fails at addView.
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
      // Each id is set before its lookup, so a break leaves id naming the view that was not found.
      id = R.id.et_name;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_sel;
      // imgSel must be a ShapeImageView in the layout. The typed assignment casts the lookup
      // result, and any other class throws ClassCastException here.
      ShapeImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_line;
      // Typed as plain View, so any view class carrying v_line passes this check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Needs rootView itself to be a ConstraintLayout, or this cast throws after every lookup has
      // passed.
      return new ContributeWallpaperBinding((ConstraintLayout) rootView, nameEdit, imgDel,
          imgSel, tvImg, tvPost, tvTips, divider);
    }
    // getResourceName resolves the failing id to its full resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
