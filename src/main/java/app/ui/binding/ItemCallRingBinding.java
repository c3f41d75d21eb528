/*
 * Binds the item_call_ring layout to typed fields for its eleven children and its root. Besides
 * plain images and texts, it holds a ShapeImageView state icon, a LottieAnimationView, a nested
 * ConstraintLayout and a MarqueeTextView. inflate builds the tree and calls bind, which checks
 * each child id in turn and throws on the first one absent. The root is stored twice, as rootView
 * and rootView0, both set from the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeImageView;
import com.jalrotro.richway.sound.view.MarqueeTextView;
import com.xcs.ttwallpaper.R;

public final class ItemCallRingBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as rootView0.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ShapeImageView ivState;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final ConstraintLayout layCopyright;

  /**
   * Never looked up by id: bind fills it with the root view itself, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView0;

  /**
   * Declared as MarqueeTextView, so the view under tv_content must be that type or the lookup's
   * generic cast fails.
   */
  @NonNull
  public final MarqueeTextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvSettingBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor does no checking; bind is the path that guarantees every argument came from
   * this layout and is non-null.
   */
  public ItemCallRingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivImg, @NonNull ShapeImageView ivState, @NonNull ImageView ivVip,
      @NonNull LottieAnimationView lavPlay, @NonNull ConstraintLayout layCopyright,
      @NonNull ConstraintLayout rootView0, @NonNull MarqueeTextView tvContent,
      @NonNull TextView tvContent1, @NonNull TextView tvCopyright, @NonNull TextView tvSettingBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCopyright = ivCopyright;
    this.ivImg = ivImg;
    this.ivState = ivState;
    this.ivVip = ivVip;
    this.lavPlay = lavPlay;
    this.layCopyright = layCopyright;
    this.rootView0 = rootView0;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvCopyright = tvCopyright;
    this.tvSettingBtn = tvSettingBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCallRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCallRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the item root, not parent, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_call_ring, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCallRingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Ten ids are checked in the order written. For example, if both lav_play and tv_title are
    // missing, the break happens at lav_play and only it is reported.
    missingId: {
      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ShapeImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = R.id.lay_copyright;
      ConstraintLayout layCopyright = ViewBindings.findChildViewById(rootView, id);
      if (layCopyright == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast here and passed on as rootView0 alongside the
      // children.
      ConstraintLayout rootView0 = (ConstraintLayout) rootView;

      // Found after the root cast, but a failure here still reports tv_content, because id is set
      // just before the search.
      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_setting_btn;
      TextView tvSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first argument repeats the cast used for rootView0, so rootView and rootView0 end up
      // as the same object.
      return new ItemCallRingBinding((ConstraintLayout) rootView, ivCopyright, ivImg, ivState, ivVip,
          lavPlay, layCopyright, rootView0, tvContent, tvContent1, tvCopyright, tvSettingBtn,
          tvTitle);
    }
    // Reached only by a break, so id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
