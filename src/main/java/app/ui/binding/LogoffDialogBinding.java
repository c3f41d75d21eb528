/*
 * Binds the dialog_logoff layout, whose root is a ShapeConstraintLayout. It has two text views and
 * two ShapeTextView buttons. inflate creates the tree and passes it to bind, which finds all four
 * children by id and builds the binding only if every one is present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class LogoffDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final ShapeTextView singleConfirmButton;

  @NonNull
  public final TextView title;

  /**
   * Parameter order is message, title, cancelButton, singleConfirmButton. Message and title share
   * a type, and so do the two buttons, so a positional swap compiles silently.
   */
  public LogoffDialogBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView message, @NonNull TextView title,
      @NonNull ShapeTextView cancelButton, @NonNull ShapeTextView singleConfirmButton) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
    this.cancelButton = cancelButton;
    this.singleConfirmButton = singleConfirmButton;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoffDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so inflate returns it rather than parent. It is added
    // afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoffDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // message and title are found with ids from com.kwad.sdk.R rather than the app's R. The
      // layout's views must carry those exact id values, or the lookup returns null.
      id = com.kwad.sdk.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The button ids tv_cancel and tv_single_confirm come from the app's own R and map to
      // cancelButton and singleConfirmButton.
      id = R.id.tv_cancel;
      ShapeTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_single_confirm;
      ShapeTextView singleConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (singleConfirmButton == null) {
        break missingId;
      }

      // The cast needs the passed view itself to be a ShapeConstraintLayout, and it runs only
      // after all four lookups succeed.
      return new LogoffDialogBinding((ShapeConstraintLayout) rootView, message, title,
          cancelButton, singleConfirmButton);
    }
    // The id left from the failed lookup may belong to either R class; getResourceName resolves it
    // through the root's Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
