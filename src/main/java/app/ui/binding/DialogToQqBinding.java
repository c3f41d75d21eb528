/*
 * Holds direct references to the views of the dialog_to_qq layout: a close icon, a content text, a
 * single confirm button and a title. The inflate overloads create the tree without attaching it,
 * add it to a parent only on request, and then call bind. bind finds each child by id and returns
 * the binding, or it throws a NullPointerException naming the first id that is missing.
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

/**
 * The fields are final and public, so callers read the views directly; the root is exposed both as
 * rootView and through getRoot.
 */
public final class DialogToQqBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivShut;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ShapeTextView tvSingleConfirm;

    @NonNull
    public final TextView tvTitle;

    public DialogToQqBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivShut,
            @NonNull TextView tvContent, @NonNull ShapeTextView tvSingleConfirm,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivShut = ivShut;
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
    public static DialogToQqBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must add getRoot to a container
        // itself, for example as a dialog's content.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogToQqBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_to_qq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogToQqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step records its id before the search, so the failure message below names
            // exactly the view whose lookup returned null.
            id = R.id.iv_shut;
            ImageView ivShut = ViewBindings.findChildViewById(rootView, id);
            if (ivShut == null) {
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

            // The root is cast rather than looked up, so a root of another type fails with
            // ClassCastException.
            return new DialogToQqBinding((ShapeConstraintLayout) rootView, ivShut, tvContent,
                    tvSingleConfirm, tvTitle);
        }
        // getResourceName turns the numeric id into readable text; this runs only after a break
        // out of the labeled block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
