/*
 * Binds the dialog_course layout: a ConstraintLayout root holding a banner pager with its
 * indicator, two images, two text views, two ShapeTextViews and a Lottie animation. inflate builds
 * the layout, then bind looks up each of the nine child views by id in a fixed order and passes
 * them all to the constructor once every one is found. The first id that yields no view stops the
 * lookups and is reported in a NullPointerException, so the binding is returned only when every
 * field is non-null.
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
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class DialogCourseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView imgInstruction;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivShut;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final ShapeTextView tvToQq;

  @NonNull
  public final LottieAnimationView tvToQqTip;

  @NonNull
  public final ShapeTextView tvToTheme;

  public DialogCourseBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerView,
      @NonNull ImageView imgInstruction, @NonNull IndicatorView indicatorView,
      @NonNull ImageView ivShut, @NonNull TextView tvText1, @NonNull TextView tvText2,
      @NonNull ShapeTextView tvToQq, @NonNull LottieAnimationView tvToQqTip,
      @NonNull ShapeTextView tvToTheme) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.imgInstruction = imgInstruction;
    this.indicatorView = indicatorView;
    this.ivShut = ivShut;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvToQq = tvToQq;
    this.tvToQqTip = tvToQqTip;
    this.tvToTheme = tvToTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the dialog's own root rather than parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each step overwrites id before it searches, so after a break id holds exactly the id that
    // failed. If bannerView and img_instruction exist but indicatorView does not, the message
    // names indicatorView and the later six ids are never searched.
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.img_instruction;
      ImageView imgInstruction = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_shut;
      ImageView ivShut = ViewBindings.findChildViewById(rootView, id);
      if (ivShut == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_to_qq;
      // The generic lookup is cast to the variable's type, so a view with this id but of another
      // class fails with ClassCastException rather than the missing-view error.
      ShapeTextView tvToQq = ViewBindings.findChildViewById(rootView, id);
      if (tvToQq == null) {
        break missingId;
      }

      id = R.id.tv_to_qq_tip;
      LottieAnimationView tvToQqTip = ViewBindings.findChildViewById(rootView, id);
      if (tvToQqTip == null) {
        break missingId;
      }

      id = R.id.tv_to_theme;
      ShapeTextView tvToTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvToTheme == null) {
        break missingId;
      }

      // The root itself is not searched; it is cast here and must be a ConstraintLayout.
      return new DialogCourseBinding((ConstraintLayout) rootView, bannerView, imgInstruction,
          indicatorView, ivShut, tvText1, tvText2, tvToQq, tvToQqTip, tvToTheme);
    }
    // Reached only through a break, and converts the failing numeric id to its resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
