/*
 * Binds the incense widget layout into typed fields: a LinearLayout root with a content
 * FrameLayout, two images, a description text and a ViewFlipper. Callers either inflate, which
 * builds the view tree and passes it to bind, or call bind directly on an existing tree. bind is
 * the only place the fields are resolved, and it refuses to build a binding while any of the five
 * children is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class IncenseWidgetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNormal;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ViewFlipper viewFlipper;

  public IncenseWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull ImageView ivBg, @NonNull ImageView ivNormal,
      @NonNull TextView tvDesc, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivBg = ivBg;
    this.ivNormal = ivNormal;
    this.tvDesc = tvDesc;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncenseWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncenseWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself, not parent. When
    // attachToParent is set, the root is added to parent before bind runs, so bind still receives
    // the root.
    View root = inflater.inflate(R.layout.widget_incense_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncenseWidgetBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each lookup overwrites id before searching, so on a break id names the first absent view.
    // With flContent and ivBg present but ivNormal missing, the message reports ivNormal and
    // tvDesc and viewFlipper are never searched.
    missingId: {
      id = R.id.flContent;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivNormal;
      ImageView ivNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivNormal == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // All five children were found, so every field is non-null; the root cast requires the
      // layout's top element to be a LinearLayout.
      return new IncenseWidgetBinding((LinearLayout) rootView, contentContainer, ivBg, ivNormal,
          tvDesc, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
