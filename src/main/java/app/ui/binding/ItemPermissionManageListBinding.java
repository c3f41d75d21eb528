/*
 * Declares the data-binding base for the item_permission_manage_list layout, with view fields for
 * a ConstraintLayout and two images. It also holds a PermissionManageModel that the layout binds
 * to. The class is abstract, and every inflate or bind overload gets its instance from
 * ViewDataBinding's inflateInternal or bind, keyed by that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotro.richway.mine.setting.PermissionManageModel;
import com.xcs.ttwallpaper.R;

public abstract class ItemPermissionManageListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivEnd;

  @Bindable
  public PermissionManageModel mModel;

  /**
   * The first three arguments go straight to ViewDataBinding; the view fields are stored only
   * after the superclass is set up.
   */
  public ItemPermissionManageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ImageView ivStart, ImageView ivEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivStart = ivStart;
    this.ivEnd = ivEnd;
  }

  @NonNull
  public static ItemPermissionManageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the returned binding's root stands alone until the caller adds
    // it somewhere.
    return ViewDataBinding.<ItemPermissionManageListBinding>inflateInternal(
        inflater, R.layout.item_permission_manage_list, null, false, bindingComponent);
  }

  @NonNull
  public static ItemPermissionManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPermissionManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Passes parent and attachToParent through unchanged; unlike the ViewBinding classes,
    // attaching is left to inflateInternal.
    return ViewDataBinding.<ItemPermissionManageListBinding>inflateInternal(
        inflater, R.layout.item_permission_manage_list, parent, attachToParent, bindingComponent);
  }

  public static ItemPermissionManageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPermissionManageListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding's bind resolves the binding for this view against the given layout id; the
    // result is cast to this abstract type.
    return (ItemPermissionManageListBinding) bind(bindingComponent, view, R.layout.item_permission_manage_list);
  }
}
