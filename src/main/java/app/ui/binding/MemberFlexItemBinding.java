/*
 * Binds the item_member_flex layout, a LinearLayout root with a single ShapeTextView child. The
 * two inflate overloads pass the inflated root to bind. bind fails with an exception naming the id
 * if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class MemberFlexItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView itemTv;

  public MemberFlexItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView itemTv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberFlexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberFlexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout itself; the parent only lends its
    // layout params until the flag below adds it.
    View root = inflater.inflate(R.layout.item_member_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberFlexItemBinding bind(@NonNull View rootView) {
    // With only one required child there is no labelled block; the null check throws directly with
    // that id's resource name.
    int id = R.id.item_tv;
    ShapeTextView itemTv  = ViewBindings.findChildViewById(rootView, id);
    if (itemTv  == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; any other root class throws
    // ClassCastException here after the child was found.
    return new MemberFlexItemBinding((LinearLayout) rootView , itemTv);
  }
}
