/*
 * Gives typed references to the views of one inflated item_mywidget tree: a LinearLayout root and
 * six views found inside it by id. inflate creates the tree and passes it to bind. bind looks up
 * the six ids in a fixed order and throws, naming the first missing id, before any binding is
 * built. As a result, a binding returned by bind holds a non-null view in every field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

/**
 * The ViewBinding for item_mywidget.xml.
 */
public final class ItemMywidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout conContent;

  @NonNull
  public final FrameLayout fraImgDel;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ShapeTextView tvInstallFont;

  public ItemMywidgetBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout conContent,
      @NonNull FrameLayout fraImgDel, @NonNull ImageView imgDel, @NonNull ImageView itemImage,
      @NonNull TextView itemTitle, @NonNull ShapeTextView tvInstallFont) {
    this.root = root;
    this.conContent = conContent;
    this.fraImgDel = fraImgDel;
    this.imgDel = imgDel;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.tvInstallFont = tvInstallFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMywidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMywidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_mywidget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMywidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups follow the order of the fields, so if two views are missing, the earlier one in
      // this sequence is reported.
      id = R.id.con_content;
      ConstraintLayout conContent = ViewBindings.findChildViewById(rootView, id);
      if (conContent == null) {
        break missingId;
      }

      id = R.id.fra_img_del;
      FrameLayout fraImgDel = ViewBindings.findChildViewById(rootView, id);
      if (fraImgDel == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewBindings.findChildViewById(rootView, id);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.tv_install_font;
      ShapeTextView tvInstallFont = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallFont == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups have succeeded. A root that is not a
      // LinearLayout therefore gives ClassCastException rather than the missing-view error.
      return new ItemMywidgetBinding((LinearLayout) rootView, conContent, fraImgDel, imgDel,
          itemImage, itemTitle, tvInstallFont);
    }
    // getResourceName turns the int id into its package:type/entry name, which the
    // NullPointerException carries after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
