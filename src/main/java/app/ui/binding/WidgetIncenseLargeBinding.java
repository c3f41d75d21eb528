/*
 * Binds the widget_incense_large layout. Its LinearLayout root holds three FrameLayouts, two
 * ImageViews, three TextViews and a ViewFlipper. inflate creates the view tree and passes it to
 * bind. bind looks up all nine children by ID in a fixed order and builds the binding only when
 * every one is found. If one is missing, it throws with the resource name of the first missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WidgetIncenseLargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * A ViewFlipper shows one of its children at a time. This field gives direct access to switch
   * which child is shown.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  public WidgetIncenseLargeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout flLeft, @NonNull FrameLayout flRight,
      @NonNull ImageView ivBg, @NonNull ImageView ivNormal, @NonNull TextView tvDesc,
      @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.flLeft = flLeft;
    this.flRight = flRight;
    this.ivBg = ivBg;
    this.ivNormal = ivNormal;
    this.tvDesc = tvDesc;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIncenseLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIncenseLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, with parent's
    // layout params applied. When attachToParent is true, addView attaches it, and parent must not
    // be null.
    View root = inflater.inflate(R.layout.widget_incense_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIncenseLargeBinding bind(@NonNull View rootView) {
    // Set before each of the nine lookups, so after a break it holds the ID that was not found.
    int id;
    // Lookups run flContent, flLeft, flRight, ivBg, ivNormal, tvDesc, tvLeft, tvRight,
    // viewFlipper. If ivBg and tvDesc were both absent, the error names ivBg, since it is checked
    // fourth and tvDesc sixth.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flLeft;
      FrameLayout flLeft = ViewBindings.findChildViewById(rootView, id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.flRight;
      FrameLayout flRight = ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so reordering fields means changing
      // both places together. The cast requires a LinearLayout root, and any other root type
      // throws ClassCastException.
      return new WidgetIncenseLargeBinding((LinearLayout) rootView, flContent, flLeft, flRight, ivBg,
          ivNormal, tvDesc, tvLeft, tvRight, viewFlipper);
    }
    // Reached only after a break. getResourceName converts the failed ID into its readable
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
