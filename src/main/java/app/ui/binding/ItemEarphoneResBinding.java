/*
 * Wraps one inflated item_earphone_res view tree and gives typed references to its
 * ConstraintLayout root and seven views found inside it by id. The inflate overloads build the
 * tree and hand it to bind. bind looks up each id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. The fields are final and set only in the
 * constructor, so a binding keeps pointing at the same views for its whole life.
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
import com.xcs.ttwallpaper.R;

/**
 * The ViewBinding for item_earphone_res.xml.
 */
public final class ItemEarphoneResBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root: bind casts rootView once for this field and again for root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivBgRes;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ShapeLinearLayout llStatusUse;

  @NonNull
  public final TextView tvEarphoneResDesc;

  @NonNull
  public final TextView tvEarphoneResName;

  /**
   * Stores the views as given and does no lookup or checking of its own; bind calls it only after
   * every lookup has succeeded.
   */
  public ItemEarphoneResBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivBgRes,
      @NonNull ImageView ivVip, @NonNull ShapeLinearLayout llStatusUse,
      @NonNull TextView tvEarphoneResDesc, @NonNull TextView tvEarphoneResName) {
    this.root = root;
    this.layout = layout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBgRes = ivBgRes;
    this.ivVip = ivVip;
    this.llStatusUse = llStatusUse;
    this.tvEarphoneResDesc = tvEarphoneResDesc;
    this.tvEarphoneResName = tvEarphoneResName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEarphoneResBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarphoneResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching
    // happens below, and only when asked. A true attachToParent needs a non-null parent, or
    // addView fails.
    View root = inflater.inflate(R.layout.item_earphone_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarphoneResBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv1;
      // findChildViewById searches the descendants of rootView. A missing view leaves the block at
      // once, so later ids are not checked.
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivBgRes;
      ImageView ivBgRes = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRes == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llStatusUse;
      ShapeLinearLayout llStatusUse = ViewBindings.findChildViewById(rootView, id);
      if (llStatusUse == null) {
        break missingId;
      }

      id = R.id.tvEarphoneResDesc;
      TextView tvEarphoneResDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphoneResDesc == null) {
        break missingId;
      }

      id = R.id.tvEarphoneResName;
      TextView tvEarphoneResName = ViewBindings.findChildViewById(rootView, id);
      if (tvEarphoneResName == null) {
        break missingId;
      }

      return new ItemEarphoneResBinding((ConstraintLayout) rootView, layout, iv1, iv2, ivBgRes,
          ivVip, llStatusUse, tvEarphoneResDesc, tvEarphoneResName);
    }
    // Example: if iv1 and iv2 are found but ivBgRes is not, id still holds R.id.ivBgRes, and the
    // message ends with its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
