/*
 * View binding for the activity_permission_tip layout, with a ConstraintLayout root and three
 * required children. inflate loads the layout detached, optionally adds it to a parent, then calls
 * bind. bind looks up each child by id, throws a NullPointerException naming the first one
 * missing, and otherwise returns the filled holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class PermissionTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btDown;

  @NonNull
  public final ShapeTextView contentTv;

  /**
   * Held as a TextView even though its id comes from another package's resources.
   */
  @NonNull
  public final TextView line;

  public PermissionTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btDown,
      @NonNull ShapeTextView contentTv, @NonNull TextView line) {
    this.rootView = rootView;
    this.btDown = btDown;
    this.contentTv = contentTv;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned root is always the layout's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_permission_tip, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    missingId: {
      id = R.id.bt_down;
      TextView btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.content_tv;
      ShapeTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The id constant is read from com.alex.gromore.R, not the app's R, so the layout must use
      // that same line id for the lookup to find it.
      id = com.alex.gromore.R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PermissionTipBinding((ConstraintLayout) rootView, btDown, contentTv, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
