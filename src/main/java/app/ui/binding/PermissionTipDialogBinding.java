/*
 * Gives typed references to the views of the dialog_permission_tip layout: a close icon, a
 * recycler, title and content text, and a "next" button. Each inflate overload inflates the layout
 * and hands the root to bind. bind looks up five children in order, stops at the first absent one,
 * and throws a NullPointerException naming it. Otherwise it returns one instance holding the root
 * and all five views, each set once and never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class PermissionTipDialogBinding implements ViewBinding {
    /**
     * The dialog's top view. bind obtains it by casting the supplied root, so only a
     * ShapeConstraintLayout root is accepted.
     */
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * This is only a reference to the list view. Its adapter and items are set elsewhere.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ShapeTextView tvNext;

    @NonNull
    public final TextView tvTitle;

    public PermissionTipDialogBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull RecyclerView recycler, @NonNull TextView tvContent,
            @NonNull ShapeTextView tvNext, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recycler = recycler;
        this.tvContent = tvContent;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree whose root has no parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionTipDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand below. A true attachToParent with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_permission_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionTipDialogBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup in progress. After a break it identifies the first
        // required view not found.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_next;
            ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root cast happens here, after the
            // children are checked.
            return new PermissionTipDialogBinding((ShapeConstraintLayout) rootView, ivClose,
                    recycler, tvContent, tvNext, tvTitle);
        }
        // getResourceName gives the readable package:type/entry form of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
