/*
 * Binds the dialog_font_un_use layout. Its ShapeConstraintLayout root holds a title image, a close
 * image, a single confirm button and a title text. inflate creates the view tree and passes it to
 * bind. bind finds the four children by ID in a fixed order and stops at the first one missing. It
 * then throws an exception whose message carries that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class DialogFontUnUseBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView ivShut;

  @NonNull
  public final ShapeTextView tvSingleConfirm;

  @NonNull
  public final TextView tvTitle;

  public DialogFontUnUseBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imgTitle, @NonNull ImageView ivShut,
      @NonNull ShapeTextView tvSingleConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgTitle = imgTitle;
    this.ivShut = ivShut;
    this.tvSingleConfirm = tvSingleConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFontUnUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFontUnUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the dialog root instead of parent. When attachToParent
    // is true, addView below attaches it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_font_un_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFontUnUseBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that failed.
    int id;
    // Lookups run in the order img_title, iv_shut, tv_single_confirm, tv_title. If both iv_shut
    // and tv_title were absent, the error would name only iv_shut.
    missingId: {
      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv_shut;
      ImageView ivShut = ViewBindings.findChildViewById(rootView, id);
      if (ivShut == null) {
        break missingId;
      }

      id = R.id.tv_single_confirm;
      ShapeTextView tvSingleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ShapeConstraintLayout. Another root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogFontUnUseBinding((ShapeConstraintLayout) rootView, imgTitle, ivShut,
          tvSingleConfirm, tvTitle);
    }
    // Turns the failed numeric ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
