/*
 * Binds the fragment_bt_earphone_list layout. Its FrameLayout root holds a PageRefreshLayout, a
 * RecyclerView and a StateLayout. inflate creates the view tree and passes it to bind. bind finds
 * each of the three children by ID and builds the binding only when all are present. If any lookup
 * fails, it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;
import com.xcs.ttwallpaper.R;

public final class FragmentBtEarphoneListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvEarphoneRes;

  @NonNull
  public final StateLayout stateLayout;

  public FragmentBtEarphoneListBinding(@NonNull FrameLayout rootView,
      @NonNull PageRefreshLayout refreshLayout, @NonNull RecyclerView rvEarphoneRes,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvEarphoneRes = rvEarphoneRes;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtEarphoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the fragment's own root, which
    // bind needs. Attaching, when requested, is done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bt_earphone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtEarphoneListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once a lookup fails it identifies the missing view.
    int id;
    // The three lookups run in the order refreshLayout, rvEarphoneRes, stateLayout. The first null
    // breaks out of the block, and the later lookups are skipped.
    missingId: {
      id = R.id.refreshLayout;
      PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvEarphoneRes;
      RecyclerView rvEarphoneRes = ViewBindings.findChildViewById(rootView, id);
      if (rvEarphoneRes == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type fails here with
      // ClassCastException.
      return new FragmentBtEarphoneListBinding((FrameLayout) rootView, refreshLayout, rvEarphoneRes,
          stateLayout);
    }
    // Resolves the failed ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
