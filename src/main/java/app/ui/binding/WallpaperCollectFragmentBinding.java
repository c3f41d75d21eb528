/*
 * Typed view holder for the wallpaper collection fragment layout: an indicator, a ViewPager2, and
 * the NestedScrollableHost around them. The inflate overloads create the layout without attaching
 * it, add it to the parent when asked, and delegate to bind. bind looks up the three children in
 * order, then returns the holder or throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrotro.richway.wallpaper.adapter.NestedScrollableHost;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class WallpaperCollectFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Looked up after viewPager, so if both are missing only viewPager's id is reported.
     */
    @NonNull
    public final NestedScrollableHost viewPagerLay;

    public WallpaperCollectFragmentBinding(@NonNull final ConstraintLayout rootView, @NonNull final MagicIndicator magicIndicator, @NonNull final ViewPager2 viewPager, @NonNull final NestedScrollableHost viewPagerLay) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
        this.viewPagerLay = viewPagerLay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperCollectFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // A null parent and false keep the view detached from any container.
        return WallpaperCollectFragmentBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperCollectFragmentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_wallpaper_collect, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return WallpaperCollectFragmentBinding.bind(view);
    }

    @NonNull
    public static WallpaperCollectFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // Labelled block: a failed lookup falls through to the break, and id at that point names
        // the missing view.
        missingId: {
            id = R.id.magicIndicator;
            final MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator != null) {
                id = R.id.view_pager;
                final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                if (viewPager != null) {
                    id = R.id.view_pager_lay;
                    final NestedScrollableHost viewPagerLay = ViewBindings.findChildViewById(rootView, id);
                    if (viewPagerLay != null) {
                        // The root is cast only after all three children are found; a root that is
                        // not a ConstraintLayout throws ClassCastException here.
                        return new WallpaperCollectFragmentBinding((ConstraintLayout) rootView, magicIndicator, viewPager, viewPagerLay);
                    }
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown rather than null returned, so a caller of bind either gets a
        // holder with every view set or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
