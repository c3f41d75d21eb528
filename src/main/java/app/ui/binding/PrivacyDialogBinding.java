/*
 * Binds the privacy dialog layout to typed fields: agree and disagree ShapeTextViews, a title, six
 * content TextViews and a ScrollView. Each inflate overload inflates the layout and hands the root
 * to bind. bind looks up the ten children by id in a fixed order and stores them in a new holder,
 * with the root cast to ShapeConstraintLayout. The first id not found ends the lookups with a
 * NullPointerException naming it, so a holder exists only when all ten views are present. Fields
 * are final and never change after the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;
  @NonNull
  public final ShapeTextView tvAgree;
  @NonNull
  public final TextView tvContent;
  @NonNull
  public final TextView tvContent1;
  @NonNull
  public final TextView tvContent2;
  @NonNull
  public final TextView tvContent3;
  @NonNull
  public final TextView tvContent4;
  @NonNull
  public final TextView tvContent5;
  /**
   * This holds a ScrollView, not a TextView; bind finds it under the id tv_content_lay.
   */
  @NonNull
  public final ScrollView tvContentLay;
  @NonNull
  public final ShapeTextView tvDisagree;
  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored in the order given. Nine parameters share TextView-like types, so swapped
   * arguments still compile; bind passes them in field order.
   */
  public PrivacyDialogBinding(@NonNull ShapeConstraintLayout root, @NonNull ShapeTextView tvAgree,
      @NonNull TextView tvContent, @NonNull TextView tvContent1, @NonNull TextView tvContent2,
      @NonNull TextView tvContent3, @NonNull TextView tvContent4, @NonNull TextView tvContent5,
      @NonNull ScrollView tvContentLay, @NonNull ShapeTextView tvDisagree,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContentLay = tvContentLay;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation, because attaching is false there.
   * addView attaches afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so it always names the view that was being searched when a
    // break happens.
    int id;
    // The ten lookups run in this order. Each null breaks out of the block and skips the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.tv_agree;
      ShapeTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_content_lay;
      ScrollView tvContentLay = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLay == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      ShapeTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ShapeConstraintLayout; another root type raises a
      // ClassCastException here.
      return new PrivacyDialogBinding((ShapeConstraintLayout) rootView, tvAgree, tvContent,
          tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContentLay, tvDisagree,
          tvTitle);
    }
    // If tv_content3 is missing, the lookups from tv_agree to tv_content2 have succeeded and id
    // holds R.id.tv_content3. The message then ends with a name of the form
    // package:id/tv_content3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a holder with only part of its
    // views bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
