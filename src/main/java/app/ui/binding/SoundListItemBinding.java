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
import com.jalrotro.richway.sound.view.MarqueeTextView;
import com.xcs.ttwallpaper.R;

public final class SoundListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; bind takes it directly from rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ShapeImageView stateImage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LottieAnimationView playAnimation;

  @NonNull
  public final ConstraintLayout copyrightLayout;

  /**
   * Declared as MarqueeTextView. If the element with id tv_content is some other view type,
   * assigning the lookup result fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final MarqueeTextView contentText;

  @NonNull
  public final TextView contentSubtitle;

  @NonNull
  public final TextView copyrightText;

  /**
   * Bound from tv_setting_btn and typed as a plain TextView, so it exposes only TextView and View
   * methods to callers.
   */
  @NonNull
  public final TextView settingButton;

  @NonNull
  public final TextView titleText;

  public SoundListItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivCopyright,
      @NonNull ImageView imgPhoto, @NonNull ShapeImageView stateImage, @NonNull ImageView vipIcon,
      @NonNull LottieAnimationView playAnimation, @NonNull ConstraintLayout copyrightLayout,
      @NonNull MarqueeTextView contentText, @NonNull TextView contentSubtitle,
      @NonNull TextView copyrightText, @NonNull TextView settingButton,
      @NonNull TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.ivCopyright = ivCopyright;
    this.imgPhoto = imgPhoto;
    this.stateImage = stateImage;
    this.vipIcon = vipIcon;
    this.playAnimation = playAnimation;
    this.copyrightLayout = copyrightLayout;
    this.contentText = contentText;
    this.contentSubtitle = contentSubtitle;
    this.copyrightText = copyrightText;
    this.settingButton = settingButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SoundListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, shapes the row's layout params. Attaching requires a non-null parent,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static SoundListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sound_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundListItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Unlike the other root casts in this package, this one runs before any id is assigned, so a
      // root that is not a ConstraintLayout throws ClassCastException before any lookup. No break
      // can come before the first assignment, so id is always set when the throw below is reached.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ShapeImageView stateImage = ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView playAnimation = ViewBindings.findChildViewById(rootView, id);
      if (playAnimation == null) {
        break missingId;
      }

      id = R.id.lay_copyright;
      ConstraintLayout copyrightLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyrightLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView contentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.tv_setting_btn;
      TextView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      // tv_title is the last check, so it is reported only when the ten ids before it were all
      // found.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SoundListItemBinding((ConstraintLayout) rootView, contentLayout, ivCopyright,
          imgPhoto, stateImage, vipIcon, playAnimation, copyrightLayout, contentText,
          contentSubtitle, copyrightText, settingButton, titleText);
    }
    // For example, if lav_play is absent, id still holds R.id.lav_play and the message ends in
    // id/lav_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
