/*
 * Gives typed access to the five required children of the activity_muyu_detail layout and to its
 * ConstraintLayout root. The inflate methods inflate that layout and delegate to bind. bind finds
 * each child by id, in a fixed order, and constructs the binding only when all of them are
 * present. Otherwise it throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.xcs.ttwallpaper.R;

public final class ActivityMuyuDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout shelterLayout;

  @NonNull
  public final TextView tvGuide3dTxt;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views as given; callers normally reach this through bind, which has already
   * verified each argument.
   */
  public ActivityMuyuDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guideLayout, @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout shelterLayout, @NonNull TextView tvGuide3dTxt,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideLayout = guideLayout;
    this.lottieView = lottieView;
    this.shelterLayout = shelterLayout;
    this.tvGuide3dTxt = tvGuide3dTxt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMuyuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMuyuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually below, which lets a parent size the root even when it
    // is not attached. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_muyu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMuyuDetailBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order guide_layout, lottieView, shelter_layout, tv_guide_3d_txt, viewpager2.
    // id is updated before each lookup so the exception below names the right one.
    missingId: {
      id = R.id.guide_layout;
      ConstraintLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.shelter_layout;
      FrameLayout shelterLayout = ViewBindings.findChildViewById(rootView, id);
      if (shelterLayout == null) {
        break missingId;
      }

      id = R.id.tv_guide_3d_txt;
      TextView tvGuide3dTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3dTxt == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      // The field is called viewPager while the layout id is viewpager2; renaming one does not
      // change the other.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ActivityMuyuDetailBinding((ConstraintLayout) rootView, guideLayout, lottieView,
          shelterLayout, tvGuide3dTxt, viewPager);
    }
    // getResourceName converts the int id into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
