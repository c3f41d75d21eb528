/*
 * Binds the layout_guide2 layout to typed fields for its ConstraintLayout root, a
 * LottieAnimationView and a ShapeTextView. inflate builds the view tree and passes the root to
 * bind. bind resolves both children by id and throws a NullPointerException naming the first one
 * absent.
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

public final class LayoutGuide2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationGuide;

  @NonNull
  public final ShapeTextView tvOk;

  public LayoutGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationGuide, @NonNull ShapeTextView tvOk) {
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
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root for bind; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.layout_guide2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // animation_guide is checked before tv_ok, so if both are missing the error names
    // animation_guide.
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

      // Assumes the root is a ConstraintLayout; any other root type causes a ClassCastException.
      return new LayoutGuide2Binding((ConstraintLayout) rootView, animationGuide, tvOk);
    }
    // Turns the failing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
