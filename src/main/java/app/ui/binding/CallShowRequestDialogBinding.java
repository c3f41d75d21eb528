/*
 * Binds the views of the call-show request dialog layout to typed fields. The inflate methods
 * inflate that layout and hand its root to bind. bind finds the close icon, list, title and open
 * button among the root's children in that order, and builds the binding only when all four exist.
 * Otherwise it throws a NullPointerException naming the first missing id. The root itself is cast
 * to ShapeConstraintLayout rather than searched for.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class CallShowRequestDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ShapeTextView tvOpen;

  public CallShowRequestDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ShapeRecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull ShapeTextView tvOpen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallShowRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallShowRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout parameters; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_callshow_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallShowRequestDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xcs.ttwallpaper.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.recyclerView;
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other lookups, but it is still
      // searched for among the root's children like the rest.
      id = com.kwad.sdk.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_open;
      ShapeTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      return new CallShowRequestDialogBinding((ShapeConstraintLayout) rootView, ivClose,
          recyclerView, titleText, tvOpen);
    }
    // id holds whichever lookup broke out of the block, so the message names the first view not
    // found; for example, it names tv_open when the first three views were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
