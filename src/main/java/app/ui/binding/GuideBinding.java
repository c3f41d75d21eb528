/*
 * Wraps the layout_guide3 view tree, either freshly inflated or passed in, and holds its root
 * ConstraintLayout, two Lottie animation views, a text view and a shape text button as final
 * fields. Inflation hands the root to bind, which resolves the four children in a fixed order and
 * throws on the first one missing. A binding that does get built therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animationGuide;

  @NonNull
  public final LottieAnimationView animationGuideSecond;

  @NonNull
  public final TextView cancelMemberText;

  @NonNull
  public final ShapeTextView goMemberButton;

  public GuideBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animationGuide,
      @NonNull LottieAnimationView animationGuideSecond, @NonNull TextView cancelMemberText,
      @NonNull ShapeTextView goMemberButton) {
    this.root = root;
    this.animationGuide = animationGuide;
    this.animationGuideSecond = animationGuideSecond;
    this.cancelMemberText = cancelMemberText;
    this.goMemberButton = goMemberButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. The optional addView
    // below does the attaching, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guide3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing child. The code
    // after the block turns that id into a resource name for the error.
    missingId: {
      id = R.id.animation_guide;
      LottieAnimationView animationGuide = ViewBindings.findChildViewById(rootView, id);
      if (animationGuide == null) {
        break missingId;
      }

      // The animation_guide1 id fills the second Lottie field, so swapping these two ids in the
      // layout would swap which animation each field refers to.
      id = R.id.animation_guide1;
      LottieAnimationView animationGuideSecond = ViewBindings.findChildViewById(rootView, id);
      if (animationGuideSecond == null) {
        break missingId;
      }

      id = R.id.guide_cancel_member;
      TextView cancelMemberText = ViewBindings.findChildViewById(rootView, id);
      if (cancelMemberText == null) {
        break missingId;
      }

      id = R.id.guide_go_member;
      ShapeTextView goMemberButton = ViewBindings.findChildViewById(rootView, id);
      if (goMemberButton == null) {
        break missingId;
      }

      return new GuideBinding((ConstraintLayout) rootView, animationGuide, animationGuideSecond,
          cancelMemberText, goMemberButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
