/*
 * Binds the earphone-setting dialog layout. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind, which resolves six required children by id and wraps them together
 * with the root. The fields are final and set once in the constructor, so a binding is a fixed
 * snapshot of that tree. bind either returns a complete binding or throws; it never returns a
 * partly filled one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

/**
 * Class to hold bindings for {@code R.layout.dialog_earphone_setting}
 */
public final class EarphoneSettingBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeFrameLayout layoutHasPermission;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShapeTextView tvAction;

  public EarphoneSettingBinding(@NonNull final ShapeConstraintLayout root,
      @NonNull final ImageView ivClose, @NonNull final ShapeFrameLayout layoutHasPermission,
      @NonNull final LinearLayoutCompat llContent, @NonNull final ShapeRecyclerView recyclerView,
      @NonNull final TextView title, @NonNull final ShapeTextView tvAction) {
    this.root = root;
    this.ivClose = ivClose;
    this.layoutHasPermission = layoutHasPermission;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EarphoneSettingBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarphoneSettingBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while keeping
    // the view detached; the view is attached only on request below, so parent must be non-null
    // when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_earphone_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarphoneSettingBinding bind(@NonNull final View rootView) {
    // id always holds the id of the lookup in progress, so when any check breaks out of the
    // labelled block it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null rather than throwing when nothing matches.
      final ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutHasPermission;
      final ShapeFrameLayout layoutHasPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasPermission == null) {
        break missingId;
      }

      id = R.id.llContent;
      final LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      final TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAction;
      final ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed; the root must be a
      // ShapeConstraintLayout or the cast throws ClassCastException.
      return new EarphoneSettingBinding((ShapeConstraintLayout) rootView, ivClose, layoutHasPermission, llContent, recyclerView, title, tvAction);
    }
    // Example: if llContent is absent, id still equals R.id.llContent, getResourceName turns it
    // into the package-qualified name ending in id/llContent, and that text ends the exception
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
