/*
 * Binds the widget_yaya layout: a FrameLayout root with a background image, a content image, a top
 * LinearLayout and a text view. inflate creates the layout, and bind finds the four children by
 * id. It returns the binding when all four are present and otherwise throws with the name of the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WidgetYayaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvCharge;

  public WidgetYayaBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivContent, @NonNull LinearLayout llTop, @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivContent = ivContent;
    this.llTop = llTop;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYayaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYayaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root rather than parent; the root is
    // then added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_yaya, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYayaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The order is ivBg, ivContent, llTop, tvCharge. When ivContent and tvCharge are both missing,
    // the exception names ivContent and the last two ids are never searched.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; it is not itself searched by id.
      return new WidgetYayaBinding((FrameLayout) rootView, ivBg, ivContent, llTop, tvCharge);
    }
    // Reached only by a break; id holds the lookup that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
