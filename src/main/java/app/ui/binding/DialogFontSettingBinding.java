/*
 * Binds the font-setting dialog layout: two shape-styled text buttons, a close icon, an image, a
 * tip text and a title, all under a ShapeConstraintLayout root. Both inflate overloads funnel into
 * bind. bind resolves the six children in a fixed order and constructs the binding only after
 * every one is found; otherwise it throws with the first id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class DialogFontSettingBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ShapeTextView button1;

    @NonNull
    public final ShapeTextView button2;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivImg;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given without checks; only the path through bind guarantees that each
     * argument was found in the layout.
     */
    public DialogFontSettingBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ShapeTextView button1, @NonNull ShapeTextView button2,
            @NonNull ImageView ivClose, @NonNull ImageView ivImg, @NonNull TextView tvTip,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attachToRoot false lets the inflater build layout
        // params from it without attaching; the flag below then decides whether the root is added.
        View root = inflater.inflate(R.layout.dialog_font_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFontSettingBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order and stop at the first miss, so only one missing id is
        // reported even when several views are absent; a layout lacking both iv_img and tv_tip
        // reports iv_img.
        missingId: {
            id = R.id.button1;
            ShapeTextView button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            ShapeTextView button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_img;
            ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogFontSettingBinding((ShapeConstraintLayout) rootView, button1, button2,
                    ivClose, ivImg, tvTip, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // throws Resources.NotFoundException instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
