/*
 * Binds the item_font_recommend_type layout to typed fields for its ShapeConstraintLayout root,
 * two images (imageBot, ivImg) and a title text. The inflate overloads create the views and pass
 * the root to bind. bind finds each child by id and either returns a full binding or throws naming
 * the first missing child.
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
import com.xcs.ttwallpaper.R;

public final class ItemFontRecommendTypeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView imageBot;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvTypeTitle;

  public ItemFontRecommendTypeBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView imageBot, @NonNull ImageView ivImg, @NonNull TextView tvTypeTitle) {
    this.rootView = rootView;
    this.imageBot = imageBot;
    this.ivImg = ivImg;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontRecommendTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontRecommendTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attach so that the returned view is the item root; parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.item_font_recommend_type, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontRecommendTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Checks run image_bot, then iv_img, then tv_type_title; a break leaves id at the view that
    // failed.
    missingId: {
      id = R.id.image_bot;
      ImageView imageBot = ViewBindings.findChildViewById(rootView, id);
      if (imageBot == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      TextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The root cast assumes a ShapeConstraintLayout root; another type throws ClassCastException
      // after the lookups pass.
      return new ItemFontRecommendTypeBinding((ShapeConstraintLayout) rootView, imageBot, ivImg,
          tvTypeTitle);
    }
    // The message uses the resource name rather than the raw integer, for example the image_bot
    // entry when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
