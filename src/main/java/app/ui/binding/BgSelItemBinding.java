/*
 * Binds the bg_sel_item layout. Its FrameLayout root is exposed both as rootView and as container,
 * and it holds one required ImageView, ivBg. inflate creates the view tree and passes it to bind.
 * bind checks for ivBg and throws with that view's resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class BgSelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBg;

  public BgSelItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivBg) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgSelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgSelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root. The optional addView
    // below attaches it, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_sel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgSelItemBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the container.
    FrameLayout container = (FrameLayout) rootView;

    // The cast to FrameLayout above runs before any lookup, so a root of another type fails with
    // ClassCastException before ivBg is checked.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // rootView and container receive the same object, so getRoot() and container always refer to
      // one view.
      return new BgSelItemBinding((FrameLayout) rootView, container, ivBg);
    }
    // Only ivBg can be missing at this point, so the message always names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
