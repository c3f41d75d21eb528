/*
 * Holds direct references to the root and 23 descendant views of the activity_font_search layout,
 * so callers reach them through fields instead of repeated id lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required view by id in a fixed
 * order. Only when all are present does it pass them, with the root cast to ConstraintLayout, into
 * the constructor. A missing view stops the search, and bind throws a NullPointerException naming
 * that id. The fields are final, so an instance points at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.jalrotro.richway.ui.view.marqueeview.MarqueeView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.xcs.ttwallpaper.R;

/**
 * Every instance made through bind or inflate has all 24 fields non-null, because bind returns
 * only after each lookup succeeds. The constructor itself checks nothing.
 */
public final class ActivityFontSearchBinding implements ViewBinding {
  /**
   * The inflated layout's top view. Each other field is a view found beneath it, and getRoot hands
   * out this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Bound to the view with id empty, so the field name differs from the id. Search bind for
   * R.id.empty when tracing this field back to the layout.
   */
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TagFlowLayout flowLayoutHistory;

  @NonNull
  public final LinearLayout flowLayoutHot;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing it
   * here changes several views at once rather than one.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final ConstraintLayout hotLayout;

  @NonNull
  public final TextView hotSearch;

  @NonNull
  public final TextView hotSelect;

  @NonNull
  public final ImageView icHomeSearch;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final RecyclerView recyclerRecommendView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final TextView searchHistory;

  @NonNull
  public final ShapeConstraintLayout searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSearch;

  /**
   * Only stores the references it is given. It does not check them for null or confirm they sit
   * under rootView, so code that calls it directly must keep those rules itself.
   */
  public ActivityFontSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView emptyImage, @NonNull TagFlowLayout flowLayoutHistory,
      @NonNull LinearLayout flowLayoutHot, @NonNull Group groupEmpty,
      @NonNull ConstraintLayout historyLayout, @NonNull ConstraintLayout hotLayout,
      @NonNull TextView hotSearch, @NonNull TextView hotSelect, @NonNull ImageView icHomeSearch,
      @NonNull ImageView imgClear, @NonNull ImageView ivBack, @NonNull MarqueeView marqueeView,
      @NonNull ConstraintLayout normalLayout, @NonNull RecyclerView recyclerRecommendView,
      @NonNull RecyclerView recyclerView, @NonNull PageRefreshLayout refreshLayout,
      @NonNull TextView searchHistory, @NonNull ShapeConstraintLayout searchView,
      @NonNull Toolbar toolbar, @NonNull TextView tvEmpty, @NonNull TextView tvMore,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.emptyImage = emptyImage;
    this.flowLayoutHistory = flowLayoutHistory;
    this.flowLayoutHot = flowLayoutHot;
    this.groupEmpty = groupEmpty;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.hotSearch = hotSearch;
    this.hotSelect = hotSelect;
    this.icHomeSearch = icHomeSearch;
    this.imgClear = imgClear;
    this.ivBack = ivBack;
    this.marqueeView = marqueeView;
    this.normalLayout = normalLayout;
    this.recyclerRecommendView = recyclerRecommendView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchHistory = searchHistory;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvMore = tvMore;
    this.tvSearch = tvSearch;
  }

  /**
   * Returns the stored root field itself, so the caller gets the same tree that every other field
   * points into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters are not derived
   * from any container, and the caller must place getRoot somewhere itself.
   */
  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. A given parent is only used to build the root's
    // layout parameters, and attaching is done below by addView instead.
    View root = inflater.inflate(R.layout.activity_font_search, parent, false);
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSearchBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup below either succeeds and continues, or breaks out of this labelled block with
    // id still holding the id that failed. The return inside the block is reached only if all 23
    // lookups succeed.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first missing view. When several are absent, only the earliest in this
      // order, starting with edt_search, is reported.
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.flow_layout_history;
      TagFlowLayout flowLayoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutHistory == null) {
        break missingId;
      }

      id = R.id.flow_layout_hot;
      LinearLayout flowLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutHot == null) {
        break missingId;
      }

      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      ConstraintLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      ConstraintLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.hot_search;
      TextView hotSearch = ViewBindings.findChildViewById(rootView, id);
      if (hotSearch == null) {
        break missingId;
      }

      id = R.id.hot_select;
      TextView hotSelect = ViewBindings.findChildViewById(rootView, id);
      if (hotSelect == null) {
        break missingId;
      }

      id = R.id.ic_home_search;
      ImageView icHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (icHomeSearch == null) {
        break missingId;
      }

      id = R.id.img_clear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.normalLayout;
      ConstraintLayout normalLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalLayout == null) {
        break missingId;
      }

      id = R.id.recycler_recommend_view;
      RecyclerView recyclerRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendView == null) {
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

      id = R.id.search_history;
      TextView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.searchView;
      ShapeConstraintLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class instead of R.id. The lookup only succeeds
      // if the layout's view carries that same id value.
      id = com.alex.gromore.R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. A different root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new ActivityFontSearchBinding((ConstraintLayout) rootView, edtSearch, emptyImage,
          flowLayoutHistory, flowLayoutHot, groupEmpty, historyLayout, hotLayout, hotSearch,
          hotSelect, icHomeSearch, imgClear, ivBack, marqueeView, normalLayout, recyclerRecommendView,
          recyclerView, refreshLayout, searchHistory, searchView, toolbar, tvEmpty, tvMore, tvSearch
          );
    }
    // Turns the numeric id into its resource name of the form package:id/entry, for example ending
    // in id/edt_search when the first lookup failed, so the error names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
