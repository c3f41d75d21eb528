/*
 * Binds the widget list item layout, whose root ShapeConstraintLayout also serves as the content
 * field. bind looks up the frame and the title by id, while the root is cast rather than searched
 * and passed in both the rootView and content positions. inflate creates the layout unattached,
 * adds it to the parent when asked, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.xcs.ttwallpaper.R;

public final class WidgetItemBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ShapeConstraintLayout content;

    @NonNull
    public final ShapeFrameLayout itemFra;

    @NonNull
    public final TextView itemTitle;

    /**
     * Parameter order differs from field order: itemFra comes before content here, so callers must
     * pass arguments in this order.
     */
    public WidgetItemBinding(@NonNull final ShapeConstraintLayout rootView, @NonNull final ShapeFrameLayout itemFra, @NonNull final ShapeConstraintLayout content, @NonNull final TextView itemTitle) {
        this.rootView = rootView;
        this.content = content;
        this.itemFra = itemFra;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return WidgetItemBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View view = inflater.inflate(R.layout.item_widget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return WidgetItemBinding.bind(view);
    }

    @NonNull
    public static WidgetItemBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.item_fra;
            final ShapeFrameLayout itemFra = ViewBindings.findChildViewById(rootView, id);
            if (itemFra != null) {
                // The cast occurs after itemFra is found; a root of another type throws
                // ClassCastException rather than the missing-id error.
                final ShapeConstraintLayout content = (ShapeConstraintLayout) rootView;
                id = R.id.item_title;
                final TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
                if (itemTitle != null) {

                    // content is passed twice, so rootView and content refer to the same object.
                    return new WidgetItemBinding(content, itemFra, content, itemTitle);
                }
            }
            break missingId;
        }
        // At this point id is the item_fra or item_title id, whichever lookup returned null, and
        // getResourceName gives its name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
