/*
 * Gives typed references to the views of the dialog_common layout so callers skip repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind looks up
 * each required child by id, in a fixed order, and stops at the first one it cannot find. If all
 * six are found, it wraps them and the root in one instance whose fields never change.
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

public final class CommonDialogBinding implements ViewBinding {
    /**
     * The layout's top view. bind casts whatever root it receives to this type, so a root of any
     * other class fails with ClassCastException before the object is built.
     */
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivShut;

    @NonNull
    public final ShapeTextView tvCancel;

    @NonNull
    public final ShapeTextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ShapeTextView tvSingleConfirm;

    @NonNull
    public final TextView tvTitle;

    public CommonDialogBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivShut, @NonNull ShapeTextView tvCancel,
            @NonNull ShapeTextView tvConfirm, @NonNull TextView tvContent,
            @NonNull ShapeTextView tvSingleConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivShut = ivShut;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvSingleConfirm = tvSingleConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container resolves the root's layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by hand below. When
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View rootView) {
        // Keeps the id being searched for, so that after a break it still names the view that was
        // missing.
        int id;
        missingId: {
            // Say iv_shut is found but tv_cancel is not. The block then breaks with id equal to
            // R.id.tv_cancel, and the later views are never searched.
            id = R.id.iv_shut;
            ImageView ivShut = ViewBindings.findChildViewById(rootView, id);
            if (ivShut == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_single_confirm;
            ShapeTextView tvSingleConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvSingleConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CommonDialogBinding((ShapeConstraintLayout) rootView, ivShut, tvCancel,
                    tvConfirm, tvContent, tvSingleConfirm, tvTitle);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // the layout id instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
