/*
 * Binds a title string to the text view of an item layout through data binding, tracking pending
 * work in the mDirtyFlags bit set. setTitle, reached directly or through setVariable with id 2,
 * stores the string and sets bit 0x1. invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings later pushes the stored text to nameView when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xcs.ttwallpaper.R;

public class ItemDeleteBinding extends MessageFriendInputBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Gives the view with id item_delete slot 2 of the three-slot array that mapBindings
        // fills; slot 2 becomes the ImageView passed to the superclass.
        viewIdMap.put(R.id.item_delete, 2);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock, so a setTitle that runs after the clear
        // leaves a bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputTextName = mInputText;

        // Example: after setTitle the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // applied; after invalidateAll, 0x2 & 0x3 also applies it.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, inputTextName);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout shapeLayout;

    public ItemDeleteBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public ItemDeleteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]);
        this.nameView.setTag(null);
        this.shapeLayout = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.shapeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mInputText = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
