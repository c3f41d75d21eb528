/*
 * Binds color_sel_item, a ConstraintLayout root with one ShapeImageView, col_img. inflate builds
 * the layout and hands it to bind, which requires that single child and throws a
 * NullPointerException naming col_img when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hjq.shape.view.ShapeImageView;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.color_sel_item.
 */
public final class ColorSelectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeImageView colImg;

  /**
   * Stores the two views as given; bind is the path that checks them.
   */
  public ColorSelectItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeImageView colImg) {
    this.rootView = rootView;
    this.colImg = colImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only. The inflater is told not to attach, and addView
    // below attaches when asked, failing if parent is null.
    View root = inflater.inflate(R.layout.color_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the block has a single exit to the throw, and id always equals R.id.col_img
    // there.
    missingId: {
      id = R.id.col_img;
      ShapeImageView colImg = ViewBindings.findChildViewById(rootView, id);
      if (colImg == null) {
        break missingId;
      }

      return new ColorSelectItemBinding((ConstraintLayout) rootView, colImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
