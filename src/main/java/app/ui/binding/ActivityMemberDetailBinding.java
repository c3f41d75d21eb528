/*
 * Holds typed references to the views of the activity_member_detail layout, plus a bindable
 * MemberInfo, so an activity can reach those views without doing its own lookups. The static
 * inflate and bind helpers give the layout resource to ViewDataBinding. Because this class is
 * abstract, what they return is a concrete subclass whose constructor call fills the fields. Six
 * fields are found by ID from the root inside the constructor, and the rest come from constructor
 * arguments. New member data reaches the layout through the abstract setMember, which the subclass
 * implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;

import member.MemberInfo;

public abstract class ActivityMemberDetailBinding extends ViewDataBinding {
  /**
   * Resolved by findViewById in the constructor rather than passed in. findViewById returns null
   * when the root has no view with this ID, so this field is non-null only if the layout contains
   * member_tab_recycler.
   */
  @NonNull
  public final RecyclerView memberTabRecycler;

  @NonNull
  public final TextView memberTypeOriginalPrice;

  @NonNull
  public final TextView memberTypeOriginalPrice2;

  @NonNull
  public final TextView memberUserAgreement;

  @NonNull
  public final TextView memberPrivacyPolicy;

  @NonNull
  public final TextView memberServiceContent;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeView shapeViewTop;

  @NonNull
  public final ShapeView shapeViewBottom;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final Group memberDiscountGroup;

  @NonNull
  public final Group memberDiscountGroup1;

  @NonNull
  public final Group memberDiscountGroup2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ShapeTextView btnAction;

  @NonNull
  public final LottieAnimationView memberImg;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ConstraintLayout clMiddle;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  @NonNull
  public final TextView tvInfo6;

  @NonNull
  public final TextView tvInfo7;

  @NonNull
  public final TextView tvInfo8;

  @NonNull
  public final TextView tvInfo9;

  @NonNull
  public final TextView tvInfo10;

  @NonNull
  public final TextView tvInfo11;

  @NonNull
  public final TextView tvInfo12;

  @NonNull
  public final ShapeTextView btnConfirm;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The Bindable mark makes this a data-binding property that layout expressions can read. It may
   * hold null, because setMember accepts null.
   */
  @Bindable
  public MemberInfo mMember;

  /**
   * Some parameter names differ from the fields they fill. For example, ivThumb becomes ivBack,
   * groupVip, groupFree and groupLoading become the three memberDiscountGroup fields, and
   * lottieLoading becomes memberImg. Callers must pass views in this exact order.
   */
  public ActivityMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerViewPager, ImageView ivThumb, View divider, ShapeView shapeViewTop,
      ShapeView shapeViewBottom, TextView tvName, TextView tvPrice, TextView tvDesc, Group groupVip,
      Group groupFree, Group groupLoading, ImageView ivArrow, TextView tvTitle, TextView tvCount,
      TextView tvTime, TextView tvStatus, ShapeTextView btnAction, LottieAnimationView lottieLoading,
      NestedScrollView scrollContent, LinearLayout llTop, LinearLayout llBottom, TextView tvRank,
      TextView tvScore, TextView tvTag, RecyclerView rvList, TextView tvLabel1, TextView tvLabel2,
      ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ConstraintLayout clTop,
      ConstraintLayout clMiddle, ConstraintLayout clBottom, TextView tvInfo1, TextView tvInfo2,
      TextView tvInfo3, TextView tvInfo4, TextView tvInfo5, TextView tvInfo6, TextView tvInfo7,
      TextView tvInfo8, TextView tvInfo9, TextView tvInfo10, TextView tvInfo11, TextView tvInfo12,
      ShapeTextView btnConfirm, Toolbar toolbar) {
    // Java requires the super call first, and it gives ViewDataBinding the root and the count of
    // observed fields before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    // These six lookups search _root directly instead of using arguments. If one of these IDs is
    // renamed or removed in the layout, the field simply becomes null, and no missing-view error
    // is raised.
    this.memberTabRecycler = _root.findViewById(com.xcs.ttwallpaper.R.id.member_tab_recycler);
    this.memberTypeOriginalPrice = _root.findViewById(com.xcs.ttwallpaper.R.id.member_type_original_price);
    this.memberTypeOriginalPrice2 = _root.findViewById(com.xcs.ttwallpaper.R.id.member_type_original_price2);
    this.memberUserAgreement = _root.findViewById(com.xcs.ttwallpaper.R.id.member_user_agreement);
    this.memberPrivacyPolicy = _root.findViewById(com.xcs.ttwallpaper.R.id.member_privacy_policy);
    this.memberServiceContent = _root.findViewById(com.xcs.ttwallpaper.R.id.member_service_content);
    this.bannerViewPager = bannerViewPager;
    // The argument named ivThumb is stored as ivBack.
    this.ivBack = ivThumb;
    this.divider = divider;
    this.shapeViewTop = shapeViewTop;
    this.shapeViewBottom = shapeViewBottom;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvDesc = tvDesc;
    // The three groups are matched by position: groupVip goes to memberDiscountGroup, groupFree to
    // memberDiscountGroup1, and groupLoading to memberDiscountGroup2.
    this.memberDiscountGroup = groupVip;
    this.memberDiscountGroup1 = groupFree;
    this.memberDiscountGroup2 = groupLoading;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
    this.tvTime = tvTime;
    this.tvStatus = tvStatus;
    this.btnAction = btnAction;
    // The lottieLoading argument is stored as memberImg.
    this.memberImg = lottieLoading;
    this.scrollContent = scrollContent;
    this.llTop = llTop;
    this.llBottom = llBottom;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
    this.tvTag = tvTag;
    this.rvList = rvList;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.clTop = clTop;
    this.clMiddle = clMiddle;
    this.clBottom = clBottom;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.tvInfo6 = tvInfo6;
    this.tvInfo7 = tvInfo7;
    this.tvInfo8 = tvInfo8;
    this.tvInfo9 = tvInfo9;
    this.tvInfo10 = tvInfo10;
    this.tvInfo11 = tvInfo11;
    this.tvInfo12 = tvInfo12;
    this.btnConfirm = btnConfirm;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the member and schedules the layout to refresh from it. Null is accepted.
   */
  public abstract void setMember(@Nullable MemberInfo member);

  /**
   * Uses the process-wide default binding component. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Fixes the parent as null and attachToRoot as false, so the inflated tree stands alone.
    return ViewDataBinding.<ActivityMemberDetailBinding>inflateInternal(inflater, R.layout.activity_member_detail, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here. inflateInternal inflates activity_member_detail into the
    // given parent settings and returns the binding built for that tree.
    return ViewDataBinding.<ActivityMemberDetailBinding>inflateInternal(inflater, R.layout.activity_member_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated, using the default binding component.
   */
  public static ActivityMemberDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout ID tells ViewDataBinding which binding to build for view. The result is cast to
    // this type, so view must come from activity_member_detail.
    return (ActivityMemberDetailBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_member_detail);
  }
}
