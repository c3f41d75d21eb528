/*
 * Binds the fragment_tab_wallpaper layout: a CoordinatorLayout root holding an app bar with a
 * collapsing toolbar, a MagicIndicator, a state layout, a RecyclerView and a ViewPager2 inside a
 * NestedScrollableHost. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds seven children by ID in a fixed order and returns one holder of them. If any child is
 * absent, it throws and names the first ID that failed.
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
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrotro.richway.wallpaper.adapter.NestedScrollableHost;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class TabWallpaperBinding implements ViewBinding {
   @NonNull
   public final CoordinatorLayout rootView;
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;
   /**
    * Found by the ID container as a child view, unlike layouts where the root itself is reused as
    * the container.
    */
   @NonNull
   public final NestedScrollableHost container;
   @NonNull
   public final MagicIndicator magicIndicator;
   /**
    * Bound from tab_recycle. appBar and collapsingToolbar come from main_appbar and
    * main_collapsing, so search the layout by those IDs.
    */
   @NonNull
   public final RecyclerView recycler;
   @NonNull
   public final StateLayout stateLayout;
   @NonNull
   public final ViewPager2 viewpager;

   /**
    * Argument order differs from field order and follows the lookups in bind. Pass the views by
    * position exactly as bind does.
    */
   public TabWallpaperBinding(@NonNull CoordinatorLayout rootView, @NonNull NestedScrollableHost container,
         @NonNull MagicIndicator magicIndicator, @NonNull AppBarLayout appBar,
         @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull StateLayout stateLayout,
         @NonNull RecyclerView recycler, @NonNull ViewPager2 viewpager) {
      this.rootView = rootView;
      this.container = container;
      this.magicIndicator = magicIndicator;
      this.appBar = appBar;
      this.collapsingToolbar = collapsingToolbar;
      this.stateLayout = stateLayout;
      this.recycler = recycler;
      this.viewpager = viewpager;
   }

   @Override
   @NonNull
   public CoordinatorLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static TabWallpaperBinding bind(@NonNull View view) {
      // Keeps the current lookup's ID so that, after a null result ends the chain, the exception
      // reports that view.
      int id;
      missingId: {
         id = R.id.container;
         // ViewBindings.findChildViewById checks the children of view but not view itself, and
         // returns null if view is not a ViewGroup.
         NestedScrollableHost container = ViewBindings.findChildViewById(view, id);
         if (container != null) {
            id = R.id.magicIndicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(view, id);
            if (magicIndicator != null) {
               id = R.id.main_appbar;
               AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
               if (appBar != null) {
                  id = R.id.main_collapsing;
                  CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
                  if (collapsingToolbar != null) {
                     id = R.id.stateLayout;
                     StateLayout stateLayout = ViewBindings.findChildViewById(view, id);
                     if (stateLayout != null) {
                        id = R.id.tab_recycle;
                        RecyclerView recycler = ViewBindings.findChildViewById(view, id);
                        if (recycler != null) {
                           id = R.id.viewpager;
                           ViewPager2 viewpager = ViewBindings.findChildViewById(view, id);
                           if (viewpager != null) {
                              // The root cast happens only after all seven lookups succeed. A root
                              // that is not a CoordinatorLayout raises ClassCastException rather
                              // than the missing-view exception.
                              return new TabWallpaperBinding((CoordinatorLayout) view, container, magicIndicator,
                                    appBar, collapsingToolbar, stateLayout, recycler, viewpager);
                           }
                        }
                     }
                  }
               }
            }
         }
         break missingId;
      }
      // Example: with no stateLayout in the layout, the first four lookups pass, the fifth returns
      // null, and the message ends with the resource name for stateLayout.
      String missingId2 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
   }

   @NonNull
   public static TabWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static TabWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // parent only supplies layout params here. Attachment is done separately below.
      View root = inflater.inflate(R.layout.fragment_tab_wallpaper, parent, false);
      if (attachToParent) {
         // Needs a non-null parent when attachToParent is true. The view is added before bind
         // runs, so a bind failure leaves it attached.
         parent.addView(root);
      }
      return bind(root);
   }
}
