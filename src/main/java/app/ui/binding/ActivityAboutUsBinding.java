/*
 * Holds typed, final references to the views of the activity_about_us layout, so callers do not
 * repeat id lookups. The inflate methods build the view tree and pass it to bind. A caller can
 * also hand an existing tree straight to bind. bind looks up each required child in a fixed order
 * and wraps the two included menu rows in their own AboutMenuItemBinding. It then builds the
 * instance with one constructor call. Each field is set once, so a binding always describes the
 * tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckoutUpdate;

  @NonNull
  public final ImageView ivCheckoutUpdateGo;

  @NonNull
  public final ImageView ivLogon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomArrow;

  /**
   * A nested binding for an included layout rather than a raw View; that row's own views are
   * reached through this object.
   */
  @NonNull
  public final AboutMenuItemBinding layoutEmail;

  @NonNull
  public final AboutMenuItemBinding layoutKuaishou;

  @NonNull
  public final ConstraintLayout linCheckoutUpdate;

  @NonNull
  public final LinearLayoutCompat llFirst;

  @NonNull
  public final LinearLayoutCompat llSec;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvBeian;

  @NonNull
  public final TextView tvPrivacyGuide;

  @NonNull
  public final TextView tvUserPrivate;

  @NonNull
  public final TextView tvUserS;

  @NonNull
  public final TextView tvUserX;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVipService;

  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckoutUpdate, @NonNull ImageView ivCheckoutUpdateGo,
      @NonNull ImageView ivLogon, @NonNull ImageView ivBack, @NonNull ImageView ivBottomArrow,
      @NonNull AboutMenuItemBinding layoutEmail, @NonNull AboutMenuItemBinding layoutKuaishou,
      @NonNull ConstraintLayout linCheckoutUpdate, @NonNull LinearLayoutCompat llFirst,
      @NonNull LinearLayoutCompat llSec, @NonNull Toolbar toolbar, @NonNull TextView tvAboutUs,
      @NonNull TextView tvAppName, @NonNull TextView tvAppVersion, @NonNull TextView tvBeian,
      @NonNull TextView tvPrivacyGuide, @NonNull TextView tvUserPrivate, @NonNull TextView tvUserS,
      @NonNull TextView tvUserX, @NonNull TextView tvVersion, @NonNull TextView tvVipService) {
    // No checks happen here; the non-null guarantee comes from bind, which returns only after
    // every lookup has succeeded.
    this.rootView = rootView;
    this.ivCheckoutUpdate = ivCheckoutUpdate;
    this.ivCheckoutUpdateGo = ivCheckoutUpdateGo;
    this.ivLogon = ivLogon;
    this.ivBack = ivBack;
    this.ivBottomArrow = ivBottomArrow;
    this.layoutEmail = layoutEmail;
    this.layoutKuaishou = layoutKuaishou;
    this.linCheckoutUpdate = linCheckoutUpdate;
    this.llFirst = llFirst;
    this.llSec = llSec;
    this.toolbar = toolbar;
    this.tvAboutUs = tvAboutUs;
    this.tvAppName = tvAppName;
    this.tvAppVersion = tvAppVersion;
    this.tvBeian = tvBeian;
    this.tvPrivacyGuide = tvPrivacyGuide;
    this.tvUserPrivate = tvUserPrivate;
    this.tvUserS = tvUserS;
    this.tvUserX = tvUserX;
    this.tvVersion = tvVersion;
    this.tvVipService = tvVipService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachment is wanted lets the parent supply layout params while
    // this method does the adding itself. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Going through bind means a freshly inflated tree is checked exactly like a tree supplied by
    // a caller.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // view was not found.
    int id;
    // Lookups run top to bottom and a null result jumps past the return. Only the first missing
    // view is reported: if both iv_back and toolbar are absent, the message names iv_back.
    missingId: {
      id = R.id.img_checkout_update;
      ImageView ivCheckoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckoutUpdate == null) {
        break missingId;
      }

      id = R.id.img_checkout_update_go;
      ImageView ivCheckoutUpdateGo = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckoutUpdateGo == null) {
        break missingId;
      }

      id = R.id.img_logon;
      ImageView ivLogon = ViewBindings.findChildViewById(rootView, id);
      if (ivLogon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomArrow;
      ImageView ivBottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomArrow == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      View layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }
      // Only the included root is checked here. AboutMenuItemBinding.bind then checks that row's
      // children and throws on its own if one is missing.
      AboutMenuItemBinding binding_layoutEmail = AboutMenuItemBinding.bind(layoutEmail);

      id = R.id.layoutKuaishou;
      View layoutKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (layoutKuaishou == null) {
        break missingId;
      }
      AboutMenuItemBinding binding_layoutKuaishou = AboutMenuItemBinding.bind(layoutKuaishou);

      id = R.id.lin_checkout_update;
      ConstraintLayout linCheckoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linCheckoutUpdate == null) {
        break missingId;
      }

      id = R.id.llFirst;
      LinearLayoutCompat llFirst = ViewBindings.findChildViewById(rootView, id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.llSec;
      LinearLayoutCompat llSec = ViewBindings.findChildViewById(rootView, id);
      if (llSec == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      // This id and the next come from another package's R class, not the app's own; the lookup
      // works the same way.
      id = com.alex.gromore.R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = com.alex.gromore.R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvBeian;
      TextView tvBeian = ViewBindings.findChildViewById(rootView, id);
      if (tvBeian == null) {
        break missingId;
      }

      id = R.id.tvPrivacyGuide;
      TextView tvPrivacyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyGuide == null) {
        break missingId;
      }

      id = R.id.tv_user_private;
      TextView tvUserPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivate == null) {
        break missingId;
      }

      id = R.id.tv_user_s;
      TextView tvUserS = ViewBindings.findChildViewById(rootView, id);
      if (tvUserS == null) {
        break missingId;
      }

      id = R.id.tv_user_x;
      TextView tvUserX = ViewBindings.findChildViewById(rootView, id);
      if (tvUserX == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvVipService;
      TextView tvVipService = ViewBindings.findChildViewById(rootView, id);
      if (tvVipService == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all children were found.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, ivCheckoutUpdate,
          ivCheckoutUpdateGo, ivLogon, ivBack, ivBottomArrow, binding_layoutEmail,
          binding_layoutKuaishou, linCheckoutUpdate, llFirst, llSec, toolbar, tvAboutUs, tvAppName,
          tvAppVersion, tvBeian, tvPrivacyGuide, tvUserPrivate, tvUserS, tvUserX, tvVersion,
          tvVipService);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
