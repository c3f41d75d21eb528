/*
 * Binds the item_detail_dual layout by collecting seventeen required children and the root into
 * final public fields that callers read directly. inflate only creates the tree and delegates to
 * bind. bind checks each child in a fixed order and throws NullPointerException naming the first
 * one that is absent, so a returned holder has no null field. The holder keeps no other state and
 * works as a typed map from layout ids to views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

public final class DualDetailItemBinding implements ViewBinding {
  /**
   * This is the same object getRoot returns. bind obtains it by casting the view it is given, not
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * container and container2 share a type, so only their ids keep them apart.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ProgressBar loadingView;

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
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CircleProgressView vProgress;

  /**
   * The arguments are positional and many share a type: two FrameLayouts, five ImageViews, three
   * TextViews and two ShapeViews. A swapped pair such as container and container2, or settingView
   * and shadowView, would still compile and would bind the wrong views without any error.
   */
  public DualDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout container,
      @NonNull FrameLayout container2, @NonNull ImageView ivBack, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivPreview, @NonNull ImageView ivVip, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView recyclerTag, @NonNull TextView settingTitle,
      @NonNull ShapeView settingView, @NonNull ImageView settingVip, @NonNull ShapeView shadowView,
      @NonNull ShapeTextView tvCollect, @NonNull TextView tvProgress, @NonNull TextView tvTitle,
      @NonNull CircleProgressView vProgress) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.container = container;
    this.container2 = container2;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.ivVip = ivVip;
    this.loadingView = loadingView;
    this.recyclerTag = recyclerTag;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvCollect = tvCollect;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root sits in no hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached and attached afterwards by addView. That call needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_dual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualDetailItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so id holds exactly the id that
      // failed. For example, if both tv_title and v_progress are absent, the message names
      // tv_title.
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

      id = R.id.container2;
      FrameLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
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

      // The typed local takes findChildViewById's generic result. A view with this id but of
      // another class fails with ClassCastException at the assignment, not at the null check.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // This is the last required child. Once it is found, every field of the holder is non-null.
      id = R.id.v_progress;
      CircleProgressView vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new DualDetailItemBinding((ConstraintLayout) rootView, bottomLayout, container,
          container2, ivBack, ivCopyright, ivPreview, ivVip, loadingView, recyclerTag, settingTitle,
          settingView, settingVip, shadowView, tvCollect, tvProgress, tvTitle, vProgress);
    }
    // Reached only by a break, with id still set to the failed lookup. getResourceName converts it
    // to the package-qualified name, and itself throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
