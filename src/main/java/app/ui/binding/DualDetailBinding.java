/*
 * Binds the activity_dual_detail layout. inflate creates the view tree, optionally attaches it to
 * a parent, and passes its root to bind. bind looks up four required children in order and wraps
 * them together with the root. If any lookup fails, bind throws with the resource name of the
 * first missing id instead of returning a partial object.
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
import com.jalrotro.richway.wallpaper.dual.DualVideoPlayerView;
import com.xcs.ttwallpaper.R;

public final class DualDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final DualVideoPlayerView playerView;

  @NonNull
  public final TextView tvGuide3dTxt;

  /**
   * Stores the five references as given; bind is the caller shown here, and it checks all four
   * children first.
   */
  public DualDetailBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout guideLayout,
      @NonNull LottieAnimationView lottieView, @NonNull DualVideoPlayerView playerView,
      @NonNull TextView tvGuide3dTxt) {
    this.root = root;
    this.guideLayout = guideLayout;
    this.lottieView = lottieView;
    this.playerView = playerView;
    this.tvGuide3dTxt = tvGuide3dTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DualDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached, so the parent only provides layout params; with
   * attachToParent true the parent has to be non-null for addView.
   */
  @NonNull
  public static DualDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dual_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualDetailBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up; when playerView is missing, for instance, it still
    // holds R.id.playerView as the block is left, so the error names that id.
    int id;
    missingId: {
      id = R.id.guide_layout;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.playerView;
      DualVideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_guide_3d_txt;
      TextView tvGuide3dTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3dTxt == null) {
        break missingId;
      }

      return new DualDetailBinding((ConstraintLayout) rootView, guideLayout, lottieView, playerView,
          tvGuide3dTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
