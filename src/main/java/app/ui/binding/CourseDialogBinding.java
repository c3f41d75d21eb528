/*
 * Holds typed references to the views of the dialog_course1 layout, whose root is a
 * ConstraintLayout. Both inflate methods produce the root view and pass it to bind. bind looks up
 * nine children by id in a fixed order and passes them to the constructor. A lookup that returns
 * null stops binding at once and raises a NullPointerException that names that id, so a binding
 * object exists only when every view was found.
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

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class CourseDialogBinding implements ViewBinding {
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

  public CourseDialogBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerView,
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
  public static CourseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the returned root is detached and takes no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, a non-null parent still supplies layout params, and inflate
    // returns the layout's own root rather than the parent. That root is what bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_course1, parent, false);
    // A true flag requires a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the failed lookup. For example, if tv_to_qq is absent, the six lookups before
    // it succeed and the message names tv_to_qq.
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

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new CourseDialogBinding((ConstraintLayout) rootView, bannerView, imgInstruction,
          indicatorView, ivShut, tvText1, tvText2, tvToQq, tvToQqTip, tvToTheme);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
