/*
 * Binds the fragment_wallpaper_rank layout: a CoordinatorLayout root with an app bar and
 * collapsing toolbar, a background image, a title, a ConstraintLayout list area, a MagicIndicator
 * and a ViewPager2. inflate creates the layout and defers to bind, which searches for the seven
 * children by id one after another and stops at the first absent one. A binding is returned only
 * when every child was found, and the constructor simply stores them, so callers can use any field
 * without null checks.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentWallpaperRankBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgRank;

  @NonNull
  public final ConstraintLayout conList;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  public FragmentWallpaperRankBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bgRank, @NonNull ConstraintLayout conList,
      @NonNull MagicIndicator magicIndicator, @NonNull AppBarLayout mainAppbar,
      @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bgRank = bgRank;
    this.conList = conList;
    this.magicIndicator = magicIndicator;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the fragment's root rather than parent. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_wallpaper_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // The order here fixes which missing view is reported. With both main_appbar and viewpager
    // absent, the lookup stops at main_appbar and viewpager is never searched.
    missingId: {
      id = R.id.bg_rank;
      ImageView bgRank = ViewBindings.findChildViewById(rootView, id);
      if (bgRank == null) {
        break missingId;
      }

      id = R.id.con_list;
      ConstraintLayout conList = ViewBindings.findChildViewById(rootView, id);
      if (conList == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      // The lookup searches every child subtree of the root, so views nested inside the app bar
      // are found as well as direct children.
      AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casts the root for the rootView field; a root of any other type throws ClassCastException
      // here.
      return new FragmentWallpaperRankBinding((CoordinatorLayout) rootView, bgRank, conList,
          magicIndicator, mainAppbar, mainCollapsing, tvTitle, viewpager);
    }
    // id still holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
