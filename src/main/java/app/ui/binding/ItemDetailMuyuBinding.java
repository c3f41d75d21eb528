/*
 * Wraps the item_detail_muyu layout: a ConstraintLayout root and eighteen child views, among them
 * a MuyuView, a CircleProgressView, shape views, image views, text views and a ProgressBar. Normal
 * creation goes through bind, either directly on an inflated root or through the inflate
 * overloads. bind resolves every child by id in a fixed order and returns an instance only when
 * all eighteen are found, so an instance made by bind has every field set.
 */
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.jalrotro.richway.wallpaper.interactive.MuyuView;
import com.xcs.ttwallpaper.R;

public final class ItemDetailMuyuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as the custom MuyuView; bind casts whatever view carries the contentView id to this
   * type.
   */
  @NonNull
  public final MuyuView contentView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayoutCompat llText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView settingTitle;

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

  @NonNull
  public final TextView tvWord;

  /**
   * Typed as the custom CircleProgressView, and cast the same way when bind looks it up.
   */
  @NonNull
  public final CircleProgressView vProgress;

  /**
   * Stores its arguments without checking them; the non-null guarantee comes from bind, which
   * calls this only after every lookup has succeeded.
   */
  public ItemDetailMuyuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout container,
      @NonNull MuyuView contentView, @NonNull ImageView ivBack, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivPreview, @NonNull ImageView ivVip, @NonNull LinearLayoutCompat llText,
      @NonNull ProgressBar loadingView, @NonNull TextView settingTitle,
      @NonNull ShapeView settingView, @NonNull ImageView settingVip, @NonNull ShapeView shadowView,
      @NonNull ShapeTextView tvCollect, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull TextView tvWord, @NonNull CircleProgressView vProgress) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.contentView = contentView;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.llText = llText;
    this.loadingView = loadingView;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvCollect = tvCollect;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvWord = tvWord;
    this.vProgress = vProgress;
  }

  /**
   * Returns the ConstraintLayout that bind received as its root view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not generated from any container and
   * the root is not attached.
   */
  @NonNull
  public static ItemDetailMuyuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailMuyuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches afterwards, so bind sees the layout's own root
    // rather than the parent; with attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.item_detail_muyu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up by id under rootView, and each check stops at its first failure, so when
   * several views are absent only the earliest in this order is named.
   */
  @NonNull
  public static ItemDetailMuyuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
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

      // findChildViewById is generic, so a view with this id that is not a MuyuView fails with a
      // ClassCastException at this assignment rather than returning null.
      id = R.id.contentView;
      MuyuView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayoutCompat llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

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

      id = R.id.tvWord;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all eighteen children were found.
      id = R.id.v_progress;
      CircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; a different root type throws a
      // ClassCastException here, after all children were found.
      return new ItemDetailMuyuBinding((ConstraintLayout) rootView, bottomLayout, container,
          contentView, ivBack, ivCopyright, ivPreview, ivVip, llText, loadingView, settingTitle,
          settingView, settingVip, shadowView, tvCollect, tvProgress, tvTitle, tvWord, vProgress);
    }
    // Runs only after a break, and id still holds the failing lookup's value, so the message
    // carries its full resource name, for example one ending in :id/tv_progress when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
