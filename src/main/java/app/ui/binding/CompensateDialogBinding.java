/*
 * Binds the views of the compensation dialog layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * looks up five child views by id in a fixed order and builds the holder from them. A missing
 * child stops the lookups and raises a NullPointerException that names that id, so bind never
 * returns a holder with a null field. All fields are final and set once, in the constructor.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class CompensateDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final ShapeTextView tvQq;
  @NonNull
  public final ShapeTextView tvTheme;
  @NonNull
  public final TextView tvTitle;

  public CompensateDialogBinding(@NonNull ShapeLinearLayout root, @NonNull ImageView ivClose,
      @NonNull ImageView ivIcon, @NonNull ShapeTextView tvQq, @NonNull ShapeTextView tvTheme,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvQq = tvQq;
    this.tvTheme = tvTheme;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompensateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater without attaching, so the root's layout attributes still get
   * the parent's layout params. Attaching is done afterwards by addView, so attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static CompensateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compensate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompensateDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      ShapeTextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_theme;
      ShapeTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs rootView to be a ShapeLinearLayout; any other root type fails here with a
      // ClassCastException.
      return new CompensateDialogBinding((ShapeLinearLayout) rootView, ivClose, ivIcon, tvQq,
          tvTheme, tvTitle);
    }
    // For example, if iv_close and iv_icon are found but tv_qq is not, id holds R.id.tv_qq,
    // tv_theme and tv_title are never searched, and the message ends with a name of the form
    // package:id/tv_qq.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
