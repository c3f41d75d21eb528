/*
 * Binds a sex selection screen to a SexViewModel. Two option texts and a go text change color and
 * background according to the Integer in the view model's sex LiveData, and tapping an option
 * sends its value back through selectSex. Bits in mDirtyFlags record what changed: bit 1 for the
 * LiveData value, bit 2 for the view model and bit 4 for a full invalidation. Setters and change
 * callbacks set these bits and request a rebind, and executeBindings later reads them, clears them
 * and pushes new values to the views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.kwad.sdk.R;

import app.ui.click.ClickCallback;
import app.viewmodel.SexViewModel;

public class ActivitySexSelectBinding extends SexActivityBinding implements
        ClickCallback.ClickHandler {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expressions to slots 4 to 9 of the 10-slot
     * bindings array. Slots 0 to 3 are absent here and are filled for the root and the three texts
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with bit 4 before
     * the first pass.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final View.OnClickListener girlsClickListener;
    @Nullable
    public final View.OnClickListener boysClickListener;

    static {
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.sex_boys_iv, 5);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.sex_girls_iv, 6);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.toolbar, 7);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.iv_back, 8);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.jump_btn, 9);
    }

    public ActivitySexSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the array that the other constructor
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public ActivitySexSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding uses: only slot 0, for the sex
        // LiveData.
        super(bindingComponent, root, 1, (TextView) bindings[3], (ImageView) bindings[8], (ShapeTextView) bindings[9], (LottieAnimationView) bindings[5], (TextView) bindings[1], (LottieAnimationView) bindings[6], (TextView) bindings[2], (TextView) bindings[4], (Toolbar) bindings[7]);
        this.titleText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        setRootTag(root);
        // Source ids 2 and 1 come back to _internalCallbackOnClick. They equal the values passed to selectSex
        // there and tested in executeBindings.
        this.girlsClickListener = new ClickCallback(this, 2);
        this.boysClickListener = new ClickCallback(this, 1);
        // Sets bit 4 and schedules the first pass, which attaches the click listeners because they
        // are set only when bit 4 is pending.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock. A change that arrives while the views are
        // being updated sets fresh bits and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SexViewModel viewModel = this.model;
        long j = dirtyFlags & 7L;
        Integer isSelect = null;
        Drawable goBackground = null;
        int goTextColor = 0;
        int girlsTextColor;
        int boysTextColor;
        Drawable girlsBackground;
        Drawable boysBackground;
        if (j != 0) {
            LiveData sexLiveData;
            if (viewModel != null) {
                sexLiveData = viewModel.getSex();
            } else {
                sexLiveData = null;
            }
            // Slot 0 follows whichever LiveData the current view model returns, so replacing the
            // model moves observation to the new instance.
            updateLiveDataRegistration(0, sexLiveData);
            // safeUnbox turns a null value into 0, whether it comes from a missing view model or
            // an unset LiveData, so both render as nothing selected.
            int isSelectValue = ViewDataBinding.safeUnbox(sexLiveData != null ? (Integer) sexLiveData.getValue() : isSelect);
            // 2 selects the girls option, 1 the boys option, 0 means nothing is selected yet
            boolean isSelectGirls = isSelectValue == 2;
            boolean isSelectBoys = isSelectValue == 1;
            boolean hasSelection = isSelectValue != 0;
            if (j != 0) {
                if (isSelectGirls) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 2048L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (isSelectBoys) {
                    dirtyFlags |= 16L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 8L;
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 7L) != 0) {
                if (hasSelection) {
                    dirtyFlags |= 64L;
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 32L;
                    dirtyFlags |= 8192L;
                }
            }
            // Example: value 2 gives priceText black on sex_selected, subtitleText grey on
            // sex_unselect, and titleText black on sex_go_selected, because any nonzero value
            // counts as a selection. Value 0 leaves all three grey and unselected.
            girlsTextColor = isSelectGirls ? ViewDataBinding.getColorFromResource(this.priceText, com.alex.gromore.R.color.black)
                    : ViewDataBinding.getColorFromResource(this.priceText, com.xcs.ttwallpaper.R.color.grey_color2);
            girlsBackground = isSelectGirls
                    ? AppCompatResources.getDrawable(this.priceText.getContext(), com.xcs.ttwallpaper.R.drawable.sex_selected)
                    : AppCompatResources.getDrawable(this.priceText.getContext(), com.xcs.ttwallpaper.R.drawable.sex_unselect);
            boysTextColor = isSelectBoys ? ViewDataBinding.getColorFromResource(this.subtitleText, com.alex.gromore.R.color.black)
                    : ViewDataBinding.getColorFromResource(this.subtitleText, com.xcs.ttwallpaper.R.color.grey_color2);
            boysBackground = isSelectBoys
                    ? AppCompatResources.getDrawable(this.subtitleText.getContext(), com.xcs.ttwallpaper.R.drawable.sex_selected)
                    : AppCompatResources.getDrawable(this.subtitleText.getContext(), com.xcs.ttwallpaper.R.drawable.sex_unselect);
            goTextColor = hasSelection ? ViewDataBinding.getColorFromResource(this.titleText, com.alex.gromore.R.color.black)
                    : ViewDataBinding.getColorFromResource(this.titleText, com.xcs.ttwallpaper.R.color.grey_color2);
            goBackground = AppCompatResources.getDrawable(this.titleText.getContext(),
                    hasSelection ? com.xcs.ttwallpaper.R.drawable.sex_go_selected
                    : com.xcs.ttwallpaper.R.drawable.sex_go_unselect);
        } else {
            // These defaults are never applied, because the writes below use the same 7 mask and
            // are skipped when it is zero.
            girlsBackground = null;
            boysBackground = null;
            girlsTextColor = 0;
            boysTextColor = 0;
        }
        if ((7L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.titleText, goBackground);
            this.titleText.setTextColor(goTextColor);
            ViewBindingAdapter.setBackground(this.subtitleText, boysBackground);
            this.subtitleText.setTextColor(boysTextColor);
            ViewBindingAdapter.setBackground(this.priceText, girlsBackground);
            this.priceText.setTextColor(girlsTextColor);
        }
        // The listeners do not depend on the value, so they are attached on a full invalidation
        // and not on each LiveData change.
        if ((dirtyFlags & 4L) != 0) {
            this.subtitleText.setOnClickListener(this.boysClickListener);
            this.priceText.setOnClickListener(this.girlsClickListener);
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
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 1 only for fieldId 0 and returns true so that a rebind is requested. Other field
     * ids are ignored.
     */
    public final boolean onChangeLiveData(MutableLiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SexViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so a generic caller can tell that this layout has no
        // such variable.
        if (4 == variableId) {
            setViewModel((SexViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SexViewModel viewModel;
        switch (sourceId) {
            case 1:
                viewModel = this.model;
                if (viewModel != null) {
                    viewModel.selectSex(1);
                }
                break;
            case 2:
                viewModel = this.model;
                if (viewModel != null) {
                    viewModel.selectSex(2);
                }
                break;
        }
    }
}
