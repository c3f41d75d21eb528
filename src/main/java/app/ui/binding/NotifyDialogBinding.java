/*
 * Holds typed references to the dialog_notify layout's LinearLayout root and its three required
 * children. Both inflate overloads create the tree and then bind it. bind checks bt_open,
 * btn_cancel and txt_notify in that order and throws NullPointerException naming the first one
 * absent. As a result, any holder it returns is fully populated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class NotifyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView btOpen;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView txtNotify;

  public NotifyDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView btOpen,
      @NonNull TextView btnCancel, @NonNull TextView txtNotify) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.btnCancel = btnCancel;
    this.txtNotify = txtNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated without attaching. With attachToParent true and a null parent,
    // the addView call below fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id is updated before each lookup so that the throw below can name the child that was
      // missing.
      id = R.id.bt_open;
      ShapeTextView btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.txt_notify;
      TextView txtNotify = ViewBindings.findChildViewById(rootView, id);
      if (txtNotify == null) {
        break missingId;
      }

      // The view passed to bind must itself be a LinearLayout. A different root type throws
      // ClassCastException.
      return new NotifyDialogBinding((LinearLayout) rootView, btOpen, btnCancel, txtNotify);
    }
    // getResourceName gives the package-qualified name. For example, if only txt_notify was
    // absent, the message ends with its id/txt_notify name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
