/*
 * Gives field access to the dialog_instruction1 layout: a banner pager with its indicator, an
 * instruction image, a close image, two text views and a shape text button under a
 * ConstraintLayout root. Each inflate path inflates without attaching, adds the root to parent
 * only on request, and passes it to bind. bind resolves seven children one after another and
 * constructs the binding only when all of them are present. Otherwise it throws, naming the first
 * missing id.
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

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class InstructionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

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
  public final ShapeTextView tvToTheme;

  public InstructionDialogBinding(@NonNull ConstraintLayout root,
      @NonNull BannerViewPager bannerView, @NonNull ImageView imgInstruction,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivShut, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull ShapeTextView tvToTheme) {
    this.root = root;
    this.bannerView = bannerView;
    this.imgInstruction = imgInstruction;
    this.indicatorView = indicatorView;
    this.ivShut = ivShut;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvToTheme = tvToTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static InstructionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's own layout params from the XML are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstructionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_instruction1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bannerView, img_instruction, indicatorView, iv_shut, tv_text1,
    // tv_text2, tv_to_theme. Because id is overwritten before each lookup, a break leaves it
    // naming the child that failed.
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

      id = R.id.tv_to_theme;
      ShapeTextView tvToTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvToTheme == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout without a check, so the layout's top-level view must
      // be of that type.
      return new InstructionDialogBinding((ConstraintLayout) rootView, bannerView, imgInstruction,
          indicatorView, ivShut, tvText1, tvText2, tvToTheme);
    }
    // getResourceName resolves the numeric id to a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
