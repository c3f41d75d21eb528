/*
 * Binds a question group's number, title and expanded state into a row holding an icon, two
 * TextViews and a container. setGroup stores the group, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object
 * lock. It then reads the group and writes its values to the views whenever either bit is set. The
 * group is not registered as an observable, so changes made inside it appear only after setGroup
 * or invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.xcs.ttwallpaper.R;

public class QuestionGroupItemBinding2 extends CommonQuestionTitleBinding {

    /**
     * A null value here means the layout has no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null value means no views are found by id alone; every bound view is located through its
     * binding tag.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * The initial -1 marks everything dirty until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    public long dirtyFlags = -1L;

    public QuestionGroupItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the views' binding tags. Slot 0 is the
        // container, slots 1 and 2 are the texts, and slot 3 is the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public QuestionGroupItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields, which is consistent with onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views. setRootTag then links the
        // binding to the root view.
        this.icon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so the views show the initial null-group state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so any pending 0x1 is replaced. Because 0x2 alone still
                // passes the 0x3 mask, every value is rebound anyway.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the initial -1, counts as a pending binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false so the caller knows this
        // binding did not take it.
        if (2 == variableId) {
            setGroup((com.jalrotro.richway.net.old.model.CommonQuestionGroup) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * The group is not observed: only this call, or invalidateAll, updates the views.
     * notifyPropertyChanged(2) informs listeners of variable 2.
     */
    public void setGroup(@Nullable com.jalrotro.richway.net.old.model.CommonQuestionGroup Group) {
        this.mCommonQuestionGroup = Group;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered through updateRegistration here, so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock, so a setGroup that runs during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // group.getTitle()
        java.lang.String group_title = null;
        // group.getItemExpand()
        boolean itemExpanded = false;
        // group
        com.jalrotro.richway.net.old.model.CommonQuestionGroup group = mCommonQuestionGroup;
        // group.getNumber()
        java.lang.String group_number = null;
        // itemExpanded ? icon_arrow_up : go_icon2
        android.graphics.drawable.Drawable iconExpandDrawable = null;



        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // group is read again.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null group, the texts stay null and itemExpanded stays false, so the icon
                // shows the collapsed go_icon2 drawable.
                if (group != null) {
                    // read group.getTitle()
                    group_title = group.getTitle();
                    // read group.getNumber()
                    group_number = group.getNumber();
                    // read group.getItemExpand()
                    itemExpanded = group.getItemExpand();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemExpanded) {
                        // The branch bits are set only on the local copy and are not checked again
                        // in this method.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read itemExpanded ? icon_arrow_up : go_icon2
                iconExpandDrawable = ((itemExpanded) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.icon_arrow_up)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), R.drawable.go_icon2)));
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconExpandDrawable);
            // The title view shows the group's number, and the content view shows its title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, group_number);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, group_title);
        }
    }
}
