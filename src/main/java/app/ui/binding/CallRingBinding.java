/*
 * Binds the views of the call-ring layout to typed fields so callers can reach them without their
 * own lookups. Callers either inflate the layout through one of the inflate methods, both of which
 * end in bind, or pass an already inflated root to bind directly. bind looks up each required
 * child by id in a fixed order and builds the binding only when every lookup succeeds; otherwise
 * it throws, naming the first id it did not find. The fields are final and set once in the
 * constructor, so one binding belongs to one inflated view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CallRingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeConstraintLayout ringLayout;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  public CallRingBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivClose,
      @NonNull MagicIndicator magicIndicator, @NonNull ShapeConstraintLayout ringLayout,
      @NonNull CoordinatorLayout container, @NonNull StateLayout stateLayout,
      @NonNull TextView titleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.magicIndicator = magicIndicator;
    this.ringLayout = ringLayout;
    this.container = container;
    this.stateLayout = stateLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters
    // for the root, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.view_call_ring, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id being
    // searched, so the code after the block can report it; once one view is missing, no later view
    // is looked up.
    missingId: {
      id = com.xcs.ttwallpaper.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.ring_layout;
      ShapeConstraintLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringLayout == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so it is taken by cast instead of a
      // lookup; a root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = com.xcs.ttwallpaper.R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new CallRingBinding((CoordinatorLayout) rootView, ivClose, magicIndicator,
          ringLayout, container, stateLayout, titleText, viewPager);
    }
    // Reached only through a break. For example, if iv_close is found but magicIndicator is
    // absent, id holds R.id.magicIndicator and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
