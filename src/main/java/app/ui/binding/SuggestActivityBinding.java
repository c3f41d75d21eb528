/*
 * Gives typed references to the views of the activity_suggest screen: two shape edit texts, a
 * counter text, a back icon, a toolbar and two post buttons. The inflate overloads build the tree
 * and call bind. bind looks up seven children in a fixed order, stops at the first one absent, and
 * throws a NullPointerException naming it. If all are found, it returns one instance holding them
 * with the root ConstraintLayout. Each field is final and set only by the constructor.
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

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

public final class SuggestActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeEditText etContent;

    /**
     * This field is a plain TextView, not an editable field, even though its name follows the et
     * prefix used by the two ShapeEditText fields.
     */
    @NonNull
    public final TextView etNum;

    @NonNull
    public final ShapeEditText etQq;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final Toolbar toolbar;

    /**
     * tvPost and tvPost2 are separate views with separate ids, tv_post and tv_post_2. bind
     * requires both to be present.
     */
    @NonNull
    public final ShapeTextView tvPost;

    @NonNull
    public final ShapeTextView tvPost2;

    public SuggestActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeEditText etContent, @NonNull TextView etNum, @NonNull ShapeEditText etQq,
            @NonNull ImageView ivBack, @NonNull Toolbar toolbar, @NonNull ShapeTextView tvPost,
            @NonNull ShapeTextView tvPost2) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etNum = etNum;
        this.etQq = etQq;
        this.ivBack = ivBack;
        this.toolbar = toolbar;
        this.tvPost = tvPost;
        this.tvPost2 = tvPost2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container-specific layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, addView is called on parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.activity_suggest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestActivityBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. When a break fires, it still holds the id that was not
        // found.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. If et_content and et_num are both
            // missing, only et_content is named.
            id = R.id.et_content;
            ShapeEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_num;
            TextView etNum = ViewBindings.findChildViewById(rootView, id);
            if (etNum == null) {
                break missingId;
            }

            id = R.id.et_qq;
            ShapeEditText etQq = ViewBindings.findChildViewById(rootView, id);
            if (etQq == null) {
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

            id = R.id.tv_post;
            ShapeTextView tvPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPost == null) {
                break missingId;
            }

            id = R.id.tv_post_2;
            ShapeTextView tvPost2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPost2 == null) {
                break missingId;
            }

            // The root cast happens only after all seven children exist. A non-ConstraintLayout
            // root fails here with ClassCastException.
            return new SuggestActivityBinding((ConstraintLayout) rootView, etContent, etNum, etQq,
                    ivBack, toolbar, tvPost, tvPost2);
        }
        // Produces the resource name of the missing id for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
