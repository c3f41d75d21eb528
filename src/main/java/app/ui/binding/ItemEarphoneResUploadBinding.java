/*
 * Holds direct references to the views of the item_earphone_res_upload layout, including a Group,
 * two icons, a Lottie animation, a close icon and two texts. The inflate overloads create the tree
 * without attaching it, add it to a parent only on request, and call bind. bind looks up each
 * child by id, except container, which is the root view itself. It throws a NullPointerException
 * naming the first id that is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.xcs.ttwallpaper.R;

/**
 * rootView and container are two fields for one object, so a change made through either one, such
 * as padding or a click listener, affects the same view.
 */
public final class ItemEarphoneResUploadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final LottieAnimationView ivBgRes;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvEarphoneResDesc;

    @NonNull
    public final TextView tvEarphoneResName;

    public ItemEarphoneResUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group group, @NonNull ConstraintLayout container, @NonNull ImageView iv1,
            @NonNull ImageView iv2, @NonNull LottieAnimationView ivBgRes,
            @NonNull ImageView ivClose, @NonNull TextView tvEarphoneResDesc,
            @NonNull TextView tvEarphoneResName) {
        this.rootView = rootView;
        this.group = group;
        this.container = container;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivBgRes = ivBgRes;
        this.ivClose = ivClose;
        this.tvEarphoneResDesc = tvEarphoneResDesc;
        this.tvEarphoneResName = tvEarphoneResName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEarphoneResUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied until a
        // container that adds the view supplies its own LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEarphoneResUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_earphone_res_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEarphoneResUploadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A constraintlayout Group sets the visibility of the views it references, so this
            // lookup must succeed for those views to be shown or hidden together.
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // container is the root itself, cast with no id lookup, so it can never be reported as
            // missing; a root that is not a ConstraintLayout throws ClassCastException here, but
            // only after the group lookup has passed.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv1;
            ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.ivBgRes;
            LottieAnimationView ivBgRes = ViewBindings.findChildViewById(rootView, id);
            if (ivBgRes == null) {
                break missingId;
            }

            // The ids from here on are camel case, unlike group, iv1 and iv2, so the layout must
            // use exactly these names or the lookup fails.
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvEarphoneResDesc;
            TextView tvEarphoneResDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvEarphoneResDesc == null) {
                break missingId;
            }

            id = R.id.tvEarphoneResName;
            TextView tvEarphoneResName = ViewBindings.findChildViewById(rootView, id);
            if (tvEarphoneResName == null) {
                break missingId;
            }

            // The root is passed twice, once cast as rootView and once as container, so both
            // constructor arguments hold the same view.
            return new ItemEarphoneResUploadBinding((ConstraintLayout) rootView, group, container,
                    iv1, iv2, ivBgRes, ivClose, tvEarphoneResDesc, tvEarphoneResName);
        }
        // Only the looked-up views can reach this line; the container step never breaks, so the
        // message always names a real child id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
