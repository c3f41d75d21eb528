/*
 * Wraps the item_nav_card layout, a FrameLayout root holding one ATNativeAdView, and exposes that
 * view as adContainer. The inflate overloads create the view unattached, add it to a parent only
 * when asked, and pass it to bind, which throws a NullPointerException if the adContainer id is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.xcs.ttwallpaper.R;

public final class ItemNavCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ATNativeAdView adContainer;

    public ItemNavCardBinding(@NonNull FrameLayout rootView,
            @NonNull ATNativeAdView adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNavCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller places getRoot into its own
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNavCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nav_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNavCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only required child, so any failure reported by bind always names
            // adContainer.
            id = R.id.adContainer;
            ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            // The root is cast directly, so a root view that is not a FrameLayout raises
            // ClassCastException.
            return new ItemNavCardBinding((FrameLayout) rootView, adContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
