/*
 * Concrete data binding for a permission list row: it copies a PermissionManageModel's icon and
 * name into the start image and the name text whenever a rebind runs. setModel and invalidateAll
 * set bits in dirtyFlags under the object's lock and request a rebind. executeBindings takes and
 * clears those bits, then applies the model if bit 0x1 or 0x2 was set. layoutRoot, ivStart and
 * mModel come from the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;

import com.jalrotro.richway.mine.setting.PermissionManageModel;
import com.xcs.ttwallpaper.R;

public class PermissionItemBinding extends ItemPermissionManageListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the iv_jump view id to binding slot 3, the slot the constructor passes to the
     * superclass as its last ImageView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_jump, 3);
        // viewId 类型ImageView
    }
    // dirty flags
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final TextView nameText;

    public PermissionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public PermissionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3]);
        this.layoutRoot.setTag(null);
        this.ivStart.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Starts with every binding dirty, so the first pass runs before any model is set and
        // writes icon 0 and a null name.
        this.invalidateAll();
    }

    /**
     * Marks all bindings as dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing a pending 0x1 bit with 0x2. The row still
            // rebinds fully because executeBindings tests both bits with one mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((PermissionManageModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable PermissionManageModel model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }


    /**
     * Executes pending data bindings if there are any local variable changes.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a setModel that lands mid-pass sets a
        // fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelName = null;
        PermissionManageModel model = this.mModel;
        // These defaults apply when the model is null, for example after setModel(null): the name
        // becomes null and the icon 0.
        int modelIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read model
            if (model != null) {
                // read model.name
                modelName = model.getName();
                modelIcon = model.getIcon();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageRes(this.ivStart, modelIcon);
            TextViewBindingAdapter.setText(this.nameText, modelName);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
