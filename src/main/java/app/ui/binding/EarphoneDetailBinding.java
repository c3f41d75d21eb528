/*
 * Maps the activity_bt_earphone_detail layout onto typed final fields: guidelines, image and text
 * views, a toolbar, a ShapeTextView, and a nested BtPopupPreviewBinding for an included layout.
 * The inflate overloads create the tree and hand its root to bind. bind resolves 18 children in a
 * fixed order and throws on the first one it cannot find. The nested binding is built inside bind,
 * so binding this screen also binds the included preview. The constructor sets the fields once and
 * nothing changes them afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class EarphoneDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Guidelines are ConstraintLayout helpers that draw nothing, yet each one is still a required
     * lookup. Removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guidelinePhoneLeft;

    @NonNull
    public final Guideline guidelinePhoneRight;

    @NonNull
    public final Guideline guidelinePreviewLeft;

    @NonNull
    public final Guideline guidelinePreviewRight;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivCopyright;

    @NonNull
    public final ImageView ivPhone;

    @NonNull
    public final ImageView ivVip;

    /**
     * Holds a second binding object rather than a View. It is built in bind from the view whose id
     * is layoutPopupPreview, and its own fields give access to that included layout's children.
     */
    @NonNull
    public final BtPopupPreviewBinding popupPreview;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ShapeTextView tvAction;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvItemDetailDesc;

    @NonNull
    public final TextView tvItemDetailTitle;

    public EarphoneDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull Guideline guidelinePhoneLeft,
            @NonNull Guideline guidelinePhoneRight, @NonNull Guideline guidelinePreviewLeft,
            @NonNull Guideline guidelinePreviewRight, @NonNull ImageView ivBack,
            @NonNull ImageView ivBg, @NonNull ImageView ivCollect, @NonNull ImageView ivCopyright,
            @NonNull ImageView ivPhone, @NonNull ImageView ivVip,
            @NonNull BtPopupPreviewBinding popupPreview, @NonNull Toolbar toolbar,
            @NonNull ShapeTextView tvAction, @NonNull TextView tvCollect,
            @NonNull TextView tvItemDetailDesc, @NonNull TextView tvItemDetailTitle) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guidelinePhoneLeft = guidelinePhoneLeft;
        this.guidelinePhoneRight = guidelinePhoneRight;
        this.guidelinePreviewLeft = guidelinePreviewLeft;
        this.guidelinePreviewRight = guidelinePreviewRight;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCollect = ivCollect;
        this.ivCopyright = ivCopyright;
        this.ivPhone = ivPhone;
        this.ivVip = ivVip;
        this.popupPreview = popupPreview;
        this.toolbar = toolbar;
        this.tvAction = tvAction;
        this.tvCollect = tvCollect;
        this.tvItemDetailDesc = tvItemDetailDesc;
        this.tvItemDetailTitle = tvItemDetailTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the root view, as the ViewBinding
        // interface requires.
        return rootView;
    }

    @NonNull
    public static EarphoneDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EarphoneDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. The addView below does that only when
        // attachToParent is true, and a null parent at that point fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_bt_earphone_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EarphoneDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every check breaks out of this labelled block to the shared error path after it, which
        // avoids repeating the throw. At that moment id holds the id whose lookup just failed.
        missingId: {
            // Lookups run in this order. If two views are absent, only the earlier one appears in
            // the exception, so guideline3 is reported before ivVip.
            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guidelinePhoneLeft;
            Guideline guidelinePhoneLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePhoneLeft == null) {
                break missingId;
            }

            id = R.id.guidelinePhoneRight;
            Guideline guidelinePhoneRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePhoneRight == null) {
                break missingId;
            }

            id = R.id.guidelinePreviewLeft;
            Guideline guidelinePreviewLeft = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePreviewLeft == null) {
                break missingId;
            }

            id = R.id.guidelinePreviewRight;
            Guideline guidelinePreviewRight = ViewBindings.findChildViewById(rootView, id);
            if (guidelinePreviewRight == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivCollect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ivCopyright;
            ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
            if (ivCopyright == null) {
                break missingId;
            }

            id = R.id.ivPhone;
            ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
            if (ivPhone == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            // The include is found as a plain View because only its id is known at this level. The
            // null check comes first so the nested bind is never handed a null root.
            id = R.id.layoutPopupPreview;
            View layoutPopupPreview = ViewBindings.findChildViewById(rootView, id);
            if (layoutPopupPreview == null) {
                break missingId;
            }
            // The children of the included layout are resolved by the nested binding class, not by
            // the checks in this method.
            BtPopupPreviewBinding popupPreview = BtPopupPreviewBinding.bind(layoutPopupPreview);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAction;
            ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.tvCollect;
            TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
            if (tvCollect == null) {
                break missingId;
            }

            id = R.id.tvItemDetailDesc;
            TextView tvItemDetailDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDetailDesc == null) {
                break missingId;
            }

            id = R.id.tvItemDetailTitle;
            TextView tvItemDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemDetailTitle == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all child checks pass. A layout whose
            // top element is another type throws ClassCastException here.
            return new EarphoneDetailBinding((ConstraintLayout) rootView, guideline3, guideline4,
                    guidelinePhoneLeft, guidelinePhoneRight, guidelinePreviewLeft,
                    guidelinePreviewRight, ivBack, ivBg, ivCollect, ivCopyright, ivPhone, ivVip,
                    popupPreview, toolbar, tvAction, tvCollect, tvItemDetailDesc,
                    tvItemDetailTitle);
        }
        // Reached only through a break. For example, if ivBg is absent, id is R.id.ivBg and the
        // message ends in ":id/ivBg" after the package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
