/*
 * Binds the wallpaper search list fragment layout: a ConstraintLayout root holding a
 * PageRefreshLayout, two RecyclerViews, a NestedScrollView, an ImageView, a LinearLayout and four
 * TextViews. inflate builds the tree detached, attaches it when asked, and passes it to bind,
 * which looks up ten required children in a fixed order. bind returns a binding only when every
 * lookup succeeds. The first missing id ends the labelled block and is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.xcs.ttwallpaper.R;

/**
 * Class to hold bindings for {@code R.layout.fragment_wallpaper_search_list}
 */
public final class WallpaperSearchListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * empty (an ImageView) and emptyView (a NestedScrollView) are separate views bound from separate
   * ids.
   */
  @NonNull
  public final ImageView empty;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final LinearLayout flowLayoutHot;

  @NonNull
  public final TextView hotSearch;

  @NonNull
  public final TextView hotSelect;

  /**
   * Looked up by the id recycler_recommemd_view, not by an id matching the field name.
   */
  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMore;

  public WallpaperSearchListBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageView empty, @NonNull final NestedScrollView emptyView,
      @NonNull final LinearLayout flowLayoutHot, @NonNull final TextView hotSearch,
      @NonNull final TextView hotSelect, @NonNull final RecyclerView recommendRecyclerView,
      @NonNull final RecyclerView recyclerView, @NonNull final PageRefreshLayout refreshLayout,
      @NonNull final TextView tvEmpty, @NonNull final TextView tvMore) {
    this.root = root;
    this.empty = empty;
    this.emptyView = emptyView;
    this.flowLayoutHot = flowLayoutHot;
    this.hotSearch = hotSearch;
    this.hotSelect = hotSelect;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WallpaperSearchListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSearchListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.fragment_wallpaper_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSearchListBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labelled block
    // leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.empty;
      // findChildViewById searches beneath rootView and returns null rather than throwing, which
      // lets each check break out to the shared error path.
      final ImageView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.emptyView;
      final NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flow_layout_hot;
      final LinearLayout flowLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutHot == null) {
        break missingId;
      }

      id = R.id.hot_search;
      final TextView hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.hot_select;
      final TextView hotSelect = ViewBindings.findChildViewById(rootView, id);
      if (hotSelect == null) {
        break missingId;
      }

      id = R.id.recycler_recommemd_view;
      final RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      final PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.alex.gromore.R.id.tv_empty;
      final TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more;
      final TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // All ten children were found; only the root cast remains, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new WallpaperSearchListBinding((ConstraintLayout) rootView, empty, emptyView, flowLayoutHot, hotSearch, hotSelect, recommendRecyclerView, recyclerView, refreshLayout, tvEmpty, tvMore);
    }
    // Example: if refreshLayout is absent, the seven lookups before it succeed, id holds
    // R.id.refreshLayout, and the message ends with its package-qualified resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
