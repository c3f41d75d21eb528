/*
 * Binds the native-ad list item layout, whose root is a NativeRoundView containing the ad
 * container, title, description, logo, media and interaction containers, plus several info text
 * views. inflate builds the tree detached, attaches it on request, and passes it to bind, which
 * resolves each required child in a fixed order inside one labelled block. A missing child ends
 * the block and raises an exception naming its id. Otherwise the seventeen looked-up children and
 * the root go into the constructor, so a binding is never partly filled.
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

/**
 * Class to hold bindings for {@code R.layout.item_nav_status}
 */
public final class NavStatusItemBinding implements ViewBinding {
  @NonNull
  public final NativeRoundView root;

  @NonNull
  public final ATNativeAdView adContainer;

  /**
   * This field is bound from the id iv_remove_ad, so its name does not match its id; search by the
   * id when editing the layout.
   */
  @NonNull
  public final ImageView removeAdIcon;

  @NonNull
  public final TextView nativeAdDesc;

  @NonNull
  public final ATNativeImageView nativeAdLogo;

  @NonNull
  public final FrameLayout nativeAdMedia;

  @NonNull
  public final FrameLayout shakeViewContainer;

  @NonNull
  public final FrameLayout slideViewContainer;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ShapeRelativeLayout renderLayout;

  /**
   * Holds the same object as root, because bind assigns both from rootView.
   */
  @NonNull
  public final NativeRoundView nativeRoundView;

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

  public NavStatusItemBinding(@NonNull final NativeRoundView root,
      @NonNull final ATNativeAdView adContainer, @NonNull final ImageView removeAdIcon,
      @NonNull final TextView nativeAdDesc, @NonNull final ATNativeImageView nativeAdLogo,
      @NonNull final FrameLayout nativeAdMedia, @NonNull final FrameLayout shakeViewContainer,
      @NonNull final FrameLayout slideViewContainer, @NonNull final TextView nativeAdTitle,
      @NonNull final ImageView placeholder, @NonNull final ShapeRelativeLayout renderLayout,
      @NonNull final NativeRoundView nativeRoundView, @NonNull final RelativeLayout sixInfoLayout,
      @NonNull final TextView tvFunction, @NonNull final TextView tvInfo,
      @NonNull final TextView tvLine1, @NonNull final TextView tvLine2,
      @NonNull final TextView tvPermission, @NonNull final TextView tvPrivacy) {
    // The constructor only stores references and does no null checks, so direct callers must keep
    // the @NonNull contracts that bind guarantees.
    this.root = root;
    this.adContainer = adContainer;
    this.removeAdIcon = removeAdIcon;
    this.nativeAdDesc = nativeAdDesc;
    this.nativeAdLogo = nativeAdLogo;
    this.nativeAdMedia = nativeAdMedia;
    this.shakeViewContainer = shakeViewContainer;
    this.slideViewContainer = slideViewContainer;
    this.nativeAdTitle = nativeAdTitle;
    this.placeholder = placeholder;
    this.renderLayout = renderLayout;
    this.nativeRoundView = nativeRoundView;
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
    return root;
  }

  @NonNull
  public static NavStatusItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached: the returned root has no parent, and the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavStatusItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_nav_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavStatusItemBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress, so breaking out of the labelled block
    // leaves it naming the view that was not found.
    int id;
    missingId: {
      id = R.id.adContainer;
      // Lookups run in the declared order, so when several ids are missing the exception names the
      // first one reached, here adContainer before the rest.
      final ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_remove_ad;
      final ImageView removeAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeAdIcon == null) {
        break missingId;
      }

      id = R.id.native_ad_desc;
      final TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDesc == null) {
        break missingId;
      }

      id = R.id.native_ad_logo;
      final ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLogo == null) {
        break missingId;
      }

      id = R.id.native_ad_media;
      final FrameLayout nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdMedia == null) {
        break missingId;
      }

      id = R.id.native_ad_shake_view_container;
      final FrameLayout shakeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (shakeViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_slide_view_container;
      final FrameLayout slideViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (slideViewContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_title;
      final TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      final ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.render_layout;
      final ShapeRelativeLayout renderLayout = ViewBindings.findChildViewById(rootView, id);
      if (renderLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up; a root of another type throws
      // ClassCastException here, before the remaining lookups run.
      final NativeRoundView nativeRoundView = (NativeRoundView) rootView;

      id = R.id.six_info_layout;
      final RelativeLayout sixInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_function;
      final TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_info;
      final TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_line1;
      final TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine1 == null) {
        break missingId;
      }

      id = R.id.tv_line2;
      final TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLine2 == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      final TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      final TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return non-null; the root is cast again for the
      // root field, which is the same view as nativeRoundView.
      return new NavStatusItemBinding((NativeRoundView) rootView, adContainer, removeAdIcon,
          nativeAdDesc, nativeAdLogo, nativeAdMedia, shakeViewContainer, slideViewContainer,
          nativeAdTitle, placeholder, renderLayout, nativeRoundView, sixInfoLayout, tvFunction,
          tvInfo, tvLine1, tvLine2, tvPermission, tvPrivacy);
    }
    // Example: if tv_line2 is absent, id remains R.id.tv_line2, getResourceName yields the
    // qualified name ending in id/tv_line2, and the thrown NullPointerException carries it after
    // the fixed prefix.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
