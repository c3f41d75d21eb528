/*
 * Binds the layout_widget_text_input layout, a LinearLayout holding a ShapeEditText and a
 * TextView, into final, non-null fields. inflate builds the tree and passes its root to bind. bind
 * finds both children and returns the binding, or throws a NullPointerException naming the absent
 * view.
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

import com.hjq.shape.view.ShapeEditText;
import com.xcs.ttwallpaper.R;

/**
 * Holds view references only; reading or editing the input goes through etInput directly.
 */
public final class LayoutWidgetTextInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeEditText etInput;

  @NonNull
  public final TextView tvTitle;

  public LayoutWidgetTextInputBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeEditText etInput, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind receives the LinearLayout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.layout_widget_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetTextInputBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // etInput is checked first, so if both children are absent the message names etInput.
    missingId: {
      id = R.id.etInput;
      ShapeEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after both
      // lookups succeed.
      return new LayoutWidgetTextInputBinding((LinearLayout) rootView, etInput, tvTitle);
    }
    // Reached only via break, with id naming the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
