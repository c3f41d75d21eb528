/*
 * Abstract data-binding base for the permission tip list item, exposing the icon and title views
 * and a bindable model field. Each inflate overload either supplies DataBindingUtil's default
 * component or takes one as an argument. It then delegates to ViewDataBinding.inflateInternal with
 * the item layout id. The bind overloads follow the same pattern through ViewDataBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.PermissionTipModel;

import com.xcs.ttwallpaper.R;

public abstract class PermissionTipItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @Bindable
    public PermissionTipModel mPermissionTip;

    public PermissionTipItemBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final ImageView icon, final TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static PermissionTipItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Passing the default component makes this overload behave the same as the deprecated one
        // called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionTipItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        return ViewDataBinding.<PermissionTipItemBinding>inflateInternal(inflater, R.layout.item_dialog_permission_tip, root, attachToRoot, component);
    }

    @NonNull
    public static PermissionTipItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionTipItemBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final Object component) {
        // No parent is given, so the inflated layout is left unattached.
        return ViewDataBinding.<PermissionTipItemBinding>inflateInternal(inflater, R.layout.item_dialog_permission_tip, null, false, component);
    }

    public static PermissionTipItemBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionTipItemBinding bind(@NonNull final View view,
            @Nullable final Object component) {
        // The cast relies on the view having been inflated from this same layout, whose id is
        // passed to bind.
        return (PermissionTipItemBinding) bind(component, view, R.layout.item_dialog_permission_tip);
    }
}
