/*
 * Binds the six required child views of activity_permission_manage to final fields of one object:
 * an image view, a RecyclerView, a StateLayout, a Toolbar and two text views. Both inflate
 * overloads inflate the layout without attaching it and then call bind. bind resolves the views in
 * declaration order and throws on the first one it cannot find. The class sets no adapter,
 * listener or text; it only hands the found views to its caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.xcs.ttwallpaper.R;

public final class PermissionManageBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivBack;

  /**
   * Stored exactly as found. No adapter is set here, so the caller must supply one before the list
   * can show items.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGotoSystemSetting;

  @NonNull
  public final TextView tvTitle;

  public PermissionManageBinding2(@NonNull ConstraintLayout root, @NonNull ImageView ivBack,
      @NonNull RecyclerView recycler, @NonNull StateLayout stateLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvGotoSystemSetting, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvGotoSystemSetting = tvGotoSystemSetting;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionManageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params during inflation. Attaching is done separately
   * with addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static PermissionManageBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionManageBinding2 bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null. Control then skips the constructor
    // call and reaches the exception with id still naming the failed lookup.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_goto_system_setting;
      TextView tvGotoSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSystemSetting == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        // Reached only if the five earlier lookups all succeeded. If tv_title alone is missing,
        // the message names tv_title.
        break missingId;
      }

      // The cast assumes the root of activity_permission_manage is a ConstraintLayout; any other
      // root type throws ClassCastException.
      return new PermissionManageBinding2((ConstraintLayout) rootView, ivBack, recycler,
          stateLayout, toolbar, tvGotoSystemSetting, tvTitle);
    }
    // getResourceName gives the entry name for id, which is included in the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
