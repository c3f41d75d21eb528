/*
 * Binds the nine required children of the dialog_bt_list layout, under a ShapeConstraintLayout
 * root, into final fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by id in a fixed order and either returns a complete binding or throws,
 * naming the first id that was not found. The binding keeps the references it was built with and
 * does no later lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class BtListDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LottieAnimationView ivRefresh;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final LinearLayoutCompat layoutOther;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvAction;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView voiceTitle;

  /**
   * Takes views that have already been found and does not check them; bind supplies them only
   * after each lookup has returned non-null.
   */
  public BtListDialogBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView ivRefresh, @NonNull AppCompatImageView ivTip,
      @NonNull LinearLayoutCompat layoutOther, @NonNull RecyclerView rvContent,
      @NonNull TextView title, @NonNull ShapeTextView tvAction, @NonNull TextView tvTip,
      @NonNull TextView voiceTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRefresh = ivRefresh;
    this.ivTip = ivTip;
    this.layoutOther = layoutOther;
    this.rvContent = rvContent;
    this.title = title;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment happens through parent.addView after inflating with attach set to false, so a true
   * flag with a null parent throws a NullPointerException.
   */
  @NonNull
  public static BtListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bt_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      LottieAnimationView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.layoutOther;
      LinearLayoutCompat layoutOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutOther == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // This id comes from a library package's R class rather than the app's own R, so the lookup
      // matches only if the layout's title view uses that same library-defined id.
      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAction;
      ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The id voice_title backs the field voiceTitle; a missing-view message shows the resource
      // name, not the field name.
      id = R.id.voice_title;
      TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (voiceTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to ShapeConstraintLayout, so
      // a layout with a different root type fails here with ClassCastException.
      return new BtListDialogBinding((ShapeConstraintLayout) rootView, ivClose, ivRefresh, ivTip,
          layoutOther, rvContent, title, tvAction, tvTip, voiceTitle);
    }
    // Resolves the last id assigned before the break into a readable name; if rvContent were
    // missing, the message would name rvContent, and title and the views after it would never be
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
