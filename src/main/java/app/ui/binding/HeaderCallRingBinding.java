/*
 * Binds the item_header_call_ring layout to fields for an image, a state image, a Lottie play
 * animation, two text views and the root. Both inflate overloads inflate without attaching,
 * optionally add the root to the parent, then call bind. bind finds five children by id in order
 * and fails on the first absent one. The root ConstraintLayout is stored twice, as root and as
 * container.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

public final class HeaderCallRingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeImageView ivState;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvSettingBtn;

  @NonNull
  public final TextView tvTitle;

  public HeaderCallRingBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivImg,
      @NonNull ShapeImageView ivState, @NonNull LottieAnimationView lavPlay,
      @NonNull ConstraintLayout container, @NonNull TextView tvSettingBtn,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivImg = ivImg;
    this.ivState = ivState;
    this.lavPlay = lavPlay;
    this.container = container;
    this.tvSettingBtn = tvSettingBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderCallRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCallRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so a true attachToParent
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.item_header_call_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCallRingBinding bind(@NonNull View rootView) {
    int id;
    // If any lookup below returns null, control breaks to the error path with id holding that
    // child's id. For instance, a layout lacking tv_title passes the first four lookups and then
    // reports tv_title.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ShapeImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      // container is not looked up by id: it is the root view itself, so container and root always
      // reference the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_setting_btn;
      TextView tvSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeaderCallRingBinding((ConstraintLayout) rootView, ivImg, ivState, lavPlay,
          container, tvSettingBtn, tvTitle);
    }
    // Turns the failing numeric id into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
