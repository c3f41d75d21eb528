package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

public final class ThreedDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  /**
   * This is a ConstraintLayout found by id among the root's descendants, so it is a different view
   * from root.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivCopyright;
  @NonNull
  public final ImageView ivPreview;
  @NonNull
  public final ImageView ivVip;
  /**
   * This is a plain ProgressBar, separate from the CircleProgressView in vProgress and the
   * TextView in tvProgress.
   */
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final TextView settingTitle;
  /**
   * settingView and shadowView are both ShapeView, so only their ids tell them apart in bind.
   */
  @NonNull
  public final ShapeView settingView;
  @NonNull
  public final ImageView settingVip;
  @NonNull
  public final ShapeView shadowView;
  @NonNull
  public final ShapeTextView tvCollect;
  @NonNull
  public final TextView tvProgress;
  @NonNull
  public final TextView tvTitle;
  /**
   * This is a custom view from the app's ui.view package. The lookup is typed by assignment, so a
   * view under v_progress of another class fails with a ClassCastException.
   */
  @NonNull
  public final CircleProgressView vProgress;

  /**
   * Sixteen views are stored positionally. Four ImageView parameters sit side by side, so swapped
   * arguments compile without error; bind passes them in field order.
   */
  public ThreedDetailItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopyright, @NonNull ImageView ivPreview,
      @NonNull ImageView ivVip, @NonNull ProgressBar loadingView, @NonNull TextView settingTitle,
      @NonNull ShapeView settingView, @NonNull ImageView settingVip,
      @NonNull ShapeView shadowView, @NonNull ShapeTextView tvCollect,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull CircleProgressView vProgress) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.loadingView = loadingView;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvCollect = tvCollect;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ThreedDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false gives the root the parent's layout params without adding it.
   * addView adds it afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ThreedDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_threed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreedDetailItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that came back null.
    int id;
    missingId: {
      // findChildViewById searches below rootView, not rootView itself, so this finds a nested
      // ConstraintLayout.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // loadingView and the three setting ids are camelCase, while the ids around them are
      // snake_case. Each name here must match the layout's id exactly.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settingView;
      ShapeView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.settingVip;
      ImageView settingVip = ViewBindings.findChildViewById(rootView, id);
      if (settingVip == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ShapeView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; another root type fails with a
      // ClassCastException.
      return new ThreedDetailItemBinding((ConstraintLayout) rootView, bottomLayout, container,
          ivBack, ivCopyright, ivPreview, ivVip, loadingView, settingTitle, settingView,
          settingVip, shadowView, tvCollect, tvProgress, tvTitle, vProgress);
    }
    // If tv_collect is missing after eleven successful lookups, id holds R.id.tv_collect and
    // tv_progress, tv_title and v_progress are never checked. The message ends with a name of the
    // form package:id/tv_collect.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever gets a holder with any of its sixteen fields null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
