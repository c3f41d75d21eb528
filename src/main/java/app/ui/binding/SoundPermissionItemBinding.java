/*
 * Binds a sound permission model into a clickable row made of an icon, a loading animation and a
 * title. setModel registers the model in observable slot 0, stores it, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. A whole-model notification from the observed
 * model also sets 0x1. executeBindings takes and clears the flags under the lock. It derives the
 * icon resource, the animation's visibility, the row's clickability and the title's text and
 * color. It then applies them when bit 0x1 or 0x2 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.databinding.ViewDataBinding;

public class SoundPermissionItemBinding extends SoundCheckDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps this id to binding slot 4, so mapBindings finds that view by id instead of by a
        // binding tag.
        sViewsWithIds.put(R.id.checked, 4);
    }
    /**
     * All bits start set; the constructor's invalidateAll then replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    public SoundPermissionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled: indices 0 to 3 come from binding tags, and index 4 comes from the
        // id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SoundPermissionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives this binding one observable slot, which setModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags read by mapBindings. The view found in slot 4 by id is not
        // touched here.
        this.rightImage.setTag(null);
        this.rootLayout.setTag(null);
        this.animationView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment discards any pending 0x1, but 0x2 still passes the 0x3 mask, so a
                // full rebind follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; other ids return false.
        if (2 == variableId) {
            setModel((com.jalrotro.richway.sound.model.SoundPermissionModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setModel(@Nullable com.jalrotro.richway.sound.model.SoundPermissionModel Model) {
        // Moves slot 0's change listener from the previous model to this one, and removes it when
        // Model is null. After this, the model's notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mSoundPermissionModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.jalrotro.richway.sound.model.SoundPermissionModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class that the change needs a rebind, which it then schedules.
     */
    public final boolean onChangeModel(com.jalrotro.richway.sound.model.SoundPermissionModel Model, int fieldId) {
        // only a change of the whole model triggers a rebind
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so changes made during the pass
            // are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model.getIconRes()
        int modelIconRes = 0;
        // model.isLoading()
        boolean modelLoading = false;
        // model.getName()
        java.lang.String modelName = null;
        // modelLoading ? View.VISIBLE : View.GONE
        int animationViewVISIBLEViewGONE = 0;
        // clickable until authorized
        boolean rootLayoutBoolean = false;
        // modelAuthorize ? grey_color11 : black
        int titleTextColor = 0;
        // model.isAuthorize()
        boolean modelAuthorize = false;
        // model
        com.jalrotro.richway.sound.model.SoundPermissionModel model = mSoundPermissionModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model, the icon resource is 0, loading and authorized are false and
                // the name is null. The animation is then hidden, the row is clickable and the
                // title uses black.
                if (model != null) {
                    // read model.iconRes
                    modelIconRes = model.getIconRes();
                    // read model.loading
                    modelLoading = model.isLoading();
                    // read model.name
                    modelName = model.getName();
                    // read model.authorize
                    modelAuthorize = model.isAuthorize();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if((dirtyFlags & 0x3L) != 0) {
                        // The loading and authorization branch bits are set only on the local
                        // copy.
                        dirtyFlags |= modelAuthorize ? 0x20L : 0x10L;
                }
                    // read modelLoading ? View.VISIBLE : View.GONE
                    animationViewVISIBLEViewGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read !modelAuthorize
                    rootLayoutBoolean = !(modelAuthorize);
                // read modelAuthorize ? grey_color11 : black
                titleTextColor = getColorFromResource(titleText, ((modelAuthorize) ? (com.xcs.ttwallpaper.R.color.grey_color11) : (com.alex.gromore.R.color.black)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both the icon resource and the color filter are applied by app-level binding
            // adapters, and the filter depends on the authorization state.
            app.binding.BindingAdapters.setImageRes(this.rightImage, modelIconRes);
            app.binding.BindingAdapters.setPermissionImgColorFilter(this.rightImage, modelAuthorize);
            this.rootLayout.setClickable(rootLayoutBoolean);
            // The animation is VISIBLE only while loading and GONE otherwise, so it takes no space
            // when idle.
            this.animationView.setVisibility(animationViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelName);
            this.titleText.setTextColor(titleTextColor);
        }
    }
}
