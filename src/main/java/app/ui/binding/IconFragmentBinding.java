/*
 * Binds the fragment_icon layout: a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar, a refresh layout, a list and a status view. The inflate overloads load the layout and
 * hand the root to bind. bind looks up each child by id in a fixed order and throws as soon as one
 * is absent. A constructed binding thus exposes all five children as typed, non-null fields.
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

public final class IconFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RequestStatusView statusView;

  /**
   * Parameters mirror the field order; bind calls this only after every lookup has returned a
   * view.
   */
  public IconFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RequestStatusView statusView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, whatever
    // the parent is.
    View root = inflater.inflate(R.layout.fragment_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The field name differs from the resource id: appBar is looked up as main_appbar, so a
      // rename in the layout must be matched here, not in the field.
      id = R.id.main_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Likewise collapsingToolbar is found under main_collapsing.
      id = R.id.main_collapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The assignment casts the found view to RecyclerView; a different view class at
      // recyclerView throws ClassCastException instead of reporting it missing.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // refreshLayout must be a SmartRefreshLayout, or a subclass, for the cast in this assignment
      // to pass.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      RequestStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; the child lookups above do not check
      // the root's own class.
      return new IconFragmentBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          recyclerView, refreshLayout, statusView);
    }
    // id holds whichever lookup broke out first; for example a missing statusView with the other
    // four present yields a message naming statusView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
