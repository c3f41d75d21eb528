/*
 * Binds the item_detail_skin layout, holding twenty-one child views plus the ConstraintLayout root
 * in final fields. inflate creates the views and passes the root to bind, which looks up each
 * child by id in a fixed order and stops at the first one missing, throwing with that id's
 * resource name. A returned instance therefore has every field filled, and getRoot hands out the
 * root for display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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

/**
 * Instances are immutable holders; bind is the only path that checks the views, whereas the public
 * constructor accepts whatever it is given.
 */
public final class ItemDetailSkinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the alpha_view id satisfies the lookup.
   */
  @NonNull
  public final View alphaView;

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
  public final ImageView ivVxqqPreview;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ShapeView settingView;

  @NonNull
  public final ImageView settingVip;

  @NonNull
  public final ShapeView shadowView;

  @NonNull
  public final TextView tvAppRange;

  @NonNull
  public final ShapeTextView tvCollect;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvTransparency;

  @NonNull
  public final TextView tvVx;

  @NonNull
  public final CircleProgressView vProgress;

  /**
   * Assigns the twenty-two references in parameter order; bind passes them in the same order, so
   * reordering parameters here must be matched there.
   */
  public ItemDetailSkinBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout container,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopyright, @NonNull ImageView ivPreview,
      @NonNull ImageView ivVxqqPreview, @NonNull ProgressBar loadingView,
      @NonNull SeekBar seekbar, @NonNull TextView settingTitle, @NonNull ShapeView settingView,
      @NonNull ImageView settingVip, @NonNull ShapeView shadowView, @NonNull TextView tvAppRange,
      @NonNull ShapeTextView tvCollect, @NonNull ShapeTextView tvDownload,
      @NonNull TextView tvProgress, @NonNull TextView tvQq, @NonNull TextView tvTransparency,
      @NonNull TextView tvVx, @NonNull CircleProgressView vProgress) {
    this.rootView = rootView;
    this.alphaView = alphaView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.ivVxqqPreview = ivVxqqPreview;
    this.loadingView = loadingView;
    this.seekbar = seekbar;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvAppRange = tvAppRange;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.tvQq = tvQq;
    this.tvTransparency = tvTransparency;
    this.tvVx = tvVx;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSkinBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the root's layout_width and
    // layout_height then have no LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than by the inflater, and true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_detail_skin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSkinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so at the break id is the first missing view in
    // the order below; if only iv_preview and tv_vx are absent, the message names iv_preview.
    missingId: {
      id = R.id.alpha_view;
      View alphaView = ViewBindings.findChildViewById(rootView, id);
      if (alphaView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      // findChildViewById returns null when nothing below rootView has the id; a match of the
      // wrong class throws ClassCastException at this assignment instead.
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

      id = R.id.iv_vxqq_preview;
      ImageView ivVxqqPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivVxqqPreview == null) {
        break missingId;
      }

      // loadingView, settingTitle, settingView and settingVip use camel-case ids unlike the
      // snake_case ones around them, so the layout must keep these exact spellings.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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

      // shadowView and settingView share the ShapeView type and each lookup is by id only, so
      // swapping their ids in the layout would swap the fields without any error.
      id = R.id.shadow_view;
      ShapeView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_app_range;
      TextView tvAppRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRange == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_transparency;
      TextView tvTransparency = ViewBindings.findChildViewById(rootView, id);
      if (tvTransparency == null) {
        break missingId;
      }

      id = R.id.tv_vx;
      TextView tvVx = ViewBindings.findChildViewById(rootView, id);
      if (tvVx == null) {
        break missingId;
      }

      // v_progress is the last lookup; reaching the return below means all twenty-one children
      // were found.
      id = R.id.v_progress;
      CircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root cast runs only here, so a
      // root that is not a ConstraintLayout throws ClassCastException after all lookups pass.
      return new ItemDetailSkinBinding((ConstraintLayout) rootView, alphaView, bottomLayout,
          container, ivBack, ivCopyright, ivPreview, ivVxqqPreview, loadingView, seekbar,
          settingTitle, settingView, settingVip, shadowView, tvAppRange, tvCollect, tvDownload,
          tvProgress, tvQq, tvTransparency, tvVx, vProgress);
    }
    // getResourceName turns the int id into package:type/entry text, giving for example 'Missing
    // required view with ID: <package>:id/iv_preview'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
