/*
 * Exposes typed references to the views of the fragment_wallpaper_home layout, whose root is a
 * ConstraintLayout. They include a ViewPager2, a MarqueeView, a Lottie animation view, and paired
 * image and text views for dynamic and static entries. Both inflate methods produce the root view
 * and pass it to bind, which looks up ten children by id in the order of the fields and stops at
 * the first one missing. Construction happens only after every lookup has produced a view, so
 * callers can use any field without null checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.jalrotro.richway.ui.view.marqueeview.MarqueeView;
import com.xcs.ttwallpaper.R;

public final class WallpaperHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id animation_guide1, whose name differs from the field, so the two must change
   * together.
   */
  @NonNull
  public final LottieAnimationView animationGuide;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final ViewPager2 fraContainer;

  @NonNull
  public final ImageView imgSelDynamic;

  @NonNull
  public final ImageView imgSelStatic;

  @NonNull
  public final ShapeLinearLayout linSearch;

  @NonNull
  public final MarqueeView searchTv;

  @NonNull
  public final ConstraintLayout titleTopLay;

  @NonNull
  public final TextView tvDynamicWallpaper;

  @NonNull
  public final TextView tvStaticWallpaper;

  public WallpaperHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationGuide, @NonNull ConstraintLayout conTop,
      @NonNull ViewPager2 fraContainer, @NonNull ImageView imgSelDynamic,
      @NonNull ImageView imgSelStatic, @NonNull ShapeLinearLayout linSearch,
      @NonNull MarqueeView searchTv, @NonNull ConstraintLayout titleTopLay,
      @NonNull TextView tvDynamicWallpaper, @NonNull TextView tvStaticWallpaper) {
    this.rootView = rootView;
    this.animationGuide = animationGuide;
    this.conTop = conTop;
    this.fraContainer = fraContainer;
    this.imgSelDynamic = imgSelDynamic;
    this.imgSelStatic = imgSelStatic;
    this.linSearch = linSearch;
    this.searchTv = searchTv;
    this.titleTopLay = titleTopLay;
    this.tvDynamicWallpaper = tvDynamicWallpaper;
    this.tvStaticWallpaper = tvStaticWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the layout's own root, which bind can cast to
    // ConstraintLayout; a given parent only lends layout params.
    View root = inflater.inflate(R.layout.fragment_wallpaper_home, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallpaperHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // earliest one. For example, with both con_top and search_tv absent, only con_top is
      // reported.
      id = R.id.animation_guide1;
      LottieAnimationView animationGuide = ViewBindings.findChildViewById(rootView, id);
      if (animationGuide == null) {
        break missingId;
      }

      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.fra_container;
      ViewPager2 fraContainer = ViewBindings.findChildViewById(rootView, id);
      if (fraContainer == null) {
        break missingId;
      }

      id = R.id.img_sel_dynamic;
      ImageView imgSelDynamic = ViewBindings.findChildViewById(rootView, id);
      if (imgSelDynamic == null) {
        break missingId;
      }

      id = R.id.img_sel_static;
      ImageView imgSelStatic = ViewBindings.findChildViewById(rootView, id);
      if (imgSelStatic == null) {
        break missingId;
      }

      id = R.id.lin_search;
      ShapeLinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      id = R.id.search_tv;
      MarqueeView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.title_top_lay;
      ConstraintLayout titleTopLay = ViewBindings.findChildViewById(rootView, id);
      if (titleTopLay == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_wallpaper;
      TextView tvDynamicWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_static_wallpaper;
      TextView tvStaticWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticWallpaper == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new WallpaperHomeBinding((ConstraintLayout) rootView, animationGuide, conTop,
          fraContainer, imgSelDynamic, imgSelStatic, linSearch, searchTv, titleTopLay,
          tvDynamicWallpaper, tvStaticWallpaper);
    }
    // Reached only through a break, where id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
