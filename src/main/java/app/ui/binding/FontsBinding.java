/*
 * Binds the fragment_fonts layout, whose root is a ConstraintLayout, to six typed child views: a
 * top container, a tab indicator, a search row, a StateLayout, a guide text and a ViewPager2. Both
 * inflate overloads inflate without attaching, optionally add the root to the given parent, and
 * finish in bind. bind checks each id in turn and stops at the first absent one, throwing with
 * that id's resource name. A returned FontsBinding therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FontsBinding implements ViewBinding {
  /**
   * Outermost view; bind's cast requires it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout nested inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeLinearLayout searchView;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ShapeTextView tvGuide;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns the fields without validation; bind supplies non-null views.
   */
  public FontsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout conTop,
      @NonNull MagicIndicator magicIndicator, @NonNull ShapeLinearLayout searchView,
      @NonNull StateLayout stateLayout, @NonNull ShapeTextView tvGuide,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.conTop = conTop;
    this.magicIndicator = magicIndicator;
    this.searchView = searchView;
    this.stateLayout = stateLayout;
    this.tvGuide = tvGuide;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the layout root; the optional attach follows
    // as a separate step.
    View root = inflater.inflate(R.layout.fragment_fonts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves six children of rootView in declaration order and builds the binding only when none
   * is missing.
   */
  @NonNull
  public static FontsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Breaking out here skips the constructor call, and id keeps the id whose lookup returned
    // null; if searchView is missing, con_top and magicIndicator were found and stateLayout onward
    // are never searched.
    missingId: {
      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.searchView;
      ShapeLinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      ShapeTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FontsBinding((ConstraintLayout) rootView, conTop, magicIndicator, searchView,
          stateLayout, tvGuide, viewPager);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
