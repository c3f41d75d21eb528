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
import com.hjq.shape.view.ShapeTextView;
import com.kwad.sdk.R;

public final class CopyrightDialogBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    @NonNull
    public final ShapeTextView tvSingleConfirm;

    public CopyrightDialogBinding(@NonNull final ShapeConstraintLayout rootView, @NonNull final TextView message, @NonNull final TextView title, @NonNull final ShapeTextView tvSingleConfirm) {
        this.rootView = rootView;
        this.message = message;
        this.title = title;
        this.tvSingleConfirm = tvSingleConfirm;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CopyrightDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return CopyrightDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CopyrightDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The layout id comes from the app's own R class, while message and title use ids from the
        // R class imported at the top; each id is resolved on its own.
        final View view = inflater.inflate(com.xcs.ttwallpaper.R.layout.dialog_copyright, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CopyrightDialogBinding.bind(view);
    }

    @NonNull
    public static CopyrightDialogBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            // Lookups stop at the first null, so only one missing id is reported even if several
            // views are absent.
            id = R.id.message;
            final TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = R.id.title;
                final TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = com.xcs.ttwallpaper.R.id.tv_single_confirm;
                    final ShapeTextView tvSingleConfirm = ViewBindings.findChildViewById(rootView, id);
                    if (tvSingleConfirm != null) {
                        // The root cast happens only after all children are found; a root of the
                        // wrong type then throws ClassCastException.
                        return new CopyrightDialogBinding((ShapeConstraintLayout) rootView, message, title, tvSingleConfirm);
                    }
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
