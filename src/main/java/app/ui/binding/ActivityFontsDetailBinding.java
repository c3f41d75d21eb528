/*
 * Builds a typed holder for the font-detail screen's view tree, either by inflating the
 * activity_fonts_detail layout or by wrapping a root that is already inflated. Both inflate
 * overloads end in bind, which looks up each required child by resource ID in a fixed order. It
 * stops at the first child that is absent, and otherwise passes all the found views to the
 * constructor in one call. The holder keeps nothing but those final references, so it describes
 * only the view tree it was built from. The download tip is wrapped in its own nested binding
 * rather than held as a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anythink.nativead.api.ATNativeAdView;
import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * View binding for the activity_fonts_detail layout.
 */
public final class ActivityFontsDetailBinding implements ViewBinding {

    /**
     * Root of the layout; bind fills it by casting the view it was given, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ATNativeAdView adContainer;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final ProgressBar downloadView;

    @NonNull
    public final ImageView imgShare;

    @NonNull
    public final IndicatorView indicatorView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout linFontPreview;

    @NonNull
    public final View line1;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed wrapper around the included download-tip view, made by ToastDownloadedBinding.bind
     * during bind, so that view's children are reached through this field rather than by lookups
     * here.
     */
    @NonNull
    public final ToastDownloadedBinding tipDownload;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCollect;

    @NonNull
    public final TextView tvDownload;

    @NonNull
    public final TextView tvDownloadNum;

    @NonNull
    public final TextView tvFontName;

    @NonNull
    public final TextView tvFontSize;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvIntroductionTitle;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvUpdateTime;

    /**
     * Stores each reference with no checks; bind is the path that makes sure none is null. Several
     * parameters share a type (many TextView, several ImageView), so swapping two arguments of the
     * same type still compiles but wires the wrong view to a field.
     */
    public ActivityFontsDetailBinding(
            @NonNull ConstraintLayout root,
            @NonNull ATNativeAdView adContainer,
            @NonNull BannerViewPager bannerView,
            @NonNull ProgressBar downloadView,
            @NonNull ImageView imgShare,
            @NonNull IndicatorView indicatorView,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivVip,
            @NonNull LinearLayout linFontPreview,
            @NonNull View line1,
            @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView scrollView,
            @NonNull ToastDownloadedBinding tipDownload,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvCollect,
            @NonNull TextView tvDownload,
            @NonNull TextView tvDownloadNum,
            @NonNull TextView tvFontName,
            @NonNull TextView tvFontSize,
            @NonNull TextView tvIntroduction,
            @NonNull TextView tvIntroductionTitle,
            @NonNull TextView tvRecommend,
            @NonNull TextView tvUpdateTime
    ) {
        this.root = root;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.downloadView = downloadView;
        this.imgShare = imgShare;
        this.indicatorView = indicatorView;
        this.ivBack = ivBack;
        this.ivVip = ivVip;
        this.linFontPreview = linFontPreview;
        this.line1 = line1;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.tipDownload = tipDownload;
        this.toolbar = toolbar;
        this.tvCollect = tvCollect;
        this.tvDownload = tvDownload;
        this.tvDownloadNum = tvDownloadNum;
        this.tvFontName = tvFontName;
        this.tvFontSize = tvFontSize;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvRecommend = tvRecommend;
        this.tvUpdateTime = tvUpdateTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityFontsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing; the caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFontsDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params and inflate returns the layout's own root rather than the parent. If
        // attachToParent is true, parent must not be null, because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_fonts_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root, so a layout that lacks any required ID fails
        // here.
        return bind(root);
    }

    @NonNull
    public static ActivityFontsDetailBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it still names the view that was
        // not found, and the error message below depends on that.
        int id;
        // The labeled block gives one exit for every failed lookup: each break skips the return
        // and falls through to the throw after the block. Lookups run in field order, so when
        // several views are missing only the first is reported.
        missingId: {
        id = R.id.adContainer;
        // findChildViewById is generic, so the target type comes from this declaration; a view
        // with this ID but of another class makes the assignment throw ClassCastException instead
        // of the missing-view error.
        ATNativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
        if (adContainer == null) {
            break missingId;
        }

        id = R.id.bannerView;
        BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
        if (bannerView == null) {
            break missingId;
        }

        id = R.id.downloadView;
        ProgressBar downloadView = ViewBindings.findChildViewById(rootView, id);
        if (downloadView == null) {
            break missingId;
        }

        id = R.id.img_share;
        ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
        if (imgShare == null) {
            break missingId;
        }

        id = R.id.indicatorView;
        IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
        if (indicatorView == null) {
            break missingId;
        }

        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            break missingId;
        }

        id = R.id.iv_vip;
        ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
        if (ivVip == null) {
            break missingId;
        }

        id = R.id.lin_font_preview;
        LinearLayout linFontPreview = ViewBindings.findChildViewById(rootView, id);
        if (linFontPreview == null) {
            break missingId;
        }

        // This ID comes from com.kwad.sdk.R.id instead of R.id. The view is found only if the
        // layout uses that same resource ID.
        id = com.kwad.sdk.R.id.line1;
        View line1 = ViewBindings.findChildViewById(rootView, id);
        if (line1 == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        // Like line1, this lookup uses an ID constant from the com.kwad.sdk resource class, so it
        // succeeds only if the layout's scroll view carries that exact ID.
        id = com.kwad.sdk.R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            break missingId;
        }

        id = R.id.tip_download;
        View tipDownloadView = ViewBindings.findChildViewById(rootView, id);
        if (tipDownloadView == null) {
            break missingId;
        }
        // Runs only after the null check, so the nested binding never receives a null view; it
        // then resolves the included layout's own children.
        ToastDownloadedBinding tipDownload = ToastDownloadedBinding.bind(tipDownloadView);

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.tv_collect;
        TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
        if (tvCollect == null) {
            break missingId;
        }

        id = R.id.tv_download;
        TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
        if (tvDownload == null) {
            break missingId;
        }

        id = R.id.tv_download_num;
        TextView tvDownloadNum = ViewBindings.findChildViewById(rootView, id);
        if (tvDownloadNum == null) {
            break missingId;
        }

        id = R.id.tv_font_name;
        TextView tvFontName = ViewBindings.findChildViewById(rootView, id);
        if (tvFontName == null) {
            break missingId;
        }

        id = R.id.tv_font_size;
        TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
        if (tvFontSize == null) {
            break missingId;
        }

        id = R.id.tv_introduction;
        TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
        if (tvIntroduction == null) {
            break missingId;
        }

        id = R.id.tv_introduction_title;
        TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvIntroductionTitle == null) {
            break missingId;
        }

        id = R.id.tv_recommend;
        TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
        if (tvRecommend == null) {
            break missingId;
        }

        id = R.id.tv_update_time;
        TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
        if (tvUpdateTime == null) {
            break missingId;
        }

        // The cast assumes the layout root is a ConstraintLayout; a different root type throws
        // ClassCastException here, after all lookups have passed.
        return new ActivityFontsDetailBinding(
                (ConstraintLayout) rootView,
                adContainer,
                bannerView,
                downloadView,
                imgShare,
                indicatorView,
                ivBack,
                ivVip,
                linFontPreview,
                line1,
                recyclerView,
                scrollView,
                tipDownload,
                toolbar,
                tvCollect,
                tvDownload,
                tvDownloadNum,
                tvFontName,
                tvFontSize,
                tvIntroduction,
                tvIntroductionTitle,
                tvRecommend,
                tvUpdateTime
        );
        }
        // Reached only through a break. Example: if adContainer and bannerView are found but
        // downloadView is not, id still equals R.id.downloadView, and getResourceName turns it
        // into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
