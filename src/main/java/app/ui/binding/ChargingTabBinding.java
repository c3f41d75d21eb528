/*
 * Wraps the fragment_charging_tab layout, whose root is a StateLayout containing a MagicIndicator
 * and a ViewPager2. Only the three-argument inflate is offered. It inflates, optionally attaches
 * to parent, and passes the root to bind, which finds both children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The views of fragment_charging_tab that ChargingTabFragment reads.
 */
public final class ChargingTabBinding implements ViewBinding {
  /**
   * Serves both as the root returned by getRoot and as a named field; there is no separate
   * rootView.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ChargingTabBinding(@NonNull StateLayout stateLayout,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.stateLayout = stateLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return stateLayout;
  }

  @NonNull
  public static ChargingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_charging_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingTabBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the exception below names whichever id was checked
    // last: R.id.view_pager if only the pager is missing.
    int id = R.id.magicIndicator;
    MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
    if (magicIndicator != null) {
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        // The root must be a StateLayout; otherwise this cast throws a ClassCastException.
        return new ChargingTabBinding((StateLayout) rootView, magicIndicator, viewPager);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
