/*
 * Binds the activity_threed_detail layout by resolving five required children under a
 * ConstraintLayout root. inflate builds the tree, optionally attaches it, and calls bind. bind
 * checks each id in order and either constructs the binding with every reference or throws a
 * NullPointerException naming the first missing id. Three of the ids match those DualDetailBinding
 * looks up; a frame layout and a pager take the place of the player view.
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

public final class ThreedDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout guideLayout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout shelterLayout;

  @NonNull
  public final TextView tvGuide3dTxt;

  /**
   * Looked up by the id viewpager2, which differs from the field name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  public ThreedDetailBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout guideLayout, @NonNull LottieAnimationView lottieView,
      @NonNull FrameLayout shelterLayout, @NonNull TextView tvGuide3dTxt,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.guideLayout = guideLayout;
    this.lottieView = lottieView;
    this.shelterLayout = shelterLayout;
    this.tvGuide3dTxt = tvGuide3dTxt;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the parent only supplies layout params, then adds the root
   * itself if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ThreedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_threed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreedDetailBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; if shelter_layout is missing after guide_layout and lottieView
    // were found, id is R.id.shelter_layout when the block is left, and that name ends the
    // message.
    int id;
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
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only when all five lookups succeeded.
      return new ThreedDetailBinding((ConstraintLayout) rootView, guideLayout, lottieView,
          shelterLayout, tvGuide3dTxt, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
