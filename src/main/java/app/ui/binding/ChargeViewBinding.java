/*
 * Binds the view_charge layout: a Lottie animation, a SurfaceView and four text views under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind, which resolves the six
 * children by id and raises an exception naming the first one it cannot find. The resulting holder
 * only stores references; it sets no text and starts no animation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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

public final class ChargeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Held like any other child; this binding never touches the surface holder, so the surface
   * lifecycle and drawing stay with whoever uses the binding.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextView tvSolar;

  @NonNull
  public final TextView tvTime;

  public ChargeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull SurfaceView surfaceView,
      @NonNull TextView tvChargeNum, @NonNull TextView tvLunar, @NonNull TextView tvSolar,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.surfaceView = surfaceView;
    this.tvChargeNum = tvChargeNum;
    this.tvLunar = tvLunar;
    this.tvSolar = tvSolar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the layout params fit the parent type.
    // When attachToParent is true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order animationView, surfaceView, tv_charge_num, tv_lunar, tv_solar,
    // tv_time. A null at any step leaves that step's id in id and jumps to the throw, so later
    // children are not searched.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_charge_num;
      TextView tvChargeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_solar;
      TextView tvSolar = ViewBindings.findChildViewById(rootView, id);
      if (tvSolar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the cast then requires the root to be a
      // ConstraintLayout.
      return new ChargeViewBinding((ConstraintLayout) rootView, animationView, surfaceView,
          tvChargeNum, tvLunar, tvSolar, tvTime);
    }
    // The resource name turns the numeric id into a readable entry name; for example, a missing
    // tv_lunar produces a message ending in id/tv_lunar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
