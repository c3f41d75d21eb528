/*
 * Holds typed references to the call-show detail screen's views: a ConstraintLayout root with
 * three Lottie animations, a ring view, a video player and two preview layouts. Callers either
 * inflate activity_callshow_detail through an inflate method, which ends in bind, or pass an
 * already inflated tree straight to bind. bind resolves all seven children by id and builds the
 * instance only when every one is found, so each field is set once in the constructor and is
 * non-null from then on.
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
import com.jalrotro.richway.wallpaper.callshow.ring.CallRingView;
import com.jalrotro.richway.wallpaper.video.VideoPlayerView;
import com.xcs.ttwallpaper.R;

public final class CallShowDetailBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind obtains it by casting rootView after all child lookups
   * succeed, so a layout whose top element is not a ConstraintLayout fails with ClassCastException
   * at that point.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LottieAnimationView offAnimation;

  @NonNull
  public final LottieAnimationView ringAnimation;

  @NonNull
  public final CallRingView callRingView;

  @NonNull
  public final VideoPlayerView videoPlayer;

  @NonNull
  public final ConstraintLayout previewLayout1;

  @NonNull
  public final ConstraintLayout previewLayout2;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees each one was
   * actually found.
   */
  public CallShowDetailBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LottieAnimationView offAnimation,
      @NonNull LottieAnimationView ringAnimation, @NonNull CallRingView callRingView,
      @NonNull VideoPlayerView videoPlayer, @NonNull ConstraintLayout previewLayout1,
      @NonNull ConstraintLayout previewLayout2) {
    this.root = root;
    this.loadingAnimation = loadingAnimation;
    this.offAnimation = offAnimation;
    this.ringAnimation = ringAnimation;
    this.callRingView = callRingView;
    this.videoPlayer = videoPlayer;
    this.previewLayout1 = previewLayout1;
    this.previewLayout2 = previewLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CallShowDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, and then adds
   * the root itself when asked; passing attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static CallShowDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_callshow_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallShowDetailBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // Every step assigns id before its lookup. When a lookup returns null and breaks out, id still
    // holds that view's id and control falls through to the throw; only full success leaves the
    // block, by return.
    missingId: {
      id = R.id.anim_loading;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.anima_off;
      LottieAnimationView offAnimation = ViewBindings.findChildViewById(rootView, id);
      if (offAnimation == null) {
        break missingId;
      }

      id = R.id.anima_ring;
      LottieAnimationView ringAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ringAnimation == null) {
        break missingId;
      }

      id = R.id.call_ring_view;
      CallRingView callRingView = ViewBindings.findChildViewById(rootView, id);
      if (callRingView == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.preview_layout1;
      ConstraintLayout previewLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout1 == null) {
        break missingId;
      }

      id = R.id.preview_layout2;
      ConstraintLayout previewLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout2 == null) {
        break missingId;
      }

      return new CallShowDetailBinding((ConstraintLayout) rootView, loadingAnimation, offAnimation,
          ringAnimation, callRingView, videoPlayer, previewLayout1, previewLayout2);
    }
    // getResourceName returns the package:type/entry form, so a missing anima_off produces a
    // message ending in id/anima_off.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
