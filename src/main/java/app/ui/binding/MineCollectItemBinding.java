/*
 * Gives typed references to the views of the item_mine_collect layout: two images and a nested
 * RecyclerView. The inflate overloads build the tree and pass it to bind. bind verifies three
 * children by id and throws for the first one missing. The container field is not looked up at
 * all; it is the root itself. As a result, rootView and container always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class MineCollectItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind assigns both from the one cast of the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgCollect;

    @NonNull
    public final ImageView ivGoCollect;

    @NonNull
    public final RecyclerView rvCollect;

    public MineCollectItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imgCollect,
            @NonNull ImageView ivGoCollect, @NonNull RecyclerView rvCollect) {
        this.rootView = rootView;
        this.container = container;
        this.imgCollect = imgCollect;
        this.ivGoCollect = ivGoCollect;
        this.rvCollect = rvCollect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineCollectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never done by the inflater. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.item_mine_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineCollectItemBinding bind(@NonNull View rootView) {
        // Holds the current lookup id so the message after a break names the missing view. For
        // example, with img_collect present but iv_go_collect absent, the message names
        // iv_go_collect.
        int id;
        missingId: {
            // The cast happens before any id lookup, so a root that is not a ConstraintLayout
            // throws ClassCastException even if every child exists.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.img_collect;
            ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
            if (imgCollect == null) {
                break missingId;
            }

            id = R.id.iv_go_collect;
            ImageView ivGoCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivGoCollect == null) {
                break missingId;
            }

            id = R.id.rvCollect;
            RecyclerView rvCollect = ViewBindings.findChildViewById(rootView, id);
            if (rvCollect == null) {
                break missingId;
            }

            return new MineCollectItemBinding((ConstraintLayout) rootView, container, imgCollect,
                    ivGoCollect, rvCollect);
        }
        // Turns the int id into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
