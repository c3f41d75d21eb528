package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.widget_lucky_small.
 */
public final class LuckySmallWidgetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView vfImg1;

  @NonNull
  public final ImageView vfImg2;

  @NonNull
  public final View selectView;

  public LuckySmallWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg, @NonNull ViewFlipper viewFlipper, @NonNull ImageView vfImg1, @NonNull ImageView vfImg2, @NonNull View selectView) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.viewFlipper = viewFlipper;
    this.vfImg1 = vfImg1;
    this.vfImg2 = vfImg2;
    this.selectView = selectView;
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
    View root = inflater.inflate(R.layout.widget_lucky_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckySmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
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

      id = R.id.select_view;
      View selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      return new LuckySmallWidgetBinding((FrameLayout) rootView, ivBg, viewFlipper, vfImg1, vfImg2, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
