/*
 * Binds the view_request_status layout. inflate creates the tree, and bind resolves two
 * LinearLayout children and a ShapeTextView, returning a binding only when all three exist. The
 * binding keeps references only; showing or hiding these views is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class RequestStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout failView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ShapeTextView tvReload;

  /**
   * Stores references without checks; bind performs the lookups that keep each of them non-null.
   */
  public RequestStatusBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout failView,
      @NonNull LinearLayout loadingView, @NonNull ShapeTextView tvReload) {
    this.root = root;
    this.failView = failView;
    this.loadingView = loadingView;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RequestStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, then added to parent only when attachToParent is true, which
   * needs parent to be non-null.
   */
  @NonNull
  public static RequestStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_request_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestStatusBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds that lookup's id; for example, a missing loadingView
    // leaves R.id.loadingView here for the error message.
    int id;
    missingId: {
      id = R.id.failView;
      LinearLayout failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      ShapeTextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      return new RequestStatusBinding((ConstraintLayout) rootView, failView, loadingView,
          tvReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
