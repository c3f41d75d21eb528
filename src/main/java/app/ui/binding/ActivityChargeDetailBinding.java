/*
 * Holds typed references to the views of the charge detail screen layout, so callers skip repeated
 * id lookups. Both inflate methods end in bind, and a caller that already has the inflated root
 * can call bind directly. bind looks up the seven required children by id and builds the holder
 * from them. After construction the holder only stores references and does no further work.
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
import com.jalrotro.richway.wallpaper.video.VideoPlayerView;
import com.xcs.ttwallpaper.R;

public final class ActivityChargeDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animLoading;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final ConstraintLayout previewLayout1;

  @NonNull
  public final ConstraintLayout previewLayout2;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvSolar;

  @NonNull
  public final TextView tvTime;

  public ActivityChargeDetailBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView animLoading, @NonNull VideoPlayerView playerView,
      @NonNull ConstraintLayout previewLayout1, @NonNull ConstraintLayout previewLayout2,
      @NonNull TextView tvLunar, @NonNull TextView tvSolar, @NonNull TextView tvTime) {
    this.root = root;
    this.animLoading = animLoading;
    this.playerView = playerView;
    this.previewLayout1 = previewLayout1;
    this.previewLayout2 = previewLayout2;
    this.tvLunar = tvLunar;
    this.tvSolar = tvSolar;
    this.tvTime = tvTime;
  }

  /**
   * The root is the view that was passed to bind, not a looked-up child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the layout file are not applied, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params
    // here and attachment is one explicit addView. attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.anim_loading;
      LottieAnimationView animLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animLoading == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoPlayerView playerView = (VideoPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.preview_layout1;
      ConstraintLayout previewLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout1 == null) {
        break missingId;
      }

      id = R.id.preview_layout2;
      ConstraintLayout previewLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSolar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root of another type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityChargeDetailBinding((ConstraintLayout) rootView, animLoading, playerView,
          previewLayout1, previewLayout2, tvLunar, tvSolar, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
