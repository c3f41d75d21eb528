/*
 * Gives typed access to the root of the item_detail_charge layout and sixteen of its children: a
 * Lottie animation view, image views, a progress bar, text views, two ShapeView and two
 * ShapeTextView children, and a circular progress view. inflate builds the tree from the layout
 * and hands it to bind. bind looks up each child by id in a fixed order and constructs the holder
 * only after every lookup has succeeded. Every field is final and set once in the constructor, so
 * a binding never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

public final class ChargeDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A ConstraintLayout nested under the root and found by the bottom_layout id; it is a different
   * view from rootView, which is the layout's top element.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ShapeView settingView;

  @NonNull
  public final ImageView settingVip;

  @NonNull
  public final ShapeView shadowView;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final ShapeTextView tvCollect;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final CircleProgressView vProgress;

  /**
   * Stores the given views as they are. Only bind checks that each one was found, so code that
   * calls this constructor directly must supply views from the same tree itself.
   */
  public ChargeDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout bottomLayout,
      @NonNull FrameLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivPreview, @NonNull ProgressBar loadingView,
      @NonNull TextView settingTitle, @NonNull ShapeView settingView,
      @NonNull ImageView settingVip, @NonNull ShapeView shadowView,
      @NonNull TextView tvChargeNum, @NonNull ShapeTextView tvCollect,
      @NonNull ShapeTextView tvDownload, @NonNull TextView tvProgress,
      @NonNull CircleProgressView vProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.loadingView = loadingView;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvChargeNum = tvChargeNum;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params; the view is attached afterwards,
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_detail_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out of this block with id still
    // set to that lookup's id. For example, if animationView through iv_preview are present but
    // loadingView is absent, the remaining ten lookups are skipped and the error names
    // loadingView.
    missingId: {
      id = R.id.animationView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null instead of throwing when no matching view exists.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settingView;
      ShapeView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.settingVip;
      ImageView settingVip = ViewBindings.findChildViewById(rootView, id);
      if (settingVip == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ShapeView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // This id is looked up again in ChargeViewBinding, so both layouts expose a text view under
      // the same tv_charge_num name.
      id = R.id.tv_charge_num;
      TextView tvChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with a
      // ClassCastException even after all sixteen children were found.
      return new ChargeDetailItemBinding((ConstraintLayout) rootView, animationView, bottomLayout,
          container, ivBack, ivCopyright, ivPreview, loadingView, settingTitle, settingView,
          settingVip, shadowView, tvChargeNum, tvCollect, tvDownload, tvProgress, vProgress);
    }
    // getResourceName returns the full package:type/entry form, so a missing iv_preview is
    // reported with the entry name iv_preview rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
