/*
 * Gives typed access to the widget_lottery_small layout: a FrameLayout root, four image views,
 * seven numbered text views and a GridLayout. The inflate methods inflate that layout and delegate
 * to bind. bind looks up all twelve children by id, in declaration order, and builds the binding
 * only when every one is found. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WidgetLotterySmallBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView button1;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImgBg;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final GridLayout textGrid;

  /**
   * Assigns the views as given with no checks; the non-null contract holds because bind passes
   * only views it has found.
   */
  public WidgetLotterySmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView button1,
      @NonNull ImageView ivBg, @NonNull ImageView ivImg, @NonNull ImageView ivImgBg,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull GridLayout textGrid) {
    this.rootView = rootView;
    this.button1 = button1;
    this.ivBg = ivBg;
    this.ivImg = ivImg;
    this.ivImgBg = ivImgBg;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.textGrid = textGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout the binding was built from; it is the view to add to a container or
    // set as content.
    return rootView;
  }

  @NonNull
  public static WidgetLotterySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root is created
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLotterySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; attaching, when requested, is done by the addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.widget_lottery_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegating to bind means inflated trees and caller-supplied trees fail the same way when a
    // view is missing.
    return bind(root);
  }

  @NonNull
  public static WidgetLotterySmallBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block so the exception code can still read it after a break.
    int id;
    missingId: {
      // Each step records the id, looks it up and breaks on null. With text3 and text_grid both
      // missing, only text3 is reported.
      id = R.id.button1;
      ImageView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_bg;
      ImageView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // This id is taken from another package's R class rather than the app's own, unlike the
      // other text ids.
      id = com.kwad.sdk.R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text_grid;
      GridLayout textGrid = ViewBindings.findChildViewById(rootView, id);
      if (textGrid == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and runs only after all twelve lookups have
      // succeeded.
      return new WidgetLotterySmallBinding((FrameLayout) rootView, button1, ivBg, ivImg, ivImgBg,
          text1, text2, text3, text4, text5, text6, text7, textGrid);
    }
    // Only reached after a break. getResourceName gives the readable name of the id still held in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
