/*
 * Binds the activity_other layout, whose root is a LinearLayout, to 30 typed child fields:
 * ConstraintLayout rows, ImageViews, LinearLayouts, TextViews and a Toolbar. Callers either
 * inflate through one of the overloads or call bind on a view they already have, and both routes
 * end in bind. bind resolves each child in a fixed order and throws NullPointerException naming
 * the first one it cannot find. Instances are plain holders of these references; they set no text,
 * listeners or state on any view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class OtherActivityBinding implements ViewBinding {
    /**
     * The LinearLayout that getRoot returns. Every other field is a view looked up under it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * This row, like the other ConstraintLayout fields, is typed by its layout tag. Changing the
     * tag in XML means changing this field, the matching local in bind and the constructor
     * parameter together.
     */
    @NonNull
    public final ConstraintLayout clearView;

    @NonNull
    public final ConstraintLayout dynamicDesktopLayout;

    @NonNull
    public final ConstraintLayout dynamicDetailLayout;

    @NonNull
    public final ImageView imgAppSkin;

    @NonNull
    public final ImageView imgCalling;

    @NonNull
    public final ImageView imgCharge;

    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final ImageView imgClearCacheGo;

    @NonNull
    public final ImageView imgEarphone;

    @NonNull
    public final ImageView imgPermission;

    @NonNull
    public final ImageView imgSex;

    @NonNull
    public final ImageView imgSexGo;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ConstraintLayout linAppSkin;

    @NonNull
    public final ConstraintLayout linCalling;

    @NonNull
    public final ConstraintLayout linCharge;

    /**
     * Typed as LinearLayout, unlike the ConstraintLayout rows around it. findChildViewById returns
     * a generic type that is checked against the declared variable, so a different tag in the
     * layout causes a ClassCastException in bind rather than the missing-view message.
     */
    @NonNull
    public final LinearLayout linDelUser;

    @NonNull
    public final ConstraintLayout linEarphone;

    @NonNull
    public final ConstraintLayout linPermission;

    @NonNull
    public final LinearLayout logoutView;

    @NonNull
    public final ConstraintLayout sexView;

    /**
     * Declared as an ImageView, not a compound button, so this binding exposes no checked state
     * for it.
     */
    @NonNull
    public final ImageView switchDynamicDesktop;

    @NonNull
    public final ImageView switchDynamicDetail;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The binding never writes to this or any other TextView. It shows whatever the layout
     * declares until a caller sets new text.
     */
    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvEarphone;

    @NonNull
    public final TextView tvSetupSkin;

    @NonNull
    public final TextView tvSex;

    /**
     * Parameters follow the field order, and bind passes the views positionally. Many neighbouring
     * parameters share a type, so swapping two of them would still compile but would wire the
     * wrong views; any reordering must be matched in the call at the end of bind.
     */
    public OtherActivityBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clearView,
            @NonNull ConstraintLayout dynamicDesktopLayout,
            @NonNull ConstraintLayout dynamicDetailLayout, @NonNull ImageView imgAppSkin,
            @NonNull ImageView imgCalling, @NonNull ImageView imgCharge, @NonNull ImageView imgClear,
            @NonNull ImageView imgClearCacheGo, @NonNull ImageView imgEarphone,
            @NonNull ImageView imgPermission, @NonNull ImageView imgSex,
            @NonNull ImageView imgSexGo, @NonNull ImageView ivBack,
            @NonNull ConstraintLayout linAppSkin, @NonNull ConstraintLayout linCalling,
            @NonNull ConstraintLayout linCharge, @NonNull LinearLayout linDelUser,
            @NonNull ConstraintLayout linEarphone, @NonNull ConstraintLayout linPermission,
            @NonNull LinearLayout logoutView, @NonNull ConstraintLayout sexView,
            @NonNull ImageView switchDynamicDesktop, @NonNull ImageView switchDynamicDetail,
            @NonNull Toolbar toolbar, @NonNull TextView tvCacheSize, @NonNull TextView tvCall,
            @NonNull TextView tvCharge, @NonNull TextView tvEarphone,
            @NonNull TextView tvSetupSkin, @NonNull TextView tvSex) {
        this.rootView = rootView;
        this.clearView = clearView;
        this.dynamicDesktopLayout = dynamicDesktopLayout;
        this.dynamicDetailLayout = dynamicDetailLayout;
        this.imgAppSkin = imgAppSkin;
        this.imgCalling = imgCalling;
        this.imgCharge = imgCharge;
        this.imgClear = imgClear;
        this.imgClearCacheGo = imgClearCacheGo;
        this.imgEarphone = imgEarphone;
        this.imgPermission = imgPermission;
        this.imgSex = imgSex;
        this.imgSexGo = imgSexGo;
        this.ivBack = ivBack;
        this.linAppSkin = linAppSkin;
        this.linCalling = linCalling;
        this.linCharge = linCharge;
        this.linDelUser = linDelUser;
        this.linEarphone = linEarphone;
        this.linPermission = linPermission;
        this.logoutView = logoutView;
        this.sexView = sexView;
        this.switchDynamicDesktop = switchDynamicDesktop;
        this.switchDynamicDetail = switchDynamicDetail;
        this.toolbar = toolbar;
        this.tvCacheSize = tvCacheSize;
        this.tvCall = tvCall;
        this.tvCharge = tvCharge;
        this.tvEarphone = tvEarphone;
        this.tvSetupSkin = tvSetupSkin;
        this.tvSex = tvSex;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout instance on every call; nothing is re-inflated.
        return rootView;
    }

    @NonNull
    public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the caller is responsible for
        // placing the root in a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and relies on the addView below. The returned
        // root is in parent only when attachToParent was true, and that case needs a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.activity_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtherActivityBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so the error path after it can still read the
        // last id tried.
        int id;
        missingId: {
            // Each lookup names its R.id directly, so renaming an id in the layout XML stops this
            // method compiling until the reference here is updated too.
            id = R.id.clearView;
            ConstraintLayout clearView = ViewBindings.findChildViewById(rootView, id);
            if (clearView == null) {
                break missingId;
            }

            id = R.id.dynamic_desktop_layout;
            ConstraintLayout dynamicDesktopLayout = ViewBindings.findChildViewById(rootView, id);
            if (dynamicDesktopLayout == null) {
                break missingId;
            }

            id = R.id.dynamic_detail_layout;
            ConstraintLayout dynamicDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (dynamicDetailLayout == null) {
                break missingId;
            }

            id = R.id.img_app_skin;
            ImageView imgAppSkin = ViewBindings.findChildViewById(rootView, id);
            if (imgAppSkin == null) {
                break missingId;
            }

            id = R.id.img_calling;
            ImageView imgCalling = ViewBindings.findChildViewById(rootView, id);
            if (imgCalling == null) {
                break missingId;
            }

            id = R.id.img_charge;
            ImageView imgCharge = ViewBindings.findChildViewById(rootView, id);
            if (imgCharge == null) {
                break missingId;
            }

            id = R.id.img_clear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missingId;
            }

            id = R.id.img_clear_cache__go;
            ImageView imgClearCacheGo = ViewBindings.findChildViewById(rootView, id);
            if (imgClearCacheGo == null) {
                break missingId;
            }

            id = R.id.img_earphone;
            ImageView imgEarphone = ViewBindings.findChildViewById(rootView, id);
            if (imgEarphone == null) {
                break missingId;
            }

            id = R.id.img_permission;
            ImageView imgPermission = ViewBindings.findChildViewById(rootView, id);
            if (imgPermission == null) {
                break missingId;
            }

            id = R.id.img_sex;
            ImageView imgSex = ViewBindings.findChildViewById(rootView, id);
            if (imgSex == null) {
                break missingId;
            }

            id = R.id.img_sex_go;
            ImageView imgSexGo = ViewBindings.findChildViewById(rootView, id);
            if (imgSexGo == null) {
                break missingId;
            }

            // The iv_back id is also used by EarphoneDetailBinding. Each lookup searches only
            // under the rootView passed to bind, so the two screens resolve their own back views
            // independently.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.lin_app_skin;
            ConstraintLayout linAppSkin = ViewBindings.findChildViewById(rootView, id);
            if (linAppSkin == null) {
                break missingId;
            }

            id = R.id.lin_calling;
            ConstraintLayout linCalling = ViewBindings.findChildViewById(rootView, id);
            if (linCalling == null) {
                break missingId;
            }

            id = R.id.lin_charge;
            ConstraintLayout linCharge = ViewBindings.findChildViewById(rootView, id);
            if (linCharge == null) {
                break missingId;
            }

            id = R.id.lin_del_user;
            // A mismatch between this declared type and the layout tag fails at this assignment
            // with ClassCastException, before the null check runs.
            LinearLayout linDelUser = ViewBindings.findChildViewById(rootView, id);
            if (linDelUser == null) {
                break missingId;
            }

            id = R.id.lin_earphone;
            ConstraintLayout linEarphone = ViewBindings.findChildViewById(rootView, id);
            if (linEarphone == null) {
                break missingId;
            }

            id = R.id.lin_permission;
            ConstraintLayout linPermission = ViewBindings.findChildViewById(rootView, id);
            if (linPermission == null) {
                break missingId;
            }

            id = R.id.logoutView;
            LinearLayout logoutView = ViewBindings.findChildViewById(rootView, id);
            if (logoutView == null) {
                break missingId;
            }

            id = R.id.sexView;
            ConstraintLayout sexView = ViewBindings.findChildViewById(rootView, id);
            if (sexView == null) {
                break missingId;
            }

            id = R.id.switch_dynamic_desktop;
            ImageView switchDynamicDesktop = ViewBindings.findChildViewById(rootView, id);
            if (switchDynamicDesktop == null) {
                break missingId;
            }

            id = R.id.switch_dynamic_detail;
            ImageView switchDynamicDetail = ViewBindings.findChildViewById(rootView, id);
            if (switchDynamicDetail == null) {
                break missingId;
            }

            // The Toolbar is only bound here; installing it as an action bar, if that is wanted,
            // is left to the caller.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_cache_size;
            TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvCacheSize == null) {
                break missingId;
            }

            id = R.id.tv_call;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_earphone;
            TextView tvEarphone = ViewBindings.findChildViewById(rootView, id);
            if (tvEarphone == null) {
                break missingId;
            }

            id = R.id.tv_setup_skin;
            TextView tvSetupSkin = ViewBindings.findChildViewById(rootView, id);
            if (tvSetupSkin == null) {
                break missingId;
            }

            id = R.id.tv_sex;
            TextView tvSex = ViewBindings.findChildViewById(rootView, id);
            if (tvSex == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeed. The cast throws ClassCastException if the
            // layout's top element is not a LinearLayout.
            return new OtherActivityBinding((LinearLayout) rootView, clearView,
                    dynamicDesktopLayout, dynamicDetailLayout, imgAppSkin, imgCalling, imgCharge,
                    imgClear, imgClearCacheGo, imgEarphone, imgPermission, imgSex, imgSexGo,
                    ivBack, linAppSkin, linCalling, linCharge, linDelUser, linEarphone,
                    linPermission, logoutView, sexView, switchDynamicDesktop, switchDynamicDetail,
                    toolbar, tvCacheSize, tvCall, tvCharge, tvEarphone, tvSetupSkin, tvSex);
        }
        // Example: if tv_sex is removed from the layout, the preceding 29 checks pass, the last
        // one breaks with id equal to R.id.tv_sex, and the message reads "Missing required view
        // with ID: <package>:id/tv_sex".
        String missingId = rootView.getResources().getResourceName(id);
        // bind either returns a fully populated binding or throws, and never returns null. Code
        // that must tolerate a mismatched layout has to catch NullPointerException, and
        // ClassCastException for type mismatches.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
