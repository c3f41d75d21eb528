/*
 * Binds the widget-size selection dialog layout under a ShapeConstraintLayout root. The layout has
 * a big and a small option, each with a preview frame, a preview image, a selection image and a
 * selection label, plus a close icon, a confirm button and a title. The inflate overloads build
 * the view tree and hand it to bind. bind resolves all eleven children by id and stops at the
 * first absent one. The class keeps no selection state of its own; it only exposes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class DialogWidgetSizeSelBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final FrameLayout fraBigPre;

    @NonNull
    public final FrameLayout fraSmallPre;

    @NonNull
    public final ImageView imgBigPre;

    @NonNull
    public final ImageView imgBigSel;

    @NonNull
    public final ImageView imgSmallPre;

    @NonNull
    public final ImageView imgSmallSel;

    @NonNull
    public final ImageView ivShut;

    @NonNull
    public final TextView tvBigSel;

    @NonNull
    public final TextView tvSmallSel;

    @NonNull
    public final ShapeTextView tvSure;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given without checks; the path through bind is the one that guarantees
     * each argument was found in the layout.
     */
    public DialogWidgetSizeSelBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull FrameLayout fraBigPre, @NonNull FrameLayout fraSmallPre,
            @NonNull ImageView imgBigPre, @NonNull ImageView imgBigSel,
            @NonNull ImageView imgSmallPre, @NonNull ImageView imgSmallSel,
            @NonNull ImageView ivShut, @NonNull TextView tvBigSel, @NonNull TextView tvSmallSel,
            @NonNull ShapeTextView tvSure, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.fraBigPre = fraBigPre;
        this.fraSmallPre = fraSmallPre;
        this.imgBigPre = imgBigPre;
        this.imgBigSel = imgBigSel;
        this.imgSmallPre = imgSmallPre;
        this.imgSmallSel = imgSmallSel;
        this.ivShut = ivShut;
        this.tvBigSel = tvBigSel;
        this.tvSmallSel = tvSmallSel;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root typed as ShapeConstraintLayout instead of plain View, so callers can use
     * that class's own methods without a cast.
     */
    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout detached and with no parent, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static DialogWidgetSizeSelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWidgetSizeSelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the parent only contributes layout params; the manual
        // addView below attaches the root only when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_widget_size_sel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWidgetSizeSelBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The lookups run in a fixed sequence of eleven. A layout missing only tv_sure passes the
        // first nine, breaks at the tenth with id holding R.id.tv_sure, and skips the tv_title
        // lookup and the constructor.
        missingId: {
            id = R.id.fra_big_pre;
            FrameLayout fraBigPre = ViewBindings.findChildViewById(rootView, id);
            if (fraBigPre == null) {
                break missingId;
            }

            id = R.id.fra_small_pre;
            FrameLayout fraSmallPre = ViewBindings.findChildViewById(rootView, id);
            if (fraSmallPre == null) {
                break missingId;
            }

            id = R.id.img_big_pre;
            ImageView imgBigPre = ViewBindings.findChildViewById(rootView, id);
            if (imgBigPre == null) {
                break missingId;
            }

            id = R.id.img_big_sel;
            ImageView imgBigSel = ViewBindings.findChildViewById(rootView, id);
            if (imgBigSel == null) {
                break missingId;
            }

            id = R.id.img_small_pre;
            ImageView imgSmallPre = ViewBindings.findChildViewById(rootView, id);
            if (imgSmallPre == null) {
                break missingId;
            }

            id = R.id.img_small_sel;
            ImageView imgSmallSel = ViewBindings.findChildViewById(rootView, id);
            if (imgSmallSel == null) {
                break missingId;
            }

            id = R.id.iv_shut;
            ImageView ivShut = ViewBindings.findChildViewById(rootView, id);
            if (ivShut == null) {
                break missingId;
            }

            id = R.id.tv_big_sel;
            TextView tvBigSel = ViewBindings.findChildViewById(rootView, id);
            if (tvBigSel == null) {
                break missingId;
            }

            id = R.id.tv_small_sel;
            TextView tvSmallSel = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallSel == null) {
                break missingId;
            }

            id = R.id.tv_sure;
            ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the cast throws ClassCastException if
            // the root view is of some other type.
            return new DialogWidgetSizeSelBinding((ShapeConstraintLayout) rootView, fraBigPre,
                    fraSmallPre, imgBigPre, imgBigSel, imgSmallPre, imgSmallSel, ivShut, tvBigSel,
                    tvSmallSel, tvSure, tvTitle);
        }
        // Reached only through a break, so id is the first id that was not found beneath the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
