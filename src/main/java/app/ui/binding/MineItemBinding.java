/*
 * Data-binding implementation for a list row that shows an icon, a name and a red-dot indicator
 * taken from a model. mDirtyFlags is a bit set guarded by synchronizing on this: setModel sets bit
 * 1 and invalidateAll sets bit 2. executeBindings takes a snapshot of the flags, clears them, and
 * pushes the model values to the views when either bit is set. The views arrive as an array of
 * four from mapBindings.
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

import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.net.old.model.MineModel;

public class MineItemBinding extends MineOtherBinding {
    /**
     * Both are null: there are no included layouts and no extra id-only views for mapBindings to
     * record.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags;

    public MineItemBinding(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // The next constructor casts each array slot to a fixed type, so slots 0 to 3 must hold a
        // ConstraintLayout, ImageView, TextView and ShapeView, in the order cast there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public MineItemBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[1]
                , (ShapeView) bindings[3]
                , (TextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.getRoot.setTag(null);
        this.image.setTag(null);
        this.shape.setTag(null);
        this.textView14.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the -1 with 2 and schedules the first bind, so the views get
        // values once even before any model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, so callers know it was not
        // handled.
        if (2 == variableId) {
            setModel((MineModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable final MineModel Model) {
        this.mMine = Model;
        synchronized (this) {
            // OR keeps any bit already pending, such as the invalidate bit, so a model change
            // never cancels a pending full rebind.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made while binding set fresh bits and lead to
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final MineModel Model = mMine;
        int mineIcon = 0;
        int isShowRedPointViewGONE = 0;
        String mineName = null;
        // Mask 3 covers the model bit (1) and the invalidate bit (2). For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the model is read.
        final long modelDirtyFlags = dirtyFlags & 3;
        boolean isShowRedPoint = false;
        if (modelDirtyFlags != 0) {
            // A null model leaves the defaults: icon 0, name null and the red point hidden with
            // GONE.
            if (Model != null) {
                // read model.icon
                mineIcon = Model.getIcon();
                // read model.name
                mineName = Model.getName();
                // read model.showRedPoint
                isShowRedPoint = Model.isShowRedPoint();
            }
            if ((modelDirtyFlags) != 0) {
                dirtyFlags |= isShowRedPoint ? 8L : 4L;
            }
            // read model.showRedPoint ? View.VISIBLE : View.GONE
            isShowRedPointViewGONE = isShowRedPoint ? View.VISIBLE
                    : View.GONE;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setImageRes(this.image, mineIcon);
            this.shape.setVisibility(isShowRedPointViewGONE);
            TextViewBindingAdapter.setText(this.textView14, mineName);
        }
    }
}
