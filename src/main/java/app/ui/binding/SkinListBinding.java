/*
 * Holds typed references to the views of the activity_skin_list layout. Its ConstraintLayout root
 * contains a back image, a permission text, a RecyclerView, a PageRefreshLayout and a title bar
 * with its text. inflate inflates the layout and passes the root to bind. bind resolves the six
 * children by id in order and throws NullPointerException naming the first one absent, so a
 * binding is created only when all six exist.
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

public final class SkinListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the view with id btn_back.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView permissionSet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * A ConstraintLayout found through an id from another package's R class; it is a separate view
   * from titleText.
   */
  @NonNull
  public final ConstraintLayout title;

  /**
   * Bound from the view with id title_tv.
   */
  @NonNull
  public final TextView titleText;

  public SkinListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView permissionSet, @NonNull RecyclerView recyclerView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull ConstraintLayout title,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.back = back;
    this.permissionSet = permissionSet;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the result passed to bind.
    View root = inflater.inflate(R.layout.activity_skin_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if refreshLayout is absent, the three earlier lookups succeed and id is
    // R.id.refreshLayout at the break, so the two title lookups never run.
    missingId: {
      id = R.id.btn_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.permission_set;
      TextView permissionSet = ViewBindings.findChildViewById(rootView, id);
      if (permissionSet == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If the view carrying this id is not a ConstraintLayout, the assignment throws
      // ClassCastException rather than the missing-view error.
      id = com.kwad.sdk.R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new SkinListBinding((ConstraintLayout) rootView, back, permissionSet, recyclerView,
          refreshLayout, title, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
