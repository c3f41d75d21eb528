/*
 * Binds a membership-detail layout to a MemberInfo. The constructor takes every view from a slot
 * array built by mapBindings, gives five click regions ClickCallback listeners, and invalidates
 * itself so the first pass wires them. Shared state is the mDirtyFlags bit mask: 0x1 when the
 * firstStatus LiveData changes, 0x2 for secondStatus, 0x4 when setMember runs, and 0x8 from
 * invalidateAll. executeBindings takes and clears that mask under the lock, reads both status
 * values, and refreshes only the icons and backgrounds whose bits are set. Clicks come back
 * through _internalCallbackOnClick, which calls selectType or selectDuration on the current
 * member.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.ui.click.ClickCallback;

public class MemberActivityBinding extends ActivityMemberDetailBinding implements ClickCallback.ClickHandler {

    /**
     * Null because this layout maps no included layouts into the slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 49 of the bindings array. Slots 0 to 10 hold the views this
     * class binds and un-tags directly.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Selection icon driven by secondStatus == 1.
     */
    @NonNull
    public final android.widget.ImageView mboundView10;
    /**
     * Selection icon driven by secondStatus == 0.
     */
    @NonNull
    public final android.widget.ImageView mboundView8;
    /**
     * Guarded by synchronized(this). It starts with all bits set, but the constructor's
     * invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is fixed: the constructor casts bindings[n] by these numbers, so
        // changing an entry needs the matching cast to change too.
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.banner_image, 11);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_bg, 12);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_info_lay, 13);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_tab_recycler, 14);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_group, 15);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_bg, 16);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_iv, 17);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_title, 18);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_content, 19);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_group1, 20);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_time_HH, 21);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_time_separator1, 22);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_time_DD, 23);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_time_separator2, 24);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_time_SS, 25);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_end, 26);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_group2, 27);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_time, 28);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_discount_end1, 29);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_unit1, 30);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_price1, 31);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_original_price, 32);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_name1, 33);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_unit2, 34);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_price2, 35);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_original_price2, 36);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_name2, 37);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_unit3, 38);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_price3, 39);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_type_name3, 40);
        sViewsWithIds.put(com.alex.gromore.R.id.line, 41);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.pay_tv, 42);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_service_title, 43);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_service_content, 44);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_user_agreement, 45);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_privacy_policy, 46);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.member_img, 47);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.toolbar, 48);
        sViewsWithIds.put(com.xcs.ttwallpaper.R.id.iv_back, 49);
    }

    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: 23 is id 1
     * (clTop), 21 is id 2 (clMiddle), 20 is id 3 (clBottom), 19 is id 4 (llTop) and 22 is id 5
     * (llBottom).
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback22;
    @Nullable
    public final android.view.View.OnClickListener mCallback23;

    public MemberActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the slot count, covering indices 0 to 49, the highest index used in sViewsWithIds
        // and the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    public MemberActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots, local field ids 0 and 1, used by
        // updateLiveDataRegistration and onFieldChange. The casts must follow the parent
        // constructor's parameter order.
        super(bindingComponent, root, 2
                , (com.zhpan.bannerview.BannerViewPager) bindings[11]
                , (android.widget.ImageView) bindings[49]
                , (android.view.View) bindings[41]
                , (com.hjq.shape.view.ShapeView) bindings[12]
                , (com.hjq.shape.view.ShapeView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[29]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[20]
                , (androidx.constraintlayout.widget.Group) bindings[27]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[25]
                , (com.hjq.shape.view.ShapeTextView) bindings[18]
                , (com.airbnb.lottie.LottieAnimationView) bindings[47]
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[43]
                , (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[45]
                , (com.hjq.shape.view.ShapeTextView) bindings[42]
                , (androidx.appcompat.widget.Toolbar) bindings[48]
                );
        // Clears the tags mapBindings used to locate these views, once they have been captured.
        this.llBottom.setTag(null);
        this.llTop.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.clBottom.setTag(null);
        this.clMiddle.setTag(null);
        this.clTop.setTag(null);
        this.ivIcon1.setTag(null);
        this.ivIcon2.setTag(null);
        this.ivIcon3.setTag(null);
        // Links this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback19 = new ClickCallback(this, 4);
        mCallback20 = new ClickCallback(this, 3);
        mCallback21 = new ClickCallback(this, 2);
        mCallback22 = new ClickCallback(this, 5);
        mCallback23 = new ClickCallback(this, 1);
        // Sets 0x8, which both the 0xd and 0xe masks contain, so the first executeBindings
        // attaches the listeners and also computes both status groups.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the mask under the lock means bits set while binding runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatus = 0;
        boolean memberSelectFirst2 = false;
        boolean memberSelectFirst1 = false;
        // mMember is read once, so the whole pass uses one consistent member even if setMember
        // runs meanwhile.
        member.MemberInfo memberPojoLogicMemberMemberInfo = mMember;
        boolean memberSelectSecond = false;
        boolean memberSelectSecond0 = false;
        boolean memberSelectFirst0 = false;
        int androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatus = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> memberFirstStatusAndroidxLifecycleMutableLiveDataJavaLangInteger = null;
        androidx.lifecycle.LiveData<java.lang.Integer> memberSecondStatusAndroidxLifecycleMutableLiveDataJavaLangInteger = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatusMemberFirstStatusInt1 = null;
        java.lang.Integer androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatusMemberSecondStatusInt0 = null;

        // 0xf is true for any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 together: firstStatus changed, member replaced or full
            // invalidate. A change only to secondStatus (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (memberPojoLogicMemberMemberInfo != null) {
                        // read member.firstStatus
                        memberFirstStatusAndroidxLifecycleMutableLiveDataJavaLangInteger = memberPojoLogicMemberMemberInfo.getFirstStatus();
                    }
                    // Moves observer slot 0 onto the current LiveData, or drops it when that is
                    // null, so later value changes arrive as onFieldChange(0, ...).
                    updateLiveDataRegistration(0, memberFirstStatusAndroidxLifecycleMutableLiveDataJavaLangInteger);


                    // A null member, LiveData or value leaves the Integer null, and safeUnbox
                    // turns that into 0, so option 0 shows as selected. For example, value 2 makes
                    // only memberSelectFirst2 true, and value 5 makes all three false.
                    if (memberFirstStatusAndroidxLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read member.firstStatus.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatusMemberFirstStatusInt1 = memberFirstStatusAndroidxLifecycleMutableLiveDataJavaLangInteger.getValue();
                    }

                // read ViewDataBinding.safeUnbox(member.firstStatus.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatus = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatusMemberFirstStatusInt1);


                // read (ViewDataBinding.safeUnbox(member.firstStatus.getValue())) == (1)
                memberSelectFirst1 = (androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatus) == (1);
                // read (ViewDataBinding.safeUnbox(member.firstStatus.getValue())) == (0)
                memberSelectFirst0 = (androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatus) == (0);
                // read (ViewDataBinding.safeUnbox(member.firstStatus.getValue())) == (2)
                memberSelectFirst2 = (androidxDatabindingViewDataBindingSafeUnboxMemberFirstStatus) == (2);
            }
            // 0xe is 0x2, 0x4 and 0x8 together: secondStatus changed, member replaced or full
            // invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (memberPojoLogicMemberMemberInfo != null) {
                        // read member.secondStatus
                        memberSecondStatusAndroidxLifecycleMutableLiveDataJavaLangInteger = memberPojoLogicMemberMemberInfo.getSecondStatus();
                    }
                    // Observer slot 1 follows secondStatus in the same way slot 0 follows
                    // firstStatus.
                    updateLiveDataRegistration(1, memberSecondStatusAndroidxLifecycleMutableLiveDataJavaLangInteger);


                    // As with firstStatus, null becomes 0, which selects mboundView8. Only 1
                    // selects mboundView10; any other value selects neither.
                    if (memberSecondStatusAndroidxLifecycleMutableLiveDataJavaLangInteger != null) {
                        // read member.secondStatus.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatusMemberSecondStatusInt0 = memberSecondStatusAndroidxLifecycleMutableLiveDataJavaLangInteger.getValue();
                    }

                // read ViewDataBinding.safeUnbox(member.secondStatus.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatus = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatusMemberSecondStatusInt0);


                // read (ViewDataBinding.safeUnbox(member.secondStatus.getValue())) == (1)
                memberSelectSecond = (androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatus) == (1);
                // read (ViewDataBinding.safeUnbox(member.secondStatus.getValue())) == (0)
                memberSelectSecond0 = (androidxDatabindingViewDataBindingSafeUnboxMemberSecondStatus) == (0);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapters.setSelectIcon(this.mboundView10, memberSelectSecond);
            BindingAdapters.setSelectIcon(this.mboundView8, memberSelectSecond0);
        }
        // Listeners never change, so they are attached only on the full-invalidate bit.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llBottom.setOnClickListener(mCallback22);
            this.llTop.setOnClickListener(mCallback19);
            this.clBottom.setOnClickListener(mCallback20);
            this.clMiddle.setOnClickListener(mCallback21);
            this.clTop.setOnClickListener(mCallback23);
        }
        // Status 0, 1 and 2 map to top, middle and bottom: each region's icon and background show
        // selected only for its own value.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.setSelectIcon(this.ivIcon1, memberSelectFirst0);
            BindingAdapters.setSelectIcon(this.ivIcon2, memberSelectFirst1);
            BindingAdapters.setSelectIcon(this.ivIcon3, memberSelectFirst2);
            BindingAdapters.setSelectMemberBackground(this.clTop, memberSelectFirst0);
            BindingAdapters.setSelectMemberBackground(this.clMiddle, memberSelectFirst1);
            BindingAdapters.setSelectMemberBackground(this.clBottom, memberSelectFirst2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        member.MemberInfo memberPojoLogicMemberMemberInfo = mMember;
        // member != null
        boolean memberPojoLogicMemberMemberInfoJavaLangObjectNull = false;

        // sourceId is the number given to each ClickCallback in the constructor. Ids 1 to 3 pick a
        // type and ids 4 and 5 pick a duration.
        switch(sourceId) {
            // clTop selects type 0.
            case 1: {
                // member != null
                memberPojoLogicMemberMemberInfoJavaLangObjectNull = (memberPojoLogicMemberMemberInfo) != (null);
                // With no member set, a click does nothing.
                if (memberPojoLogicMemberMemberInfoJavaLangObjectNull) {



                    memberPojoLogicMemberMemberInfo.selectType(0);
                }
                break;
            }
            // llTop selects duration 0.
            case 4: {
                // member != null
                memberPojoLogicMemberMemberInfoJavaLangObjectNull = (memberPojoLogicMemberMemberInfo) != (null);
                if (memberPojoLogicMemberMemberInfoJavaLangObjectNull) {



                    memberPojoLogicMemberMemberInfo.selectDuration(0);
                }
                break;
            }
            // llBottom selects duration 1.
            case 5: {
                // member != null
                memberPojoLogicMemberMemberInfoJavaLangObjectNull = (memberPojoLogicMemberMemberInfo) != (null);
                if (memberPojoLogicMemberMemberInfoJavaLangObjectNull) {



                    memberPojoLogicMemberMemberInfo.selectDuration(1);
                }
                break;
            }
            // clBottom selects type 2.
            case 3: {
                // member != null
                memberPojoLogicMemberMemberInfoJavaLangObjectNull = (memberPojoLogicMemberMemberInfo) != (null);
                if (memberPojoLogicMemberMemberInfoJavaLangObjectNull) {



                    memberPojoLogicMemberMemberInfo.selectType(2);
                }
                break;
            }
            // clMiddle selects type 1.
            case 2: {
                // member != null
                memberPojoLogicMemberMemberInfoJavaLangObjectNull = (memberPojoLogicMemberMemberInfo) != (null);
                if (memberPojoLogicMemberMemberInfoJavaLangObjectNull) {



                    memberPojoLogicMemberMemberInfo.selectType(1);
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including between construction and the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x8 falls under every mask in executeBindings, so the
                // next pass recomputes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setMember(@Nullable member.MemberInfo Member) {
        // The field is written outside the lock; only the dirty bit 0x4 is set under it.
        this.mMember = Member;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 4 that setVariable accepts for the member.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slots passed to updateLiveDataRegistration: 0 for firstStatus,
        // 1 for secondStatus. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeSecondState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstState(androidx.lifecycle.MutableLiveData<java.lang.Integer> MapLogicMemberInfoFirstStatus, int fieldId) {
        // Only fieldId 0, a change of the LiveData value itself, marks 0x1. Returning true asks
        // the base class to rebind; other ids return false and leave the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondState(androidx.lifecycle.MutableLiveData<java.lang.Integer> MapLogicMemberInfoSecondStatus, int fieldId) {
        // Same rule as onChangeFirstState, marking 0x2 so only the second-status icons refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted, and a value of another type fails the cast with
        // ClassCastException. Any other id returns false without touching state.
        if (4 == variableId) {
            setMember((member.MemberInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
