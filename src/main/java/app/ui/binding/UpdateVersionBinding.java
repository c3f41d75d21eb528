/*
 * Binds the update-version dialog layout, a ShapeConstraintLayout root holding a logo image and
 * three text views. inflate creates the tree detached, optionally attaches it, and calls bind.
 * bind looks up the four children in order and either returns a full binding or throws, naming the
 * first id it could not find.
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

/**
 * Class to hold bindings for {@code R.layout.dialog_update_version}
 */
public final class UpdateVersionBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout root;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToUpdate;

  public UpdateVersionBinding(@NonNull final ShapeConstraintLayout root,
      @NonNull final ImageView imgLogo, @NonNull final TextView tvTips,
      @NonNull final TextView tvTitle, @NonNull final TextView tvToUpdate) {
    this.root = root;
    this.imgLogo = imgLogo;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvToUpdate = tvToUpdate;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateVersionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while keeping
    // the view detached; parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateVersionBinding bind(@NonNull final View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still set
    // to that lookup's id.
    missingId: {
      id = R.id.img_logo;
      final ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      final TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toupdate;
      // The id tv_toupdate maps to the field tvToUpdate. This is the last check, so reaching the
      // constructor means all four children exist.
      final TextView tvToUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvToUpdate == null) {
        break missingId;
      }

      return new UpdateVersionBinding((ShapeConstraintLayout) rootView, imgLogo, tvTips, tvTitle, tvToUpdate);
    }
    // Example: if tv_tips is absent, the first lookup succeeds, the second breaks out, and the
    // message names the tv_tips id; the later lookups never run.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
