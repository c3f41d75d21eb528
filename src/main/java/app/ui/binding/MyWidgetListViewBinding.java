/*
 * Binds the fragment_mywidget_list layout, whose root doubles as the container field, and its
 * single SlideRecyclerView child. Instances come from inflate, which builds the tree first, or
 * from bind on a tree the caller already has.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrotro.richway.ui.view.SlideRecyclerView;
import com.xcs.ttwallpaper.R;

public final class MyWidgetListViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SlideRecyclerView recyclerView;

  public MyWidgetListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SlideRecyclerView recyclerView) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWidgetListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWidgetListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mywidget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWidgetListViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    missingId: {
      // The container is the root itself, not a looked-up child, so it needs no id and cannot
      // trigger the missing-view error; a root of another type throws ClassCastException here
      // instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      SlideRecyclerView recyclerView = (SlideRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // recyclerView is the only child that can be missing, so any thrown message names
      // recyclerView.
      return new MyWidgetListViewBinding((ConstraintLayout) rootView, container, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
