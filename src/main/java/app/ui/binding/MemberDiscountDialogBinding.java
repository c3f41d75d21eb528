/*
 * Data-binding class for the member discount dialog that switches two icons' images and two views'
 * visibility on a single Boolean member flag. Setting the flag or calling invalidateAll marks bits
 * in dirtyFlags and schedules a rebind; executeBindings later takes a snapshot of those bits,
 * clears them, and applies the view changes when either bit was set. View references come from
 * mapBindings, which fills a 24-slot array from binding tags and the id table built in the static
 * block, and the constructor hands most slots to the superclass. dirtyFlags is only read or
 * written inside synchronized blocks, which lets the flag be set from one thread while bindings
 * run on another.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public class MemberDiscountDialogBinding extends DialogMemberAdBinding {

    /**
     * Always null, so mapBindings treats the layout as having no included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the views array passed to the constructor; the slots here
     * run from 5 to 23.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a changed member flag and bit 2 marks a full invalidation; executeBindings acts
     * when either is set.
     */
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView watchAdIcon;

    /**
     * Stores the value, marks bit 1, notifies observers of property id 1 and asks the framework to
     * schedule executeBindings.
     */
    @Override
    public void setMemberFlag(@Nullable Boolean bool) {
        this.memberFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is still waiting for executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every pending bit with 2 rather than OR-ing it in; any bit set means
            // executeBindings will update all four views.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 1, the member flag, is accepted; any other id is rejected with false
        // and the value is ignored, while a non-Boolean value for id 1 throws ClassCastException.
        if (1 != variableId) {
            return false;
        }
        setMemberFlag((Boolean) value);
        return true;
    }

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        sIncludes = includedLayouts;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.dialog_bg, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.member_discount_content, 7);
        sViewsWithIds.put(R.id.member_discount_group1, 8);
        sViewsWithIds.put(R.id.member_discount_time_HH, 9);
        sViewsWithIds.put(R.id.member_time_separator1, 10);
        sViewsWithIds.put(R.id.member_discount_time_DD, 11);
        sViewsWithIds.put(R.id.member_time_separator2, 12);
        sViewsWithIds.put(R.id.member_discount_time_SS, 13);
        sViewsWithIds.put(R.id.member_discount_end, 14);
        sViewsWithIds.put(R.id.member_discount_group2, 15);
        sViewsWithIds.put(R.id.member_discount_time, 16);
        sViewsWithIds.put(R.id.member_discount_end1, 17);
        sViewsWithIds.put(R.id.dialog_member_btn, 18);
        sViewsWithIds.put(R.id.dialog_member_organic_price, 19);
        sViewsWithIds.put(R.id.dialog_member_price, 20);
        sViewsWithIds.put(R.id.dialog_member_name, 21);
        sViewsWithIds.put(R.id.dialog_member_btn1, 22);
        sViewsWithIds.put(R.id.dialog_ad_btn, 23);
    }

    public MemberDiscountDialogBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Collects 24 view references: slots 0 to 4 come from binding tags and the rest from
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 24, sIncludes, sViewsWithIds));
    }

    public MemberDiscountDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        super(dataBindingComponent, view, 0, (ShapeLinearLayout) views[23], (ShapeView) views[5], (ImageView) views[4], (ImageView) views[1], (ShapeConstraintLayout) views[18], (ShapeTextView) views[22], (ConstraintLayout) views[2], (TextView) views[21], (TextView) views[19], (TextView) views[20], (Guideline) views[6], (TextView) views[7], (TextView) views[14], (TextView) views[17], (Group) views[8], (Group) views[15], (TextView) views[16], (TextView) views[11], (TextView) views[9], (TextView) views[13], (TextView) views[10], (TextView) views[12]);
        // Starts with all bits set; invalidateAll below then narrows this to 2 and requests the
        // first binding pass.
        this.dirtyFlags = -1;
        // Clears the binding tags that mapBindings used to locate these views, which have no entry
        // in sViewsWithIds.
        this.iconLeft.setTag((Object) null);
        this.iconRight.setTag((Object) null);
        this.memberDiscountClosed.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        ImageView imageView = (ImageView) views[3];
        this.watchAdIcon = imageView;
        imageView.setTag((Object) null);
        // Ties this binding to the root view so it can be found from that view later.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        Drawable memberDrawable;
        Drawable watchAdDrawable;
        long extraFlags;
        long dirty;
        int closedVisibility;
        int leftVisibility;
        synchronized (this) {
            // Reads and clears the bits in one locked step, so a flag set during this pass marks
            // fresh bits and gets its own later pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.memberFlag;
        // Keeps only bits 1 and 2; for example, dirty 2 after construction gives 2 and still
        // updates the views.
        long flagDirty = dirty & 3;
        if (flagDirty != 0) {
            // A null flag unboxes to false and is treated as a non-member.
            boolean isMember = ViewDataBinding.safeUnbox(flag);
            if (flagDirty != 0) {
                if (isMember) {
                    dirty |= 8 | 32 | 128;
                    extraFlags = 512;
                } else {
                    dirty |= 4 | 16 | 64;
                    extraFlags = 256;
                }
                dirty |= extraFlags;
            }
            watchAdDrawable = AppCompatResources.getDrawable(this.watchAdIcon.getContext(), isMember ? R.drawable.icon_watch_ad1 : R.drawable.icon_watch_ad);
            memberDrawable = AppCompatResources.getDrawable(this.iconRight.getContext(), isMember ? R.drawable.img_dialog_member1 : R.drawable.img_dialog_member);
            // 8 is View.GONE and 0 is View.VISIBLE: a member hides iconLeft and shows
            // memberDiscountClosed, and a non-member gets the reverse, along with the non-1
            // drawable variants.
            leftVisibility = isMember ? 8 : 0;
            closedVisibility = isMember ? 0 : 8;
        } else {
            // These defaults are never applied, because the guard below fails whenever this branch
            // runs.
            watchAdDrawable = null;
            memberDrawable = null;
            closedVisibility = 0;
            leftVisibility = 0;
        }
        // Skips every view update when neither bit was set, leaving the views as the last pass
        // left them.
        if ((dirty & 3) != 0) {
            this.iconLeft.setVisibility(leftVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.iconRight, memberDrawable);
            this.memberDiscountClosed.setVisibility(closedVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.watchAdIcon, watchAdDrawable);
        }
    }
}
