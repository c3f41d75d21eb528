/*
 * Binds the ad-logo layout, whose root view is itself an ImageView, so each binding exposes one
 * view through both root and logo. Both inflate overloads lead into bind, which only rejects null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.xcs.ttwallpaper.R;

/**
 * Class to hold bindings for {@code R.layout.layout_ad_logo}
 */
public final class AdLogoBinding implements ViewBinding {
  @NonNull
  public final ImageView root;

  @NonNull
  public final ImageView logo;

  public AdLogoBinding(@NonNull final ImageView root, @NonNull final ImageView logo) {
    this.root = root;
    this.logo = logo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static AdLogoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLogoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the view; parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_ad_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLogoBinding bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new AdLogoBinding((ImageView) rootView, (ImageView) rootView);
  }
}
