/*
 * Binds the fragment_mine layout. Three of its children are included sub-layouts, each wrapped by
 * its own binding class, and three are plain views: a NestedScrollView, a RecyclerView and a
 * Toolbar. bind resolves the children in field order. For each sub-layout, it first finds the
 * sub-layout's root view by id, then passes that view to the sub-layout's bind. Only when every
 * step succeeds does bind build the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class MineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the collect_lay
   * sub-layout.
   */
  @NonNull
  public final MineCollectItemBinding collectLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MineMemberItemBinding memberLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MineUserBinding userLayout;

  public MineBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineCollectItemBinding collectLayout, @NonNull NestedScrollView scrollView,
      @NonNull MineMemberItemBinding memberLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull MineUserBinding userLayout) {
    this.rootView = rootView;
    this.collectLayout = collectLayout;
    this.scrollView = scrollView;
    this.memberLayout = memberLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; attaching happens in the next step and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collect_lay;
      // The sub-layout root is fetched as a plain View because its concrete type belongs to the
      // nested binding, which casts and checks it in its own bind.
      View collectLay = ViewBindings.findChildViewById(rootView, id);
      if (collectLay == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws passes out
      // unchanged, before the scroll view and the later children are checked.
      MineCollectItemBinding collectLayout = MineCollectItemBinding.bind(collectLay);

      id = R.id.con_scrollView;
      // The field name scrollView differs from the layout id con_scrollView; only the id matters
      // for the lookup and for the error message.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.member_lay;
      View memberLay = ViewBindings.findChildViewById(rootView, id);
      if (memberLay == null) {
        break missingId;
      }
      MineMemberItemBinding memberLayout = MineMemberItemBinding.bind(memberLay);

      id = R.id.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_lay;
      View userLay = ViewBindings.findChildViewById(rootView, id);
      if (userLay == null) {
        break missingId;
      }
      // The last sub-layout is bound here, after the toolbar lookup, so one missing user_lay is
      // reported only when every earlier child was present.
      MineUserBinding userLayout = MineUserBinding.bind(userLay);

      // At this point all three nested bindings and three plain views are set; the cast requires
      // the fragment root to be a ConstraintLayout.
      return new MineBinding((ConstraintLayout) rootView, collectLayout, scrollView, memberLayout,
          recyclerView, toolbar, userLayout);
    }
    // Only a missing direct child reaches this throw; failures inside the nested binds leave
    // through their own exceptions instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
