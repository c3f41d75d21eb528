/*
 * Binds the views of the charge-list screen layout to typed fields: the back button, permission
 * entry, list, paging refresh layout and title bar. Both inflate paths inflate that layout and end
 * in bind. bind looks up the six children in a fixed order and either builds the binding or throws
 * with the name of the first missing id. The root view is cast to ConstraintLayout and kept as
 * rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.xcs.ttwallpaper.R;

public final class ChargeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView permissionSet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * Typed as ConstraintLayout, and bind assigns whatever view carries the title id, so a view of
   * another type under that id fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView titleLabel;

  public ChargeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView permissionSet, @NonNull RecyclerView recyclerView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.permissionSet = permissionSet;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charge_list, parent, false);
    // Attaching is done by hand after inflating, so a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.xcs.ttwallpaper.R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.permission_set;
      TextView permissionSet = ViewBindings.findChildViewById(rootView, id);
      if (permissionSet == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.refreshLayout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the other ids here; the view found
      // under it is stored as a ConstraintLayout.
      id = com.kwad.sdk.R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.title_tv;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast only after all six children have been found, so a missing child is
      // reported before a wrong root type could be.
      return new ChargeListBinding((ConstraintLayout) rootView, backButton, permissionSet,
          recyclerView, refreshLayout, titleLayout, titleLabel);
    }
    // id still holds the lookup that broke out; for example, if only the list is missing, the
    // message names recyclerView, and refreshLayout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
