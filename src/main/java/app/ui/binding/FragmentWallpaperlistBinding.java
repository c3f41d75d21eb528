/*
 * Binds the fragment_wallpaperlist layout. Its ConstraintLayout root holds a tip text, a
 * NestedScrollableHost, two RecyclerViews and a PageRefreshLayout. inflate creates the view tree
 * and passes it to bind. bind looks up the five children by ID and builds the binding only if
 * every lookup succeeds. Otherwise it throws an exception naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.jalrotro.richway.wallpaper.adapter.NestedScrollableHost;
import com.xcs.ttwallpaper.R;

public final class FragmentWallpaperlistBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bgHotTip;

  /**
   * NestedScrollableHost is a view class from the app's adapter package. It is found by ID like
   * the other children.
   */
  @NonNull
  public final NestedScrollableHost nested;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * A second RecyclerView kept separately from recyclerView. Each list must be wired to its own
   * adapter through its own field.
   */
  @NonNull
  public final RecyclerView typeRecycler;

  public FragmentWallpaperlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bgHotTip, @NonNull NestedScrollableHost nested,
      @NonNull RecyclerView recyclerView, @NonNull PageRefreshLayout refreshLayout,
      @NonNull RecyclerView typeRecycler) {
    this.rootView = rootView;
    this.bgHotTip = bgHotTip;
    this.nested = nested;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.typeRecycler = typeRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root is the inflated layout itself, while parent still supplies layout
    // params. Attaching is done only by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wallpaperlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperlistBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the missing view.
    int id;
    // Lookup order is bg_hot_tip, nested, recyclerView, refreshLayout, typeRecycler. If
    // recyclerView and typeRecycler were both absent, only recyclerView would be reported.
    missingId: {
      id = R.id.bg_hot_tip;
      TextView bgHotTip = ViewBindings.findChildViewById(rootView, id);
      if (bgHotTip == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollableHost nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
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

      id = R.id.typeRecycler;
      RecyclerView typeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (typeRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException,
      // not the missing-view error.
      return new FragmentWallpaperlistBinding((ConstraintLayout) rootView, bgHotTip, nested,
          recyclerView, refreshLayout, typeRecycler);
    }
    // Converts the failed ID into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
