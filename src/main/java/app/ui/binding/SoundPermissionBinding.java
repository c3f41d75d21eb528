/*
 * Binds one permission row to a SoundPermissionModel. A text shows the model's name, one image
 * shows its icon resource, and either a loading animation or a check or uncheck icon appears
 * depending on the loading and authorize flags. setModel stores the model, observes it at slot 0
 * and marks bit 1, and later changes reported by the model also mark bit 1 through onFieldChange.
 * executeBindings reads and clears the bits. If bit 1 or bit 2 (full invalidation) is set, it
 * rewrites all five view properties from the model in one pass.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrotro.richway.sound.model.SoundPermissionModel;
import com.xcs.ttwallpaper.R;

import app.binding.BindingAdapters;

public class SoundPermissionBinding extends ItemSoundRequestDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is used, because every slot of the 5-slot array is filled for a bound view whose
     * tag the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 1 marks a new or changed model and bit 2 a full invalidation. The constructor's
     * invalidateAll replaces the all-ones start value with 2.
     */
    public long mDirtyFlags = -1L;

    public SoundPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SoundPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (LottieAnimationView) bindings[4], (TextView) bindings[2]);
        this.imageFirst.setTag((Object) null);
        this.imageSecond.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.tipLot.setTag((Object) null);
        this.tipText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        Drawable imageDrawable1 = null;
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a model change during the pass sets
        // new bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SoundPermissionModel soundPermissionModel = this.mData;
        String modelName;
        int modelIconRes;
        int imageFirstVisibility = View.VISIBLE;
        int tipLotVisibility;
        long j = dirtyFlags & 3L;
        if (j != 0) {
            boolean modelIsLoading;
            boolean modelIsAuthorize;

            // A null model yields a null name, icon 0 and both flags false. The row then shows
            // imageFirst with ic_permission_un and hides the animation.
            if (soundPermissionModel != null) {
                modelIsLoading = soundPermissionModel.isLoading();
                modelName = soundPermissionModel.getName();
                modelIsAuthorize = soundPermissionModel.isAuthorize();
                modelIconRes = soundPermissionModel.getIconRes();
            } else {
                modelName = null;
                modelIconRes = 0;
                modelIsLoading = false;
                modelIsAuthorize = false;
            }
            if (j != 0) {
                if (modelIsLoading) {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 4L;
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3L) != 0) {
                if (modelIsAuthorize) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // The loading animation and the permission icon are shown alternately
            tipLotVisibility = modelIsLoading ? View.VISIBLE : View.GONE;
            // imageFirst stays visible unless loading.
            // For example, loading true gives lottieView VISIBLE and imageFirst GONE.
            if (modelIsLoading) {
                imageFirstVisibility = View.GONE;
            }
            // authorize true picks ic_permission_check and false picks ic_permission_un. The
            // drawable is set even while loading hides imageFirst.
            imageDrawable1 = AppCompatResources.getDrawable(this.imageFirst.getContext(), modelIsAuthorize ? R.drawable.ic_permission_check : R.drawable.ic_permission_un);
        } else {
            // These defaults are never applied, because the writes below share the 3 mask and are
            // skipped when it is zero.
            modelName = null;
            modelIconRes = 0;
            tipLotVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageFirst, imageDrawable1);
            this.imageFirst.setVisibility(imageFirstVisibility);
            // What an icon of 0 shows depends on BindingAdapters.setImageRes.
            BindingAdapters.setImageRes(this.imageSecond, modelIconRes);

            this.tipLot.setVisibility(tipLotVisibility);
            TextViewBindingAdapter.setText(this.tipText, modelName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone, which passes the 3 mask, so the next pass rewrites every view.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((SoundPermissionModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeModel(SoundPermissionModel model, int fieldId) {
        // Only fieldId 0 counts as a model change. Returning true lets the framework schedule the
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public void setModel(@Nullable SoundPermissionModel model) {
        // Registering at slot 0 moves observation from any previous model to this one, so only the
        // current model's changes mark bit 1.
        updateRegistration(0, model);
        this.mData = model;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Id 2 matches the one setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((SoundPermissionModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
