/*
 * Binds a list screen layout to typed fields: an app bar with a collapsing toolbar, a
 * pull-to-refresh container, a RecyclerView and a request status view. Each inflate overload
 * inflates the layout and passes its root to bind. bind looks up the five children by id in order
 * and wraps them, with the root cast to CoordinatorLayout. The first child not found ends the
 * lookups with a NullPointerException naming its id. As a result, a holder is returned only when
 * every field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrotro.richway.ui.view.RequestStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xcs.ttwallpaper.R;

public final class StatusbarListFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;
  @NonNull
  public final AppBarLayout mainAppbar;
  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  /**
   * This is a custom view from the app's ui.view package. Lookups are typed by assignment, so a
   * view with id statusView of another class fails with a ClassCastException.
   */
  @NonNull
  public final RequestStatusView statusView;

  /**
   * Five views are stored as given, with no checks. The non-null guarantee holds only for holders
   * built by bind.
   */
  public StatusbarListFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout mainAppbar, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RequestStatusView statusView) {
    this.root = root;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static StatusbarListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false still applies the parent's layout params to the root. addView then
   * attaches it, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static StatusbarListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statusbar_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusbarListFragmentBinding bind(@NonNull View rootView) {
    // id always carries the id of the current lookup, and the error path turns it into a resource
    // name.
    int id;
    missingId: {
      id = R.id.main_appbar;
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      // These last three ids are camelCase, unlike main_appbar and main_collapsing. Each lookup
      // name must match the layout's id exactly.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      RequestStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout; any other type fails with a
      // ClassCastException.
      return new StatusbarListFragmentBinding((CoordinatorLayout) rootView, mainAppbar,
          mainCollapsing, recyclerView, refreshLayout, statusView);
    }
    // For example, if main_appbar and main_collapsing are found but recyclerView is not,
    // refreshLayout and statusView are never searched. The message then ends with a name of the
    // form package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
