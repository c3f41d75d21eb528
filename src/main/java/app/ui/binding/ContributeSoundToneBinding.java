/*
 * Binds the twelve required child views of fragment_contribute_sound_tone to final fields: two
 * edit fields, one ShapeView, five image views and four text views. Either inflate overload
 * inflates the layout without attaching it and hands the root to bind. bind finds each view in
 * declaration order and throws for the first one that is absent. The resulting object only holds
 * references; reading or changing the views is left to its caller.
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

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class ContributeSoundToneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeEditText etContent;

  @NonNull
  public final ShapeEditText etTitle;

  @NonNull
  public final ShapeView fileBg;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgDel;

  /**
   * A separate view from imgDel, looked up by its own ID img_del1. bind requires both of them to
   * be present.
   */
  @NonNull
  public final ImageView imgDel1;

  @NonNull
  public final ShapeImageView imgSel;

  @NonNull
  public final ImageView ivFileImg;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigns the arguments without any null checks. The guarantee that every view exists comes from
   * bind, not from this constructor.
   */
  public ContributeSoundToneBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeEditText etContent, @NonNull ShapeEditText etTitle,
      @NonNull ShapeView fileBg, @NonNull ImageView imgAdd, @NonNull ImageView imgDel,
      @NonNull ImageView imgDel1, @NonNull ShapeImageView imgSel, @NonNull ImageView ivFileImg,
      @NonNull TextView tvAdd, @NonNull TextView tvFileName, @NonNull TextView tvPost,
      @NonNull TextView tvTips) {
    this.root = root;
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.fileBg = fileBg;
    this.imgAdd = imgAdd;
    this.imgDel = imgDel;
    this.imgDel1 = imgDel1;
    this.imgSel = imgSel;
    this.ivFileImg = ivFileImg;
    this.tvAdd = tvAdd;
    this.tvFileName = tvFileName;
    this.tvPost = tvPost;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContributeSoundToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. If attachToParent is true, the root is added by addView
   * afterwards, so a null parent fails at that call.
   */
  @NonNull
  public static ContributeSoundToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contribute_sound_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its ID in id, so on failure the exception reports exactly the view
   * whose lookup returned null.
   */
  @NonNull
  public static ContributeSoundToneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      ShapeEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_title;
      ShapeEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        // If et_title is missing, etContent has already been found but is dropped. The exception
        // names et_title because id was set to it just before this lookup.
        break missingId;
      }

      id = R.id.file_bg;
      ShapeView fileBg = ViewBindings.findChildViewById(rootView, id);
      if (fileBg == null) {
        break missingId;
      }

      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.img_del1;
      ImageView imgDel1 = ViewBindings.findChildViewById(rootView, id);
      if (imgDel1 == null) {
        break missingId;
      }

      id = R.id.img_sel;
      ShapeImageView imgSel = ViewBindings.findChildViewById(rootView, id);
      if (imgSel == null) {
        break missingId;
      }

      id = R.id.iv_file_img;
      ImageView ivFileImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFileImg == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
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

      // Reached only when all twelve lookups succeed. The cast fails with ClassCastException if
      // the given root is not a ConstraintLayout.
      return new ContributeSoundToneBinding((ConstraintLayout) rootView, etContent, etTitle,
          fileBg, imgAdd, imgDel, imgDel1, imgSel, ivFileImg, tvAdd, tvFileName, tvPost, tvTips);
    }
    // Turns the numeric ID into its resource name, so the message identifies the view that the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
