/*
 * Holds direct references to the views of the dialog_earphone_permission layout. An inflate
 * overload creates the tree unattached, adds it to the parent only when asked, and passes the root
 * to bind. bind looks up the close icon, list, title and open button in that order, and it fails
 * with a NullPointerException naming the first id that is not present.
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
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class DialogEarphonePermissionBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ShapeRecyclerView recyclerView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShapeTextView tvOpen;

    public DialogEarphonePermissionBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivClose, @NonNull ShapeRecyclerView recyclerView,
            @NonNull TextView title, @NonNull ShapeTextView tvOpen) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.title = title;
        this.tvOpen = tvOpen;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEarphonePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEarphonePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_earphone_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEarphonePermissionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Checks run in a fixed order, so when several views are missing, only the earliest
            // one in this sequence is reported.
            id = R.id.recyclerView;
            ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This id comes from another package's R class, not the app's own; the title view in
            // the layout must carry that same id value or the lookup fails here.
            id = com.kwad.sdk.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_open;
            ShapeTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvOpen == null) {
                break missingId;
            }

            // The root is cast directly, so a root view that is not a ShapeConstraintLayout raises
            // ClassCastException even when all four children were found.
            return new DialogEarphonePermissionBinding((ShapeConstraintLayout) rootView, ivClose,
                    recyclerView, title, tvOpen);
        }
        // id still holds the value from the failed step, and getResourceName converts it to its
        // package:type/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
