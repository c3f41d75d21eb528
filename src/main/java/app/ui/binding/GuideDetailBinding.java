/*
 * Gives typed access to the three child views of layout_guide_detail: a Lottie animation view and
 * two text views. The inflate overloads inflate the layout without attaching it and pass the root
 * to bind. bind looks up each view in turn and throws a NullPointerException that names the first
 * missing ID.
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
import com.xcs.ttwallpaper.R;

public final class GuideDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the Lottie view only; loading or playing an animation on it is left to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public GuideDetailBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.lottieView = lottieView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must be non-null, because addView adds the root after
   * inflation instead of the inflater doing it.
   */
  @NonNull
  public static GuideDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in declaration order. If both tv_content and tv_title are missing,
    // only tv_content appears in the exception.
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here.
      return new GuideDetailBinding((ConstraintLayout) rootView, lottieView, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
