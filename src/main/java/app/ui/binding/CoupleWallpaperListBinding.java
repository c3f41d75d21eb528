/*
 * Gives typed references to the views of the activity_couple_wallpaper_list screen: a back button,
 * an app bar with a collapsing toolbar, and a paging refresh layout around a recycler, inside a
 * scrollable host. The inflate overloads build the tree and delegate to bind. bind checks seven
 * required children one by one and throws for the first missing one. When all are present, it
 * wraps them with the CoordinatorLayout root. Every field is final and set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrotro.richway.wallpaper.adapter.NestedScrollableHost;
import com.xcs.ttwallpaper.R;

public final class CoupleWallpaperListBinding implements ViewBinding {
    /**
     * The top view of the layout. bind gets it by casting the root it is given, so a root that is
     * not a CoordinatorLayout throws ClassCastException after all lookups succeed.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppBarLayout mainAppbar;

    @NonNull
    public final CollapsingToolbarLayout mainCollapsing;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * PageRefreshLayout comes from the BRV library and is stored here only as a reference. This
     * class does not configure paging or refresh.
     */
    @NonNull
    public final PageRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollableHost scrollableHost;

    @NonNull
    public final Toolbar toolbar;

    public CoupleWallpaperListBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView ivBack, @NonNull AppBarLayout mainAppbar,
            @NonNull CollapsingToolbarLayout mainCollapsing, @NonNull RecyclerView recyclerView,
            @NonNull PageRefreshLayout refreshLayout, @NonNull NestedScrollableHost scrollableHost,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.mainAppbar = mainAppbar;
        this.mainCollapsing = mainCollapsing;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollableHost = scrollableHost;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoupleWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and its root layout params are not
        // generated for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoupleWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView afterwards means parent only supplies layout
        // params unless attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_couple_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoupleWallpaperListBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so at the break it always holds the id of the first view
        // not found.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.main_appbar;
            AppBarLayout mainAppbar = ViewBindings.findChildViewById(rootView, id);
            if (mainAppbar == null) {
                break missingId;
            }

            id = R.id.main_collapsing;
            CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
            if (mainCollapsing == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            PageRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The lookup uses the id spelled scrollablehost exactly as declared in the layout
            // resources. It fills the scrollableHost field.
            id = R.id.scrollablehost;
            NestedScrollableHost scrollableHost = ViewBindings.findChildViewById(rootView, id);
            if (scrollableHost == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This is reached only when none of the seven lookups hit a break. A returned binding
            // therefore never holds a null child.
            return new CoupleWallpaperListBinding((CoordinatorLayout) rootView, ivBack, mainAppbar,
                    mainCollapsing, recyclerView, refreshLayout, scrollableHost, toolbar);
        }
        // Converts the failing id into its resource name so the exception message identifies the
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
