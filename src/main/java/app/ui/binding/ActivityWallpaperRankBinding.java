/*
 * Holds direct references to the views of the activity_wallpaper_rank layout, so screen code can
 * reach them without repeated lookups. Both inflate overloads build the view tree without
 * attaching it, add it to the parent only when asked, and then pass it to bind. bind looks up each
 * required child by id and returns a new binding only if all six are found; otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.xcs.ttwallpaper.R;

/**
 * Every field is final and set once by the constructor, so an instance always points at the single
 * view tree it was built from; a new tree needs a new binding.
 */
public final class ActivityWallpaperRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conTop;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDynamicWallpaper;

    @NonNull
    public final TextView tvStaticWallpaper;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityWallpaperRankBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conTop, @NonNull ImageView ivBack,
            @NonNull Toolbar toolbar, @NonNull TextView tvDynamicWallpaper,
            @NonNull TextView tvStaticWallpaper, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.conTop = conTop;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvDynamicWallpaper = tvDynamicWallpaper;
        this.tvStaticWallpaper = tvStaticWallpaper;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWallpaperRankBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build LayoutParams from, so the
        // layout_ attributes on the layout's root element are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWallpaperRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a given parent is only used to build fitting LayoutParams
        // for the root, and attaching happens below so the root view is what bind receives.
        // Calling with attachToParent true and a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_wallpaper_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWallpaperRankBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this labeled block leaves
        // id holding the first missing view; for example, a layout lacking iv_back passes the
        // first check, stops at the second and reports that id.
        missingId: {
            id = R.id.con_top;
            ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
            if (conTop == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_dynamic_wallpaper;
            TextView tvDynamicWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tvDynamicWallpaper == null) {
                break missingId;
            }

            id = R.id.tv_static_wallpaper;
            TextView tvStaticWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (tvStaticWallpaper == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so bind throws ClassCastException if it is
            // handed a view that is not a ConstraintLayout.
            return new ActivityWallpaperRankBinding((ConstraintLayout) rootView, conTop, ivBack,
                    toolbar, tvDynamicWallpaper, tvStaticWallpaper, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/name form, which makes the
        // exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
