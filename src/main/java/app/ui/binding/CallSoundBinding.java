/*
 * Binds the activity_call_sound layout, whose root is a CoordinatorLayout, to nine typed fields:
 * an AppBarLayout, back button, tab indicator, MotionLayout header, settings row, StateLayout,
 * Toolbar, ViewPager2 and the NestedScrollableHost around it. inflate creates the tree and passes
 * it to bind, and bind can also take an already inflated root. bind fetches the children one at a
 * time in a fixed order and constructs the binding only after every lookup has succeeded. The
 * first id not found stops the lookups and becomes part of an exception message, so no binding is
 * returned with a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.jalrotro.richway.wallpaper.adapter.NestedScrollableHost;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CallSoundBinding implements ViewBinding {
  /**
   * Root view; its CoordinatorLayout type is enforced by the cast in bind, not by inflation.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MotionLayout motionHeader;

  @NonNull
  public final ShapeLinearLayout settingLay;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final NestedScrollableHost viewPagerLay;

  /**
   * Plain field assignment; callers other than bind must supply real views themselves, since
   * nothing here checks for null.
   */
  public CallSoundBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout headerLayout,
      @NonNull ImageView ivBack, @NonNull MagicIndicator magicIndicator,
      @NonNull MotionLayout motionHeader, @NonNull ShapeLinearLayout settingLay,
      @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager,
      @NonNull NestedScrollableHost viewPagerLay) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.motionHeader = motionHeader;
    this.settingLay = settingLay;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.viewPagerLay = viewPagerLay;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates detached; the result is not in any hierarchy until the caller adds
    // getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root itself; passing parent
    // still lets the inflater build layout params for that root.
    View root = inflater.inflate(R.layout.activity_call_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up descendants of rootView, not the whole window, so rootView must be the root produced
   * from activity_call_sound or an equivalent tree with the same ids.
   */
  @NonNull
  public static CallSoundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break leaves id set to the lookup that returned null; with no toolbar, for instance, id is
    // R.id.toolbar and the later views are never searched.
    missingId: {
      id = R.id.header_layout;
      AppBarLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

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

      id = R.id.motion_header;
      MotionLayout motionHeader = ViewBindings.findChildViewById(rootView, id);
      if (motionHeader == null) {
        break missingId;
      }

      id = R.id.setting_lay;
      ShapeLinearLayout settingLay = ViewBindings.findChildViewById(rootView, id);
      if (settingLay == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_lay;
      NestedScrollableHost viewPagerLay = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLay == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null views.
      return new CallSoundBinding((CoordinatorLayout) rootView, headerLayout, ivBack, magicIndicator,
          motionHeader, settingLay, stateLayout, toolbar, viewPager, viewPagerLay);
    }
    // Resolves the failing id to its resource name for a readable message; the exception type is
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
