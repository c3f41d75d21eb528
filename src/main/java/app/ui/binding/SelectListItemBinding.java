/*
 * Binds item_select_list, a ConstraintLayout root holding a ShapeView and a ViewFlipper, to final
 * fields. The inflate overloads inflate the layout without attaching it and call bind. bind finds
 * select_view and then viewFlipper, and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class SelectListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeView selectView;

  /**
   * Stored as found. Which child it shows and whether it flips are not set here.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  public SelectListItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeView selectView,
      @NonNull ViewFlipper viewFlipper) {
    this.root = root;
    this.selectView = selectView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. If attachToParent is true, addView
   * attaches the root afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static SelectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_view;
      ShapeView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new SelectListItemBinding((ConstraintLayout) rootView, selectView, viewFlipper);
    }
    // id holds select_view or viewFlipper, whichever lookup returned null first, and it is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
