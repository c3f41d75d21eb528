/*
 * Holds typed references to the sixteen views of the item_detail_static layout so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each required child by id in a
 * fixed order. It either passes all of them to the constructor or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

public final class DetailItemBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind gets it by casting the view it was given, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecyclerView recyclerTag;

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
  public final ShapeTextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CircleProgressView vProgress;

  /**
   * Only stores the references; bind is the path that checks that no child is missing before
   * calling this.
   */
  public DetailItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCopyright, @NonNull ImageView ivPreview, @NonNull ImageView ivVip,
      @NonNull RecyclerView recyclerTag, @NonNull TextView settingTitle,
      @NonNull ShapeView settingView, @NonNull ImageView settingVip, @NonNull ShapeView shadowView,
      @NonNull ShapeTextView tvCollect, @NonNull ShapeTextView tvDownload,
      @NonNull TextView tvProgress, @NonNull TextView tvTitle, @NonNull CircleProgressView vProgress) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.recyclerTag = recyclerTag;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach always false, so it supplies layout params while
   * attaching is done separately; when attachToParent is true, parent must be non-null because
   * addView is called on it directly.
   */
  @NonNull
  public static DetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root containing every id below; another root type fails with a
   * ClassCastException at the final cast, and a missing child throws NullPointerException.
   */
  @NonNull
  public static DetailItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so on a break it still holds the id that failed; for
    // example, if iv_copyright is absent, id equals R.id.iv_copyright and the message carries that
    // resource name.
    int id;
    // Each break leaves this labeled block and skips the constructor call, so returning requires
    // finding all fifteen children.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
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

      id = R.id.recycler_tag;
      RecyclerView recyclerTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTag == null) {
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

      // Reached only when every lookup returned a view; the cast relies on the layout's root being
      // a ConstraintLayout.
      return new DetailItemBinding((ConstraintLayout) rootView, bottomLayout, ivBack, ivCopyright,
          ivPreview, ivVip, recyclerTag, settingTitle, settingView, settingVip, shadowView,
          tvCollect, tvDownload, tvProgress, tvTitle, vProgress);
    }
    // getResourceName turns the numeric id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
