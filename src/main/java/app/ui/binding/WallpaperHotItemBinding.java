/*
 * Gives typed references to the views of the item_wallpaper_hot layout: four images, title and
 * content text, and a "using" label. The inflate overloads pass the root to bind. bind resolves
 * seven required children by id and treats the root itself as container. It stops at the first id
 * not found and throws a NullPointerException naming it. Otherwise it returns an instance with all
 * nine fields filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.kwad.sdk.R;

public final class WallpaperHotItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgAppCover;

    /**
     * The same object as rootView, because bind casts the root once for each field.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ShapeTextView tvUsing;

    public WallpaperHotItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull ImageView imgAppCover, @NonNull ConstraintLayout container,
            @NonNull ImageView ivContent, @NonNull ImageView ivVip, @NonNull TextView tvContent,
            @NonNull TextView tvTitle, @NonNull ShapeTextView tvUsing) {
        this.rootView = rootView;
        this.image = image;
        this.imgAppCover = imgAppCover;
        this.container = container;
        this.ivContent = ivContent;
        this.ivVip = ivVip;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvUsing = tvUsing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperHotItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperHotItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named with the app's fully qualified R, because the short name R in this
        // file refers to the imported SDK class.
        View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.item_wallpaper_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperHotItemBinding bind(@NonNull View rootView) {
        // Holds the id being searched for. After a break it names the first missing view,
        // whichever R class the id came from.
        int id;
        missingId: {
            // The "image" id comes from the SDK's resources, the rest from the app's.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = com.xcs.ttwallpaper.R.id.img_app_cover;
            ImageView imgAppCover = ViewBindings.findChildViewById(rootView, id);
            if (imgAppCover == null) {
                break missingId;
            }

            // The cast sits between the lookups. A root that is not a ConstraintLayout throws
            // ClassCastException only after image and img_app_cover are both found.
            ConstraintLayout container = (ConstraintLayout) rootView;

            // Every id from here on is taken from the app's R. The same short names under the
            // SDK's R would be different resources.
            id = com.xcs.ttwallpaper.R.id.iv_content;
            ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = com.xcs.ttwallpaper.R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = com.xcs.ttwallpaper.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = com.xcs.ttwallpaper.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.xcs.ttwallpaper.R.id.tv_using;
            ShapeTextView tvUsing = ViewBindings.findChildViewById(rootView, id);
            if (tvUsing == null) {
                break missingId;
            }

            // Reached only when all lookups succeed. rootView and container are passed as the same
            // view.
            return new WallpaperHotItemBinding((ConstraintLayout) rootView, image, imgAppCover,
                    container, ivContent, ivVip, tvContent, tvTitle, tvUsing);
        }
        // getResourceName resolves the id against the root's Resources to build the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
