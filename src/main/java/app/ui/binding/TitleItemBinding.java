/*
 * Data binding for an item with an icon and a title, driven by a PermissionTipModel stored in the
 * inherited mPermissionTip field. setTitleItem stores the model, marks it dirty and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the lock, then writes the
 * model's name and icon resource into the two views. The constructor clears the view tags, links
 * the root to this binding and ends with invalidateAll, so the first pass always updates the
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;

import app.binding.BindingAdapters;
import app.model.PermissionTipModel;

public class TitleItemBinding extends PermissionTipItemBinding {

    // region ViewDataBinding include

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // endregion

    // region ViewDataBinding layout

    @NonNull
    public final ShapeConstraintLayout root;

    // endregion

    public long dirtyFlags = -1L;

    /**
     * Maps the root's three bound views into an array, with root, image and text at indices 0 to
     * 2, and hands it to the array constructor.
     */
    public TitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean success = true;
        // Only variable id 2 is handled; any other id leaves the model untouched and returns
        // false.
        if (2 == variableId) {
            setTitleItem((PermissionTipModel) variable);

        } else {
            success = false;
        }
        return success;
    }

    @Override
    public void executeBindings() {

        long flexDirtyFlags;
        // Copying and clearing in one synchronized step means a bit set by setTitleItem after the
        // copy survives for the next pass instead of being lost.
        synchronized (this) {
            flexDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        String titleString = null;
        PermissionTipModel titleItem = null;
        int titleIcon = 0;

        titleItem = mPermissionTip;
        // Mask 3 covers bit 0x1 from setTitleItem and bit 0x2 from invalidateAll. For example,
        // after construction the flags are 2, and 2 & 3 = 2, so the views are filled.
        if ((flexDirtyFlags & 3) != 0) {

                // A null model leaves titleString null and titleIcon 0, and those values are still
                // written to the views below.
                if (titleItem != null) {

                        titleString = titleItem.getName();
                        titleIcon = titleItem.getIconRes();
                }
        }

        if ((flexDirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageRes(this.icon, titleIcon);
            TextViewBindingAdapter.setText(this.title, titleString);
        }
    }

    public void setTitleItem(@Nullable PermissionTipModel titleItem) {
        this.mPermissionTip = titleItem;
        synchronized(this) {
            // OR keeps any pending 0x2 bit set alongside the new 0x1 bit.
            dirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings, since the constructor
            // ends in invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending 0x1 bit. executeBindings still takes the same
                // update branch, because both bits fall inside mask 3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, so a field change never requests a rebind here.
        return false;
    }


    // region ViewDataBinding constructor

    public TitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );

        this.icon.setTag(null);
        this.title.setTag(null);

        this.root = (ShapeConstraintLayout) bindings[0];

        this.root.setTag(null);

        // Associates the root view with this binding instance.
        setRootTag(root);
        invalidateAll();
    }
    // endregion

    // region static ViewDataBinding items
    static {
        // There are no included layouts and no views looked up by id alone, so both tables stay
        // null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // endregion

}
