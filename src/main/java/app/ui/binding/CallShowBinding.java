/*
 * Holds typed references to the views of the view_callshow layout, which has a ConstraintLayout
 * root, two Lottie animation views, a ShapeView, an ImageView, a TextureView and two text views.
 * Either inflate overload inflates that layout and passes the root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up the seven children by id in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. A binding is built
 * only when every view is present, and its fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class CallShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animaOff;

  @NonNull
  public final LottieAnimationView animaRing;

  @NonNull
  public final ShapeView callUserBg;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ShapeTextView tvCallNum;

  @NonNull
  public final TextView tvName;

  public CallShowBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView animaOff,
      @NonNull LottieAnimationView animaRing, @NonNull ShapeView callUserBg,
      @NonNull ImageView ivHead, @NonNull TextureView textureView,
      @NonNull ShapeTextView tvCallNum, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.animaOff = animaOff;
    this.animaRing = animaRing;
    this.callUserBg = callUserBg;
    this.ivHead = ivHead;
    this.textureView = textureView;
    this.tvCallNum = tvCallNum;
    this.tvName = tvName;
  }

  /**
   * Returns the view the constructor received as the layout root, typed as ConstraintLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallShowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the inflated root that bind needs. A non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.view_callshow, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallShowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if anima_off and anima_ring resolve but call_user_bg is absent, id equals
    // R.id.call_user_bg at the break. The return is skipped, and the exception below names that
    // id.
    missingId: {
      id = R.id.anima_off;
      LottieAnimationView animaOff = ViewBindings.findChildViewById(rootView, id);
      if (animaOff == null) {
        break missingId;
      }

      id = R.id.anima_ring;
      LottieAnimationView animaRing = ViewBindings.findChildViewById(rootView, id);
      if (animaRing == null) {
        break missingId;
      }

      id = R.id.call_user_bg;
      ShapeView callUserBg = ViewBindings.findChildViewById(rootView, id);
      if (callUserBg == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_call_num;
      ShapeTextView tvCallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed. If the root is not a
      // ConstraintLayout, it throws ClassCastException here instead of the missing-view error.
      return new CallShowBinding((ConstraintLayout) rootView, animaOff, animaRing, callUserBg,
          ivHead, textureView, tvCallNum, tvName);
    }
    // getResourceName gives the id in package:type/entry form, so the message carries the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
