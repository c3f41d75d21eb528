/*
 * Gives direct, typed access to the views of the dialog_bt_popup_preview layout: two Lottie
 * animations, a SurfaceView background, close and placeholder images, two battery icon and text
 * pairs, and a status text. Both inflate overloads build the view tree and then defer to bind, and
 * callers that already hold an inflated root can call bind directly. bind resolves each required
 * child by id before it builds the object, so a returned binding has no null view fields. A layout
 * that lacks any of these ids produces an exception instead of a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.xcs.ttwallpaper.R;

public final class BtPopupPreviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to ConstraintLayout, so the layout's
   * outermost element has to be one or binding fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView iv1;

  @NonNull
  public final LottieAnimationView iv2;

  @NonNull
  public final SurfaceView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivbattery1;

  @NonNull
  public final ImageView ivbattery2;

  @NonNull
  public final TextView tvBattery1;

  @NonNull
  public final TextView tvBattery2;

  @NonNull
  public final ShapeTextView tvStatusDName;

  /**
   * Stores the views as given, without checks; the non-null guarantee comes from bind, which is
   * the only path shown that calls this constructor.
   */
  public BtPopupPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView iv1, @NonNull LottieAnimationView iv2,
      @NonNull SurfaceView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivPlaceHolder,
      @NonNull ImageView ivbattery1, @NonNull ImageView ivbattery2, @NonNull TextView tvBattery1,
      @NonNull TextView tvBattery2, @NonNull ShapeTextView tvStatusDName) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivbattery1 = ivbattery1;
    this.ivbattery2 = ivbattery2;
    this.tvBattery1 = tvBattery1;
    this.tvBattery2 = tvBattery2;
    this.tvStatusDName = tvStatusDName;
  }

  /**
   * Returns the same view that was passed to bind, the ancestor of every other field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it to one.
   */
  @NonNull
  public static BtPopupPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtPopupPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false so that it returns the layout's own root rather
    // than the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_bt_popup_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each of the ten children by id under rootView and passes them to the constructor in
   * declaration order.
   */
  @NonNull
  public static BtPopupPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed; for example, a missing close image leaves id equal to R.id.ivClose when the error
    // path below runs.
    missingId: {
      id = R.id.iv1;
      LottieAnimationView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      LottieAnimationView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      SurfaceView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivbattery1;
      ImageView ivbattery1 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery1 == null) {
        break missingId;
      }

      id = R.id.ivbattery2;
      ImageView ivbattery2 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery2 == null) {
        break missingId;
      }

      id = R.id.tvBattery1;
      TextView tvBattery1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery1 == null) {
        break missingId;
      }

      id = R.id.tvBattery2;
      TextView tvBattery2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery2 == null) {
        break missingId;
      }

      id = R.id.tvStatusDName;
      ShapeTextView tvStatusDName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDName == null) {
        break missingId;
      }

      return new BtPopupPreviewBinding((ConstraintLayout) rootView, iv1, iv2, ivBg, ivClose,
          ivPlaceHolder, ivbattery1, ivbattery2, tvBattery1, tvBattery2, tvStatusDName);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so the
    // exception names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
