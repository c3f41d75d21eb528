/*
 * Holds direct references to the fragment_wallpaper_rank_list layout, a RelativeLayout root
 * holding a RecyclerView and a StateLayout. The inflate overloads build the tree without attaching
 * it, add it to a parent only when asked, and pass it to bind. bind looks up both children by id
 * and builds the binding, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.xcs.ttwallpaper.R;

public final class FragmentWallpaperRankListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final StateLayout stateLayout;

    public FragmentWallpaperRankListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull StateLayout stateLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWallpaperRankListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller, for example a fragment returning its
        // view, is responsible for placing getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWallpaperRankListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallpaper_rank_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWallpaperRankListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is checked before the state layout, so when both are missing, only
            // recyclerView is named in the error.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.stateLayout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so it must be a RelativeLayout or
            // ClassCastException is thrown.
            return new FragmentWallpaperRankListBinding((RelativeLayout) rootView, recyclerView,
                    stateLayout);
        }
        // This runs only after a break, with id holding the failed lookup; getResourceName gives
        // the readable id name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
