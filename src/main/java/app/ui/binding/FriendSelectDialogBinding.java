/*
 * Binds the dialog_message_friend_select layout: a root ConstraintLayout and thirty-three child
 * views. These cover a content panel, a group of play views, and two parallel sets of list, input,
 * count and add views, one per field prefix. inflate always delegates to bind. bind resolves every
 * child by id in one fixed sequence and stops at the first absent view with an exception naming
 * it. Callers therefore either get a binding with all views present or no binding at all. Fields
 * are final and set once in the constructor, so the binding never follows later changes to the
 * view tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.sound.view.MarqueeTextView;
import com.xcs.ttwallpaper.R;

public final class FriendSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group changeGroup;

  @NonNull
  public final ShapeConstraintLayout contentView;

  @NonNull
  public final ShapeEditText etQqInput;

  @NonNull
  public final ShapeEditText etWechatInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LottieAnimationView lavPlay;

  @NonNull
  public final ShapeView playBg;

  @NonNull
  public final MarqueeTextView playContent;

  @NonNull
  public final TextView playContent1;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final TextView playTitle;

  @NonNull
  public final ImageView playVip;

  @NonNull
  public final ShapeConstraintLayout qqInputLay;

  @NonNull
  public final RecyclerView rvQq;

  @NonNull
  public final RecyclerView rvWechat;

  @NonNull
  public final ShapeTextView tvCancelUse;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final ShapeTextView tvQqAdd;

  @NonNull
  public final TextView tvQqAll;

  @NonNull
  public final TextView tvQqDesignation;

  @NonNull
  public final TextView tvQqInputNumber;

  @NonNull
  public final ShapeTextView tvSaveChanges;

  @NonNull
  public final ShapeTextView tvSure;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final ShapeTextView tvWechatAdd;

  @NonNull
  public final TextView tvWechatAll;

  @NonNull
  public final TextView tvWechatDesignation;

  @NonNull
  public final TextView tvWechatInputNumber;

  @NonNull
  public final ShapeConstraintLayout wechatInputLay;

  /**
   * Arguments follow the same order as the field declarations and as the lookups in bind. Adding a
   * view means touching all three places in step, or bind passes views into the wrong slots.
   */
  public FriendSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group changeGroup,
      @NonNull ShapeConstraintLayout contentView, @NonNull ShapeEditText etQqInput,
      @NonNull ShapeEditText etWechatInput, @NonNull ImageView ivClose, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull LottieAnimationView lavPlay,
      @NonNull ShapeView playBg, @NonNull MarqueeTextView playContent,
      @NonNull TextView playContent1, @NonNull ImageView playImg, @NonNull ImageView playState,
      @NonNull TextView playTitle, @NonNull ImageView playVip,
      @NonNull ShapeConstraintLayout qqInputLay, @NonNull RecyclerView rvQq,
      @NonNull RecyclerView rvWechat, @NonNull ShapeTextView tvCancelUse, @NonNull TextView tvQq,
      @NonNull ShapeTextView tvQqAdd, @NonNull TextView tvQqAll,
      @NonNull TextView tvQqDesignation, @NonNull TextView tvQqInputNumber,
      @NonNull ShapeTextView tvSaveChanges, @NonNull ShapeTextView tvSure,
      @NonNull TextView tvTitle, @NonNull TextView tvWechat, @NonNull ShapeTextView tvWechatAdd,
      @NonNull TextView tvWechatAll, @NonNull TextView tvWechatDesignation,
      @NonNull TextView tvWechatInputNumber, @NonNull ShapeConstraintLayout wechatInputLay) {
    this.rootView = rootView;
    this.changeGroup = changeGroup;
    this.contentView = contentView;
    this.etQqInput = etQqInput;
    this.etWechatInput = etWechatInput;
    this.ivClose = ivClose;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.lavPlay = lavPlay;
    this.playBg = playBg;
    this.playContent = playContent;
    this.playContent1 = playContent1;
    this.playImg = playImg;
    this.playState = playState;
    this.playTitle = playTitle;
    this.playVip = playVip;
    this.qqInputLay = qqInputLay;
    this.rvQq = rvQq;
    this.rvWechat = rvWechat;
    this.tvCancelUse = tvCancelUse;
    this.tvQq = tvQq;
    this.tvQqAdd = tvQqAdd;
    this.tvQqAll = tvQqAll;
    this.tvQqDesignation = tvQqDesignation;
    this.tvQqInputNumber = tvQqInputNumber;
    this.tvSaveChanges = tvSaveChanges;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
    this.tvWechatAdd = tvWechatAdd;
    this.tvWechatAll = tvWechatAll;
    this.tvWechatDesignation = tvWechatDesignation;
    this.tvWechatInputNumber = tvWechatInputNumber;
    this.wechatInputLay = wechatInputLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and false, so the attach branch of the other
    // overload is never taken from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_message_friend_select, parent, false);
    // Attaching after inflation keeps the returned root the dialog layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendSelectDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each block below sets id before the lookup, so at any break id names exactly the view that
    // was missing.
    missingId: {
      // The lookup searches the root's descendants; a view carrying this id outside rootView's
      // subtree is not found and counts as missing.
      id = R.id.change_group;
      Group changeGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeGroup == null) {
        break missingId;
      }

      id = R.id.content_view;
      ShapeConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.et_qq_input;
      // Both input fields are typed ShapeEditText; a plain EditText at these ids would fail the
      // cast in the assignment rather than reach the null check.
      ShapeEditText etQqInput = ViewBindings.findChildViewById(rootView, id);
      if (etQqInput == null) {
        break missingId;
      }

      id = R.id.et_wechat_input;
      ShapeEditText etWechatInput = ViewBindings.findChildViewById(rootView, id);
      if (etWechatInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.lav_play;
      LottieAnimationView lavPlay = ViewBindings.findChildViewById(rootView, id);
      if (lavPlay == null) {
        break missingId;
      }

      id = R.id.play_bg;
      // findChildViewById is generic, so each typed local here hides a cast; a wrong class under
      // an id throws ClassCastException, not the missing-view exception.
      ShapeView playBg = ViewBindings.findChildViewById(rootView, id);
      if (playBg == null) {
        break missingId;
      }

      id = R.id.play_content;
      MarqueeTextView playContent = ViewBindings.findChildViewById(rootView, id);
      if (playContent == null) {
        break missingId;
      }

      id = R.id.play_content1;
      TextView playContent1 = ViewBindings.findChildViewById(rootView, id);
      if (playContent1 == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.play_state;
      ImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.play_title;
      TextView playTitle = ViewBindings.findChildViewById(rootView, id);
      if (playTitle == null) {
        break missingId;
      }

      id = R.id.play_vip;
      ImageView playVip = ViewBindings.findChildViewById(rootView, id);
      if (playVip == null) {
        break missingId;
      }

      id = R.id.qq_input_lay;
      // qqInputLay and wechatInputLay are both ShapeConstraintLayout, like contentView, and each
      // is resolved separately even if nested inside contentView.
      ShapeConstraintLayout qqInputLay = ViewBindings.findChildViewById(rootView, id);
      if (qqInputLay == null) {
        break missingId;
      }

      id = R.id.rv_qq;
      // Both lists are bound as RecyclerView only; adapters and layout managers are not set here
      // and remain the caller's job.
      RecyclerView rvQq = ViewBindings.findChildViewById(rootView, id);
      if (rvQq == null) {
        break missingId;
      }

      id = R.id.rv_wechat;
      RecyclerView rvWechat = ViewBindings.findChildViewById(rootView, id);
      if (rvWechat == null) {
        break missingId;
      }

      id = R.id.tv_cancel_use;
      ShapeTextView tvCancelUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUse == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qq_add;
      ShapeTextView tvQqAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvQqAdd == null) {
        break missingId;
      }

      id = R.id.tv_qq_all;
      TextView tvQqAll = ViewBindings.findChildViewById(rootView, id);
      if (tvQqAll == null) {
        break missingId;
      }

      id = R.id.tv_qq_designation;
      TextView tvQqDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvQqDesignation == null) {
        break missingId;
      }

      id = R.id.tv_qq_input_number;
      TextView tvQqInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvQqInputNumber == null) {
        break missingId;
      }

      id = R.id.tv_save_changes;
      // The three action views tvSaveChanges, tvSure and tvCancelUse are all ShapeTextView; their
      // ids must be unique in the layout or the first match is taken.
      ShapeTextView tvSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveChanges == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_wechat_add;
      ShapeTextView tvWechatAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatAdd == null) {
        break missingId;
      }

      id = R.id.tv_wechat_all;
      TextView tvWechatAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatAll == null) {
        break missingId;
      }

      id = R.id.tv_wechat_designation;
      TextView tvWechatDesignation = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatDesignation == null) {
        break missingId;
      }

      id = R.id.tv_wechat_input_number;
      TextView tvWechatInputNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatInputNumber == null) {
        break missingId;
      }

      id = R.id.wechat_input_lay;
      // Last lookup; if every earlier one succeeded, reaching this point with a null still breaks
      // with id set to wechat_input_lay.
      ShapeConstraintLayout wechatInputLay = ViewBindings.findChildViewById(rootView, id);
      if (wechatInputLay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which matches getRoot's return type; a layout with a
      // different root class fails here after all child lookups have passed.
      return new FriendSelectDialogBinding((ConstraintLayout) rootView, changeGroup, contentView,
          etQqInput, etWechatInput, ivClose, ivQq, ivWechat, lavPlay, playBg, playContent, playContent1,
          playImg, playState, playTitle, playVip, qqInputLay, rvQq, rvWechat, tvCancelUse, tvQq,
          tvQqAdd, tvQqAll, tvQqDesignation, tvQqInputNumber, tvSaveChanges, tvSure, tvTitle,
          tvWechat, tvWechatAdd, tvWechatAll, tvWechatDesignation, tvWechatInputNumber,
          wechatInputLay);
    }
    // Only reachable by a break. getResourceName gives the full resource name for the id, so the
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
