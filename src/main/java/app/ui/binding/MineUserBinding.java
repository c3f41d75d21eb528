/*
 * Binds the item_mine_user layout, rooted at a ConstraintLayout, to typed fields for the views
 * with ids ic_mine_logo, iv_edit, tv_sign, tv_username and tv_vip. Both inflate methods end in
 * bind. bind resolves those five children by id in order and throws a NullPointerException naming
 * the first id that is not found. When all are present, it builds the binding with the root passed
 * twice, once as rootView and once as container.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

public final class MineUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * container is the same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeImageView icMineLogo;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ShapeLinearLayout tvVip;

  public MineUserBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ShapeImageView icMineLogo, @NonNull ImageView ivEdit, @NonNull TextView tvSign,
      @NonNull TextView tvUsername, @NonNull ShapeLinearLayout tvVip) {
    this.rootView = rootView;
    this.container = container;
    this.icMineLogo = icMineLogo;
    this.ivEdit = ivEdit;
    this.tvSign = tvSign;
    this.tvUsername = tvUsername;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below, and a true
    // flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_mine_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // The container is the root itself, so it is taken by cast rather than by lookup. Because
      // the cast runs first, a root that is not a ConstraintLayout fails with ClassCastException
      // before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ic_mine_logo;
      ShapeImageView icMineLogo = ViewBindings.findChildViewById(rootView, id);
      if (icMineLogo == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      ShapeLinearLayout tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; container and rootView receive the same
      // instance.
      return new MineUserBinding((ConstraintLayout) rootView, container, icMineLogo, ivEdit,
          tvSign, tvUsername, tvVip);
    }
    // id still holds the failed lookup. For example, it holds tv_sign when ic_mine_logo and
    // iv_edit were found but tv_sign was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
