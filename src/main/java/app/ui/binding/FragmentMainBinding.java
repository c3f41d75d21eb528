/*
 * Data binding for the main screen that switches four tab indicators between an animation and a
 * static icon according to an Integer position. At construction, mapBindings collects 20 views
 * into an array, using sViewsWithIds for indexes 9 to 19. The constructor hands those views to the
 * parent binding, clears the tags on the bound views and marks everything dirty. setPosition or
 * setVariable records the position and sets a dirty bit. Then executeBindings takes a snapshot of
 * the bits, clears them and writes the visibility of all eight indicator views whenever a bit is
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xcs.ttwallpaper.R;

public class FragmentMainBinding extends ActivityHomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array; slots 0 to 8 are absent
        // because they are views with binding expressions, found through their layout tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPayFailed, 9);
        sViewsWithIds.put(R.id.home_container, 10);
        sViewsWithIds.put(R.id.bottomView, 11);
        sViewsWithIds.put(R.id.tv_font, 12);
        sViewsWithIds.put(R.id.tv_wallpaper, 13);
        sViewsWithIds.put(R.id.tv_widget, 14);
        sViewsWithIds.put(R.id.tv_mine, 15);
        sViewsWithIds.put(R.id.fontView, 16);
        sViewsWithIds.put(R.id.wallpaperView, 17);
        sViewsWithIds.put(R.id.widgetView, 18);
        sViewsWithIds.put(R.id.mineView, 19);
    }
    @NonNull
    public final ConstraintLayout mRoot;

    public FragmentMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, covering slots 0 to 19; a slot stays null when
        // mapBindings finds no view for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragmentMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on is the count of observable fields the binding tracks, which agrees with
        // onFieldChange ignoring every change; slot 9 is an included layout, wrapped with
        // PayFailedBinding.bind only when that view exists.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (android.view.View) bindings[16]
            , (com.jalrotro.richway.ui.view.CustomViewGroup) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , bindings[9] != null ? PayFailedBinding.bind((android.view.View) bindings[9]) : null
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // The tags were needed only so mapBindings could locate these views, so they are cleared
        // before the views are used.
        this.lottieView1.setTag(null);
        this.imageView1.setTag(null);
        this.lottieView2.setTag(null);
        this.imageView2.setTag(null);
        this.lottieView3.setTag(null);
        this.imageView3.setTag(null);
        this.lottieView4.setTag(null);
        this.imageView4.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding on the root view so that it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the bits under the same lock that the setters and executeBindings use, so a
            // change made on another thread is not missed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, meaning a full rebind; this replaces the all-ones starting
                // value of mDirtyFlags, because the constructor ends with this call, so
                // executeBindings sees 0x2 and redraws every indicator.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so no change in one ever marks this binding dirty.
        return false;
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x1 marks a new position; executeBindings treats bits 0x1 and 0x2 the same, so
            // either one triggers a full visibility pass.
            mDirtyFlags |= 0x1L;
        }
        // 3 is the same variable id that setVariable accepts for position, so listeners of that id
        // hear about the change.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id leaves the binding untouched and returns
        // false, and a non-Integer value for id 3 throws ClassCastException at the cast.
        if (3 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means that a setPosition arriving during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = this.mPosition;
        int lottieView1Visibility = 0;
        int imageView1Visibility = 0;
        int lottieView2Visibility = 0;
        int imageView2Visibility = 0;
        int lottieView3Visibility = 0;
        int imageView3Visibility = 0;
        int lottieView4Visibility = 0;
        int imageView4Visibility = 0;

        // The mask 0x3 covers both the position bit and the full-rebind bit; with neither set, no
        // visibility is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null position into 0, so a missing position selects the third
            // pair; an out-of-range value such as 5 selects none, leaving every animation
            // INVISIBLE and every icon VISIBLE.
            int safePosition = ViewDataBinding.safeUnbox(position);
            boolean isPosition1 = safePosition == 1;
            boolean isPosition3 = safePosition == 3;
            boolean isPosition0 = safePosition == 0;
            boolean isPosition2 = safePosition == 2;
		if((dirtyFlags & 0x3L) != 0) {
			if(isPosition1) {
				dirtyFlags |= 0x20L;
				dirtyFlags |= 0x8000L;
			}
			else {
				dirtyFlags |= 0x10L;
				dirtyFlags |= 0x4000L;
			}
		}
		if((dirtyFlags & 0x3L) != 0) {
			if(isPosition3) {
				dirtyFlags |= 0x8L;
				dirtyFlags |= 0x800L;
			}
			else {
				dirtyFlags |= 0x4L;
				dirtyFlags |= 0x400L;
			}
		}
		if((dirtyFlags & 0x3L) != 0) {
			if(isPosition0) {
				dirtyFlags |= 0x80L;
				dirtyFlags |= 0x200L;
			}
			else {
				dirtyFlags |= 0x40L;
				dirtyFlags |= 0x100L;
			}
		}
		if((dirtyFlags & 0x3L) != 0) {
			if(isPosition2) {
				dirtyFlags |= 0x2000L;
				dirtyFlags |= 0x20000L;
			}
			else {
				dirtyFlags |= 0x1000L;
				dirtyFlags |= 0x10000L;
			}
		}
            // the selected tab shows its animation and hides its icon
            lottieView1Visibility = isPosition1 ? View.VISIBLE : View.INVISIBLE;
            imageView1Visibility = isPosition1 ? View.GONE : View.VISIBLE;
            // Positions map to pairs out of order: 1 to pair 1, 3 to pair 2, 0 to pair 3 and 2 to
            // pair 4; for example, position 3 makes lottieView2 VISIBLE and imageView2 GONE.
            lottieView2Visibility = isPosition3 ? View.VISIBLE : View.INVISIBLE;
            imageView2Visibility = isPosition3 ? View.GONE : View.VISIBLE;
            lottieView3Visibility = isPosition0 ? View.VISIBLE : View.INVISIBLE;
            imageView3Visibility = isPosition0 ? View.GONE : View.VISIBLE;
            lottieView4Visibility = isPosition2 ? View.VISIBLE : View.INVISIBLE;
            imageView4Visibility = isPosition2 ? View.GONE : View.VISIBLE;
        }
        // All eight views are written together on every pass, so the pair selected earlier is
        // reset whenever the position changes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.lottieView1.setVisibility(lottieView1Visibility);
            this.imageView1.setVisibility(imageView1Visibility);
            this.lottieView2.setVisibility(lottieView2Visibility);
            this.imageView2.setVisibility(imageView2Visibility);
            this.lottieView3.setVisibility(lottieView3Visibility);
            this.imageView3.setVisibility(imageView3Visibility);
            this.lottieView4.setVisibility(lottieView4Visibility);
            this.imageView4.setVisibility(imageView4Visibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
