/*
 * Holds typed references to the views of the activity_charging_sound layout. Its CoordinatorLayout
 * root contains an AppBarLayout, a MotionLayout, a Toolbar, a Space, a ShapeLinearLayout, a
 * ViewPager2, a back image and two tone labels. inflate builds the view tree and passes its root
 * to bind. bind searches the root for the nine children in alphabetical order of their id names,
 * and at the first absent one throws NullPointerException with that id's resource name. The
 * constructor is called only when all nine are found, so a binding from bind has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.xcs.ttwallpaper.R;

public final class ChargingSoundBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Bound from the view with id iv_back.
   */
  @NonNull
  public final ImageView back;

  /**
   * Bound from tv_charge_tone. It is a TextView just like tvOutageTone, so the two are told apart
   * only by their ids.
   */
  @NonNull
  public final TextView tvChargeTone;

  @NonNull
  public final AppBarLayout headerLayout;

  @NonNull
  public final MotionLayout motionHeader;

  @NonNull
  public final TextView tvOutageTone;

  @NonNull
  public final ShapeLinearLayout settingLay;

  @NonNull
  public final Space spaceToolbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order differs from field declaration order. tvChargeTone and tvOutageTone are both
   * TextViews, so passing them in the wrong order compiles but binds the wrong views.
   */
  public ChargingSoundBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout headerLayout, @NonNull ImageView back,
      @NonNull MotionLayout motionHeader, @NonNull ShapeLinearLayout settingLay,
      @NonNull Space spaceToolbar, @NonNull Toolbar toolbar, @NonNull TextView tvChargeTone,
      @NonNull TextView tvOutageTone, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.back = back;
    this.motionHeader = motionHeader;
    this.settingLay = settingLay;
    this.spaceToolbar = spaceToolbar;
    this.toolbar = toolbar;
    this.tvChargeTone = tvChargeTone;
    this.tvOutageTone = tvOutageTone;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind casts to
    // CoordinatorLayout; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_charging_sound, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingSoundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if all ids through tv_outage_tone resolve but view_pager is absent, id holds
    // R.id.view_pager at the break. The eight views already found are discarded, and the message
    // names view_pager.
    missingId: {
      id = R.id.header_layout;
      AppBarLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.space_toolbar;
      Space spaceToolbar = ViewBindings.findChildViewById(rootView, id);
      if (spaceToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_charge_tone;
      TextView tvChargeTone = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTone == null) {
        break missingId;
      }

      id = R.id.tv_outage_tone;
      TextView tvOutageTone = ViewBindings.findChildViewById(rootView, id);
      if (tvOutageTone == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter list, with headerLayout before back and
      // tvChargeTone before tvOutageTone. The cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new ChargingSoundBinding((CoordinatorLayout) rootView, headerLayout, back, motionHeader,
          settingLay, spaceToolbar, toolbar, tvChargeTone, tvOutageTone, viewPager);
    }
    // Runs only after a break, when id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
