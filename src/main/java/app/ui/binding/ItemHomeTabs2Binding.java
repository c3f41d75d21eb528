/*
 * Provides view binding for a home tab item layout with a ConstraintLayout root. The root holds a
 * shape background, two Lottie animation views, an ImageView and a name TextView. inflate inflates
 * detached, optionally adds the view to the parent, and calls bind. bind looks up each child by id
 * in order and throws with the first missing id.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.xcs.ttwallpaper.R;

public final class ItemHomeTabs2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout bg;

  /**
   * Although this field is named like an image, it is bound to a LottieAnimationView, just like
   * the separate lottie field.
   */
  @NonNull
  public final LottieAnimationView img;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView name;

  /**
   * This field refers to the same object as rootView, because bind passes the cast root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout root;

  public ItemHomeTabs2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout bg, @NonNull LottieAnimationView img, @NonNull ImageView ivImg,
      @NonNull LottieAnimationView lottie, @NonNull TextView name, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.bg = bg;
    this.img = img;
    this.ivImg = ivImg;
    this.lottie = lottie;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabs2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabs2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached but with the parent's layout params. attachToParent = true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_tabs2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabs2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A failed lookup leaves this block with id set to the view that was not found.
    missingId: {
      id = R.id.bg;
      ShapeConstraintLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.img;
      LottieAnimationView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The layout's root view doubles as the child named root, so no lookup is done for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ItemHomeTabs2Binding((ConstraintLayout) rootView, bg, img, ivImg, lottie, name,
          root);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    // For example, a missing name view reports R.id.name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
