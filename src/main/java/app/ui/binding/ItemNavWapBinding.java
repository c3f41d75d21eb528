/*
 * Binds a list-item layout that renders a native ad inside a NativeRoundView root. The layout
 * holds an ad container, a logo, a title, a description and a media frame, shake and slide frames,
 * a render layout, an info block with several text lines, permission and privacy texts, a
 * placeholder image and a remove-ad icon. bind resolves each child by id in a fixed order and
 * throws on the first one missing, naming it. The root is exposed twice, as rootView and as
 * roundView, because the layout's round view is the root itself rather than a child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeImageView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.jalrotro.richway.ad.NativeRoundView;
import com.xcs.ttwallpaper.R;

public final class ItemNavWapBinding implements ViewBinding {
    @NonNull
    public final NativeRoundView rootView;

    @NonNull
    public final ATNativeAdView adContainer;

    @NonNull
    public final ImageView ivRemoveAd;

    /**
     * Always the same object as rootView when built by bind, which takes it from the root instead
     * of looking it up.
     */
    @NonNull
    public final NativeRoundView roundView;

    @NonNull
    public final TextView nativeAdDesc;

    /**
     * Typed with the ad library's own image view class, so the view under this id must be declared
     * with that class in the layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ATNativeImageView nativeAdLogo;

    @NonNull
    public final FrameLayout nativeAdMedia;

    @NonNull
    public final FrameLayout nativeAdShakeViewContainer;

    @NonNull
    public final FrameLayout nativeAdSlideViewContainer;

    @NonNull
    public final TextView nativeAdTitle;

    @NonNull
    public final ImageView placeholder;

    @NonNull
    public final ShapeRelativeLayout renderLayout;

    @NonNull
    public final RelativeLayout sixInfoLayout;

    @NonNull
    public final TextView tvFunction;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvLine1;

    @NonNull
    public final TextView tvLine2;

    @NonNull
    public final TextView tvPermission;

    @NonNull
    public final TextView tvPrivacy;

    /**
     * Takes nineteen views; when called from bind, rootView and roundView are the same instance.
     */
    public ItemNavWapBinding(@NonNull NativeRoundView rootView,
            @NonNull ATNativeAdView adContainer, @NonNull ImageView ivRemoveAd,
            @NonNull NativeRoundView roundView, @NonNull TextView nativeAdDesc,
            @NonNull ATNativeImageView nativeAdLogo, @NonNull FrameLayout nativeAdMedia,
            @NonNull FrameLayout nativeAdShakeViewContainer,
            @NonNull FrameLayout nativeAdSlideViewContainer, @NonNull TextView nativeAdTitle,
            @NonNull ImageView placeholder, @NonNull ShapeRelativeLayout renderLayout,
            @NonNull RelativeLayout sixInfoLayout, @NonNull TextView tvFunction,
            @NonNull TextView tvInfo, @NonNull TextView tvLine1, @NonNull TextView tvLine2,
            @NonNull TextView tvPermission, @NonNull TextView tvPrivacy) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivRemoveAd = ivRemoveAd;
        this.roundView = roundView;
        this.nativeAdDesc = nativeAdDesc;
        this.nativeAdLogo = nativeAdLogo;
        this.nativeAdMedia = nativeAdMedia;
        this.nativeAdShakeViewContainer = nativeAdShakeViewContainer;
        this.nativeAdSlideViewContainer = nativeAdSlideViewContainer;
        this.nativeAdTitle = nativeAdTitle;
        this.placeholder = placeholder;
        this.renderLayout = renderLayout;
        this.sixInfoLayout = sixInfoLayout;
        this.tvFunction = tvFunction;
        this.tvInfo = tvInfo;
        this.tvLine1 = tvLine1;
        this.tvLine2 = tvLine2;
        this.tvPermission = tvPermission;
        this.tvPrivacy = tvPrivacy;
    }

    @Override
    @NonNull
    public NativeRoundView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, leaving the caller to place getRoot() in a container.
     */
    @NonNull
    public static ItemNavWapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNavWapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent, if any, only shapes layout params; attaching
        // happens below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_nav_wap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seventeen child lookups run in field order. The round view is not among them because
     * findChildViewById searches only beneath the root and would never return the root itself.
     */
    @NonNull
    public static ItemNavWapBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If native_ad_media is absent, the first four lookups succeed, id is set to
        // R.id.native_ad_media, the lookup returns null, and the break skips every later lookup
        // and the constructor.
        missingId: {
            id = R.id.adContainer;
            ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.iv_remove_ad;
            ImageView ivRemoveAd = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveAd == null) {
                break missingId;
            }

            // The root itself serves as the round view.
            NativeRoundView roundView = (NativeRoundView) rootView;

            // The cast to NativeRoundView just above has already run, so a root of another type
            // fails with ClassCastException here, before the remaining lookups rather than at the
            // constructor call.
            id = R.id.native_ad_desc;
            TextView nativeAdDesc = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdDesc == null) {
                break missingId;
            }

            id = R.id.native_ad_logo;
            ATNativeImageView nativeAdLogo = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLogo == null) {
                break missingId;
            }

            id = R.id.native_ad_media;
            FrameLayout nativeAdMedia = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdMedia == null) {
                break missingId;
            }

            id = R.id.native_ad_shake_view_container;
            FrameLayout nativeAdShakeViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdShakeViewContainer == null) {
                break missingId;
            }

            id = R.id.native_ad_slide_view_container;
            FrameLayout nativeAdSlideViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdSlideViewContainer == null) {
                break missingId;
            }

            id = R.id.native_ad_title;
            TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdTitle == null) {
                break missingId;
            }

            id = R.id.placeholder;
            ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.render_layout;
            ShapeRelativeLayout renderLayout = ViewBindings.findChildViewById(rootView, id);
            if (renderLayout == null) {
                break missingId;
            }

            id = R.id.six_info_layout;
            RelativeLayout sixInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixInfoLayout == null) {
                break missingId;
            }

            id = R.id.tv_function;
            TextView tvFunction = ViewBindings.findChildViewById(rootView, id);
            if (tvFunction == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_line1;
            TextView tvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine1 == null) {
                break missingId;
            }

            id = R.id.tv_line2;
            TextView tvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLine2 == null) {
                break missingId;
            }

            id = R.id.tv_permission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            // Passing rootView twice, once as the root and once as roundView, keeps both fields
            // pointing at the same view.
            return new ItemNavWapBinding((NativeRoundView) rootView, adContainer, ivRemoveAd,
                    roundView, nativeAdDesc, nativeAdLogo, nativeAdMedia, nativeAdShakeViewContainer,
                    nativeAdSlideViewContainer, nativeAdTitle, placeholder, renderLayout,
                    sixInfoLayout, tvFunction, tvInfo, tvLine1, tvLine2, tvPermission, tvPrivacy);
        }
        // Reached only through a break, so id holds the first id that was not found;
        // getResourceName turns it into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
