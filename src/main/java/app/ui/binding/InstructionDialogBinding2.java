/*
 * Binds the dialog_instruction layout: a ConstraintLayout root holding a banner pager with an
 * indicator view, two image views and text views. The inflate overloads inflate the layout and
 * delegate to bind. bind resolves seven children by id in order, returns the binding when all are
 * present and throws on the first one that is absent.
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

public final class InstructionDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The pager and the IndicatorView below are separate fields, and nothing in this binding links
   * them, so any pairing of the two is done by the code using the binding.
   */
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

  /**
   * Assigns the views without checking them; bind calls this only once every child has been found.
   */
  public InstructionDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ImageView imgInstruction,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivShut, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull ShapeTextView tvToTheme) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static InstructionDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView attaches afterwards, so attachToParent true
   * with a null parent throws a NullPointerException.
   */
  @NonNull
  public static InstructionDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstructionDialogBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // Layout ids here use underscores, as img_instruction does for imgInstruction, so a
      // missing-view message shows the underscore name.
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

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException even after every child was found.
      return new InstructionDialogBinding2((ConstraintLayout) rootView, bannerView, imgInstruction,
          indicatorView, ivShut, tvText1, tvText2, tvToTheme);
    }
    // Only the first missing id is reported, because lookups stop at the break; for example, a
    // missing indicatorView hides any later absence of iv_shut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
