/*
 * Gives typed, final references to the views of the activity_wallpaper_search layout, among them
 * an EditText, a TagFlowLayout, a MarqueeView, a MagicIndicator, a ViewPager2 and a RecyclerView.
 * The static inflate overloads produce a view tree and always finish in bind. bind fetches
 * twenty-one required children by id in a fixed order and constructs the binding only once all of
 * them are present. A missing child aborts with a NullPointerException naming its resource, so no
 * partial binding is ever returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.jalrotro.richway.ui.view.marqueeview.MarqueeView;
import com.smallmarker.tagflowlayout.TagFlowLayout;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WallpaperSearchActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSearch;

  /**
   * This field is typed as TagFlowLayout, while flowLayoutHot below is only a LinearLayout. The
   * generic lookup result is cast on assignment, so a different view type under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TagFlowLayout flowLayoutHistory;

  @NonNull
  public final LinearLayout flowLayoutHot;

  /**
   * historyLayout, hotLayout and normalLayout are ConstraintLayout children found by id. They are
   * separate from rootView, which is also a ConstraintLayout but is never looked up.
   */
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
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ConstraintLayout normalLayout;

  @NonNull
  public final RecyclerView recyclerRecommendView;

  @NonNull
  public final TextView searchHistory;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * Typed as ShapeConstraintLayout, unlike the plain ConstraintLayout containers above.
   */
  @NonNull
  public final ShapeConstraintLayout searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Assigns all twenty-two references without checks. bind is the path that ensures they come from
   * one tree and are non-null.
   */
  public WallpaperSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSearch, @NonNull TagFlowLayout flowLayoutHistory,
      @NonNull LinearLayout flowLayoutHot, @NonNull ConstraintLayout historyLayout,
      @NonNull ConstraintLayout hotLayout, @NonNull TextView hotSearch,
      @NonNull TextView hotSelect, @NonNull ImageView icHomeSearch, @NonNull ImageView imgClear,
      @NonNull ImageView ivBack, @NonNull MagicIndicator magicIndicator,
      @NonNull MarqueeView marqueeView, @NonNull ConstraintLayout normalLayout,
      @NonNull RecyclerView recyclerRecommendView, @NonNull TextView searchHistory,
      @NonNull LinearLayout searchLayout, @NonNull ShapeConstraintLayout searchView,
      @NonNull Toolbar toolbar, @NonNull TextView tvMore, @NonNull TextView tvSearch,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.flowLayoutHistory = flowLayoutHistory;
    this.flowLayoutHot = flowLayoutHot;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.hotSearch = hotSearch;
    this.hotSelect = hotSelect;
    this.icHomeSearch = icHomeSearch;
    this.imgClear = imgClear;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.marqueeView = marqueeView;
    this.normalLayout = normalLayout;
    this.recyclerRecommendView = recyclerRecommendView;
    this.searchHistory = searchHistory;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.tvMore = tvMore;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, and the
    // tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so bind always gets the layout's root. Attaching is done by
    // hand afterwards, and attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_wallpaper_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, starting with edt_search. If several views are absent, the
      // exception names the first one in this order.
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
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

      // Uses the same R.id.iv_back constant as other bindings. The lookup only searches below this
      // rootView, so matching ids in other trees do not interfere.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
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

      id = R.id.search_history;
      TextView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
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

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // All twenty-one children were found at this point. The root is cast to ConstraintLayout,
      // which throws ClassCastException if bind was given a different root type.
      return new WallpaperSearchActivityBinding((ConstraintLayout) rootView, edtSearch,
          flowLayoutHistory, flowLayoutHot, historyLayout, hotLayout, hotSearch, hotSelect,
          icHomeSearch, imgClear, ivBack, magicIndicator, marqueeView, normalLayout,
          recyclerRecommendView, searchHistory, searchLayout, searchView, toolbar, tvMore, tvSearch,
          viewpager);
    }
    // id still holds the last constant assigned. For example, it is R.id.viewpager when every
    // other child was found, and getResourceName turns it into a name ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
