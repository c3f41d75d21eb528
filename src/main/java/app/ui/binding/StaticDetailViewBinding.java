/*
 * Binds the activity_static_detail layout's root together with a ProgressBar and a StaticView
 * child, via inflate or via bind on an existing tree. bind resolves both children before
 * constructing, and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrotro.richway.wallpaper.staticpage.StaticView;
import com.xcs.ttwallpaper.R;

public final class StaticDetailViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final StaticView staticView;

  public StaticDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull StaticView staticView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.staticView = staticView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StaticDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root equal to the layout root; inflating with attach true would
    // hand back parent instead.
    View root = inflater.inflate(R.layout.activity_static_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaticDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // A missing child breaks out of this block before construction, leaving its id in id.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Checked after loadingView, so if both are absent the error names loadingView.
      id = R.id.staticView;
      StaticView staticView = (StaticView) ViewBindings.findChildViewById(rootView, id);
      if (staticView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout.
      return new StaticDetailViewBinding((ConstraintLayout) rootView, loadingView, staticView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
