/*
 * Maps the dialog_bt_check layout onto typed final fields so callers reach its four required child
 * views without their own findViewById calls. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up each child, stops at the first one it cannot find, and
 * casts the root to ShapeLinearLayout. After construction the binding holds only these fixed
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class BtCheckDialogBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final LottieAnimationView ivTip;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShapeTextView tvAction;

    @NonNull
    public final TextView voiceTitle;

    public BtCheckDialogBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull LottieAnimationView ivTip, @NonNull TextView title,
            @NonNull ShapeTextView tvAction, @NonNull TextView voiceTitle) {
        this.rootView = rootView;
        this.ivTip = ivTip;
        this.title = title;
        this.tvAction = tvAction;
        this.voiceTitle = voiceTitle;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BtCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BtCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // without attaching. Attaching is then done only by the explicit addView below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bt_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BtCheckDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores id before its lookup, so a break leaves id naming the first view not
        // found. For example, a root without voice_title passes the first three checks and exits
        // with id equal to R.id.voice_title.
        missingId: {
            id = R.id.ivTip;
            LottieAnimationView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            // The title view id comes from the Kwad SDK's resources
            id = com.kwad.sdk.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvAction;
            ShapeTextView tvAction = ViewBindings.findChildViewById(rootView, id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.voice_title;
            TextView voiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (voiceTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast throws ClassCastException if
            // the layout's top element is not a ShapeLinearLayout.
            return new BtCheckDialogBinding((ShapeLinearLayout) rootView, ivTip, title, tvAction,
                    voiceTitle);
        }
        // getResourceName turns the integer id into its package:type/entry form, so the message
        // ends in something like "<package>:id/voice_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
