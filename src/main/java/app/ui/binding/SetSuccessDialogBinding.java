/*
 * Holds the views of the success dialog layout. inflate builds the layout unattached, optionally
 * adds it to a parent, and passes it to bind. bind finds the button and then the text child, and
 * it constructs the holder only when both exist; the first missing id is reported in a
 * NullPointerException.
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

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class SetSuccessDialogBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout rootView;

    @NonNull
    public final ShapeTextView btDown;

    @NonNull
    public final TextView text;

    public SetSuccessDialogBinding(@NonNull final ShapeLinearLayout rootView, @NonNull final ShapeTextView btDown, @NonNull final TextView text) {
        this.rootView = rootView;
        this.btDown = btDown;
        this.text = text;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetSuccessDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return SetSuccessDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static SetSuccessDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root, not the parent. Attaching is
        // done below when requested, and in that case parent must be non-null.
        final View view = inflater.inflate(R.layout.dialog_set_success, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SetSuccessDialogBinding.bind(view);
    }

    @NonNull
    public static SetSuccessDialogBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.bt_down;
            final ShapeTextView btDown = ViewBindings.findChildViewById(rootView, id);
            if (btDown != null) {
                // The text id is read from a different R class than the button id; the lookup
                // finds the view only if the layout declares it under that id.
                id = com.kwad.sdk.R.id.text;
                final TextView text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    // The root is cast last, so a root that is not a ShapeLinearLayout throws
                    // ClassCastException only after both children have been found.
                    return new SetSuccessDialogBinding((ShapeLinearLayout) rootView, btDown, text);
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
