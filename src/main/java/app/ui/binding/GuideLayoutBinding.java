/*
 * Binds layout_guide1, a ConstraintLayout root containing a LottieAnimationView and a
 * ShapeTextView. inflate calls bind, which finds animation_guide and then tv_ok. It either returns
 * a binding holding both or throws a NullPointerException naming the id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.layout_guide1.
 */
public final class GuideLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationGuide;

  @NonNull
  public final ShapeTextView tvOk;

  public GuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animationGuide, @NonNull ShapeTextView tvOk) {
    this.rootView = rootView;
    this.animationGuide = animationGuide;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root, which bind needs. If
    // asked, attaching to parent is done by addView next.
    View root = inflater.inflate(R.layout.layout_guide1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If animation_guide is missing, the block is left before tv_ok is tried, so only the first
    // missing id is ever reported.
    missingId: {
      id = R.id.animation_guide;
      LottieAnimationView animationGuide = ViewBindings.findChildViewById(rootView, id);
      if (animationGuide == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      ShapeTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a ConstraintLayout.
      return new GuideLayoutBinding((ConstraintLayout) rootView, animationGuide, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
