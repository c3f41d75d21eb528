/*
 * Gives typed references to the views of the widget_small_picture4 layout: one required image plus
 * the root RelativeLayout. The inflate overloads delegate to bind. bind checks that img_bg exists
 * and then returns the root as both rootView and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class SmallPictureWidgetBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBg;

    /**
     * The same object as rootView, because both are taken from the single root view.
     */
    @NonNull
    public final RelativeLayout container;

    public SmallPictureWidgetBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallPictureWidgetBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallPictureWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done manually below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_small_picture4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallPictureWidgetBinding2 bind(@NonNull View rootView) {
        // Only img_bg is ever assigned, so any error message from this method names img_bg.
        int id;
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            // This cast comes after the img_bg check, so a missing image is reported before a root
            // of the wrong type throws ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            return new SmallPictureWidgetBinding2((RelativeLayout) rootView, imgBg, container);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
