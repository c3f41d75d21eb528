/*
 * Binds widget_lucky_small, whose root is a FrameLayout holding three ImageViews: ivBg, vf_img_1
 * and vf_img_2. inflate builds the layout and passes it to bind, which checks the three ids in
 * that order and returns a binding only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.widget_lucky_small.
 */
public final class LuckySmallWidgetBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not a ConstraintLayout, so the cast in bind targets FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView vfImg1;

  @NonNull
  public final ImageView vfImg2;

  public LuckySmallWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView vfImg1, @NonNull ImageView vfImg2) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.vfImg1 = vfImg1;
    this.vfImg2 = vfImg2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckySmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckySmallWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout parameters. The root is attached by hand when asked, so the
    // returned binding wraps the widget root rather than parent.
    View root = inflater.inflate(R.layout.widget_lucky_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id on it. If vf_img_1 is absent, the message names
    // R.id.vf_img_1 and vf_img_2 is never looked up.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.vf_img_1;
      ImageView vfImg1 = ViewBindings.findChildViewById(rootView, id);
      if (vfImg1 == null) {
        break missingId;
      }

      id = R.id.vf_img_2;
      ImageView vfImg2 = ViewBindings.findChildViewById(rootView, id);
      if (vfImg2 == null) {
        break missingId;
      }

      return new LuckySmallWidgetBinding((FrameLayout) rootView, ivBg, vfImg1, vfImg2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
