/*
 * Binds the views of the activity_bt_earphone_guide layout to typed final fields, so callers reach
 * them without repeated lookups. Callers use an inflate overload, which inflates the layout and
 * passes the root to bind, or call bind directly on a root inflated elsewhere. bind looks up
 * twenty required children by id in a fixed order. It then either builds the binding or throws,
 * naming the first id it could not find. After that the binding only holds the references captured
 * when bind ran and does no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class BtEarphoneGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btnPopup;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final Guideline guideLine;

  /**
   * Typed as Space even though it is named like the Guideline above; bind looks it up as a Space,
   * so the layout must declare a Space with this id.
   */
  @NonNull
  public final Space guideline2;

  @NonNull
  public final LottieAnimationView iv1;

  @NonNull
  public final LottieAnimationView iv2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgPhone;

  @NonNull
  public final LottieAnimationView ivBox;

  @NonNull
  public final ImageView ivEarphone;

  @NonNull
  public final ImageView ivbattery1;

  @NonNull
  public final ImageView ivbattery2;

  /**
   * A ConstraintLayout Group refers to other views by id rather than containing them, so changing
   * its visibility changes the visibility of each view it refers to.
   */
  @NonNull
  public final Group myPopupGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBattery1;

  @NonNull
  public final TextView tvBattery2;

  @NonNull
  public final ShapeTextView tvStatusDName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the given views with no null checks; bind is the path that confirms each one was found,
   * so direct callers must supply the matching children themselves.
   */
  public BtEarphoneGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btnPopup,
      @NonNull FrameLayout flBanner, @NonNull FrameLayout flInfo, @NonNull Guideline guideLine,
      @NonNull Space guideline2, @NonNull LottieAnimationView iv1,
      @NonNull LottieAnimationView iv2, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivBgPhone, @NonNull LottieAnimationView ivBox,
      @NonNull ImageView ivEarphone, @NonNull ImageView ivbattery1, @NonNull ImageView ivbattery2,
      @NonNull Group myPopupGroup, @NonNull Toolbar toolbar, @NonNull TextView tvBattery1,
      @NonNull TextView tvBattery2, @NonNull ShapeTextView tvStatusDName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPopup = btnPopup;
    this.flBanner = flBanner;
    this.flInfo = flInfo;
    this.guideLine = guideLine;
    this.guideline2 = guideline2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBgPhone = ivBgPhone;
    this.ivBox = ivBox;
    this.ivEarphone = ivEarphone;
    this.ivbattery1 = ivbattery1;
    this.ivbattery2 = ivbattery2;
    this.myPopupGroup = myPopupGroup;
    this.toolbar = toolbar;
    this.tvBattery1 = tvBattery1;
    this.tvBattery2 = tvBattery2;
    this.tvStatusDName = tvStatusDName;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is neither attached nor given layout params from a parent; the caller
   * must add it to a window or view itself.
   */
  @NonNull
  public static BtEarphoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching is done afterwards with addView, so
   * attachToParent true needs a non-null parent or addView throws a NullPointerException; passing
   * parent still lets the inflater build the root's layout params from it.
   */
  @NonNull
  public static BtEarphoneGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bt_earphone_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtEarphoneGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, with id
    // still holding the failed id; for example, if btnPopup and flBanner are found but flInfo is
    // not, id equals R.id.flInfo and the remaining views are never looked up.
    missingId: {
      id = R.id.btnPopup;
      ShapeTextView btnPopup = ViewBindings.findChildViewById(rootView, id);
      if (btnPopup == null) {
        break missingId;
      }

      id = R.id.flBanner;
      FrameLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.flInfo;
      FrameLayout flInfo = ViewBindings.findChildViewById(rootView, id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Space guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      LottieAnimationView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      LottieAnimationView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      // Layout ids mix underscore and camel case, so the name in a missing-view message can differ
      // from the field name, as iv_back does for ivBack.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgPhone;
      ImageView ivBgPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivBgPhone == null) {
        break missingId;
      }

      id = R.id.ivBox;
      LottieAnimationView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivEarphone;
      ImageView ivEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphone == null) {
        break missingId;
      }

      id = R.id.ivbattery1;
      ImageView ivbattery1 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery1 == null) {
        break missingId;
      }

      id = R.id.ivbattery2;
      ImageView ivbattery2 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery2 == null) {
        break missingId;
      }

      id = R.id.myPopupGroup;
      Group myPopupGroup = ViewBindings.findChildViewById(rootView, id);
      if (myPopupGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBattery1;
      TextView tvBattery1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery1 == null) {
        break missingId;
      }

      id = R.id.tvBattery2;
      TextView tvBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery2 == null) {
        break missingId;
      }

      id = R.id.tvStatusDName;
      ShapeTextView tvStatusDName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new BtEarphoneGuideBinding((ConstraintLayout) rootView, btnPopup, flBanner, flInfo,
          guideLine, guideline2, iv1, iv2, ivBack, ivBg, ivBgPhone, ivBox, ivEarphone, ivbattery1,
          ivbattery2, myPopupGroup, toolbar, tvBattery1, tvBattery2, tvStatusDName, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
