/*
 * Binds a small native-ad item layout, whose root is a NativeRoundView, into typed fields for its
 * ad container, text, image and media slots. inflate builds the view tree from item_nav_wap_small
 * and hands it to bind. bind resolves each child by id in a fixed order and throws on the first
 * one missing, so a constructed binding never has a null field. rootView and adRoot hold the same
 * object: the second is taken straight from the cast root rather than looked up by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jalrotro.richway.ad.NativeRoundView;
import com.xcs.ttwallpaper.R;

public final class NavWapSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same reference as adRoot.
   */
  @NonNull
  public final NativeRoundView rootView;

  @NonNull
  public final ATNativeAdView adContainer;

  /**
   * No id lookup backs this field: bind assigns the cast root view, so it is identical to
   * rootView.
   */
  @NonNull
  public final NativeRoundView adRoot;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ATNativeImageView adLogo;

  @NonNull
  public final FrameLayout adMedia;

  @NonNull
  public final FrameLayout adShakeContainer;

  @NonNull
  public final FrameLayout adSlideContainer;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final ImageView ivRemoveAd;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ShapeRelativeLayout renderLayout;

  @NonNull
  public final RelativeLayout sixInfoLayout;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Parameter order differs from field declaration order: ivRemoveAd comes third, right after
   * adContainer, matching the order in which bind resolves the views.
   */
  public NavWapSmallBinding(@NonNull NativeRoundView rootView, @NonNull ATNativeAdView adContainer,
      @NonNull ImageView ivRemoveAd, @NonNull NativeRoundView adRoot, @NonNull TextView adDesc,
      @NonNull ATNativeImageView adLogo, @NonNull FrameLayout adMedia,
      @NonNull FrameLayout adShakeContainer, @NonNull FrameLayout adSlideContainer,
      @NonNull TextView adTitle, @NonNull ImageView placeholder,
      @NonNull ShapeRelativeLayout renderLayout, @NonNull RelativeLayout sixInfoLayout,
      @NonNull TextView tvFunction, @NonNull TextView tvInfo, @NonNull TextView tvLine1,
      @NonNull TextView tvLine2, @NonNull TextView tvPermission, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivRemoveAd = ivRemoveAd;
    this.adRoot = adRoot;
    this.adDesc = adDesc;
    this.adLogo = adLogo;
    this.adMedia = adMedia;
    this.adShakeContainer = adShakeContainer;
    this.adSlideContainer = adSlideContainer;
    this.adTitle = adTitle;
    this.placeholder = placeholder;
    this.renderLayout = renderLayout;
    this.sixInfoLayout = sixInfoLayout;
    this.tvFunction = tvFunction;
    this.tvInfo = tvInfo;
    this.tvLine1 = tvLine1;
    this.tvLine2 = tvLine2;
    this.tvPermission = tvPermission;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public NativeRoundView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavWapSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavWapSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the NativeRoundView root.
    // Passing true would return parent, and the casts in bind would fail. parent.addView then
    // attaches the root when requested, before bind runs.
    View root = inflater.inflate(R.layout.item_nav_wap_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavWapSmallBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // id is reassigned before each search so that on a break it names the view not found, and the
    // first absent id in this order wins. If native_ad_logo and tv_info are both missing, only
    // native_ad_logo is reported, and nothing after it is searched.
    missingId: {
      id = R.id.adContainer;
      ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_remove_ad;
      ImageView ivRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAd == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a NativeRoundView
      // therefore throws ClassCastException here rather than the missing-view error, even if later
      // children are absent.
      NativeRoundView adRoot = (NativeRoundView) rootView;

      id = R.id.native_ad_desc;
      TextView adDesc = ViewBindings.findChildViewById(rootView, id);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      ATNativeImageView adLogo = ViewBindings.findChildViewById(rootView, id);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      FrameLayout adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_shake_view_container;
      FrameLayout adShakeContainer = ViewBindings.findChildViewById(rootView, id);
      if (adShakeContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_slide_view_container;
      FrameLayout adSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (adSlideContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type only fixes the cast at
      // assignment. A view of another class under this id throws ClassCastException instead of
      // counting as missing, and the same holds for every lookup here.
      id = R.id.render_layout;
      ShapeRelativeLayout renderLayout = ViewBindings.findChildViewById(rootView, id);
      if (renderLayout == null) {
        break missingId;
      }

      id = R.id.six_info_layout;
      RelativeLayout sixInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all seventeen looked-up children are non-null. rootView is cast again
      // here and passed both as the root and, through adRoot, as the fourth argument.
      return new NavWapSmallBinding((NativeRoundView) rootView, adContainer, ivRemoveAd,
          adRoot, adDesc, adLogo, adMedia, adShakeContainer, adSlideContainer, adTitle,
          placeholder, renderLayout, sixInfoLayout, tvFunction, tvInfo, tvLine1, tvLine2,
          tvPermission, tvPrivacy);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view as declared in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
