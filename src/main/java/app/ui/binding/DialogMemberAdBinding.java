/*
 * Defines the abstract data-binding base type for the dialog_member_and_ad layout, which offers a
 * membership purchase and an ad option. It keeps typed references to the layout's views and one
 * bindable flag, memberFlag. Its static inflate and bind factories inflate or wrap that layout
 * through ViewDataBinding and DataBindingUtil, and the layout's binding mapper supplies the
 * concrete subclass. Most view references come in as constructor arguments. Six are instead looked
 * up by id under the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

/**
 * Concrete subclasses implement setMemberFlag and the rebinding logic. Callers normally obtain an
 * instance through inflate or bind rather than the constructor.
 */
public abstract class DialogMemberAdBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogMemberOrganicPrice;

  @NonNull
  public final View dialogMemberBtn;

  @NonNull
  public final View dialogAdBtn;

  @NonNull
  public final View dialogMemberBtn1;

  @NonNull
  public final Group memberDiscountGroup1;

  @NonNull
  public final Group memberDiscountGroup2;

  /** The member variant's close area: the same view as contentLayout (binding slot 2). */
  @NonNull
  public final ConstraintLayout memberDiscountClosed;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Group memberGroup;

    @NonNull
    public final Group normalGroup;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final ShapeView shapeView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeConstraintLayout shapeContainer;

    @NonNull
    public final ShapeLinearLayout shapeLayout;

    @NonNull
    public final ShapeTextView shapeTitle;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView unitText;

    @Bindable
    public Boolean memberFlag;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The remaining
     * arguments arrive in a different order from the field declarations, so each must be assigned
     * to its matching field by name.
     */
    public DialogMemberAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeLinearLayout shapeLayout, ShapeView shapeView, ImageView iconLeft, ImageView iconRight,
        ShapeConstraintLayout shapeContainer, ShapeTextView shapeTitle, ConstraintLayout contentLayout,
        TextView actionText, TextView footerText, TextView hintText, Guideline guideline,
        TextView labelText, TextView subtitleText, TextView priceText, Group memberGroup,
        Group normalGroup, TextView tipText, TextView badgeText, TextView noteText,
        TextView titleText, TextView oldPriceText, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
    // These six views are not passed in. findViewById searches the root's subtree and yields null
    // for an id that the inflated layout does not contain.
    this.dialogMemberOrganicPrice = _root.findViewById(com.xcs.ttwallpaper.R.id.dialog_member_organic_price);
    this.dialogMemberBtn = _root.findViewById(com.xcs.ttwallpaper.R.id.dialog_member_btn);
    this.dialogAdBtn = _root.findViewById(com.xcs.ttwallpaper.R.id.dialog_ad_btn);
    this.dialogMemberBtn1 = _root.findViewById(com.xcs.ttwallpaper.R.id.dialog_member_btn1);
    this.memberDiscountGroup1 = _root.findViewById(com.xcs.ttwallpaper.R.id.member_discount_group1);
    this.memberDiscountGroup2 = _root.findViewById(com.xcs.ttwallpaper.R.id.member_discount_group2);
    // This stores the same object as contentLayout, so changing either field's view affects the
    // other.
    this.memberDiscountClosed = contentLayout;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.guideline = guideline;
        this.memberGroup = memberGroup;
        this.normalGroup = normalGroup;
        this.actionText = actionText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tipText = tipText;
        this.badgeText = badgeText;
        this.noteText = noteText;
        this.shapeView = shapeView;
        this.titleText = titleText;
        this.shapeContainer = shapeContainer;
        this.shapeLayout = shapeLayout;
        this.shapeTitle = shapeTitle;
        this.oldPriceText = oldPriceText;
        this.unitText = unitText;
    }

    /**
     * Subclasses store the flag and schedule a rebind, so the views reflect the new value on the
     * next binding pass.
     */
    public abstract void setMemberFlag(@Nullable Boolean memberFlag);

    @NonNull
    public static DialogMemberAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component. That component is null unless one
        // was set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMemberAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates dialog_member_and_ad and returns the binding that the layout
        // mapper creates for it. When attachToRoot is true, the new view is added to root.
        return ViewDataBinding.<DialogMemberAdBinding>inflateInternal(inflater, R.layout.dialog_member_and_ad, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMemberAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogMemberAdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false keep the new view detached, so no parent layout params are
        // applied to its root.
        return ViewDataBinding.<DialogMemberAdBinding>inflateInternal(inflater, R.layout.dialog_member_and_ad, null, false, component);
    }

    public static DialogMemberAdBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMemberAdBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this abstract type. The concrete binding depends on which class
        // the mapper registers for dialog_member_and_ad.
        return (DialogMemberAdBinding)bind(component, view, R.layout.dialog_member_and_ad);
    }
}
