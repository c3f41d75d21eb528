/*
 * Binds the activity_icon_detail layout to typed, final fields, among them a BannerViewPager, an
 * IndicatorView, a ProgressBar, a RecyclerView, a RequestStatusView, a Toolbar and many TextViews.
 * inflate creates the tree and hands it to bind. bind resolves every required child id one after
 * another and stops at the first one that is absent, throwing an exception that names it.
 * Otherwise it builds an instance whose fields point into that tree. The tip_download child is
 * kept as its own ToastDownloadedBinding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrotro.richway.ui.view.RequestStatusView;
import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class IconDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ProgressBar downloadView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is a plain View reference. The id used to find it comes from the com.kwad.sdk R class,
   * not from the app's own R.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerViewRec;

  @NonNull
  public final RequestStatusView statusView;

  /**
   * Nested binding for the tip_download child. Reach that child's views through this object rather
   * than looking them up from rootView.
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
  public final TextView tvIconName;

  @NonNull
  public final TextView tvIconSize;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vDLine;

  /**
   * Stores the views as given. bind is the path that ensures each one was found in the same tree.
   */
  public IconDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ProgressBar downloadView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivBack, @NonNull View line1,
      @NonNull RecyclerView recyclerViewRec, @NonNull RequestStatusView statusView,
      @NonNull ToastDownloadedBinding tipDownload, @NonNull Toolbar toolbar,
      @NonNull TextView tvCollect, @NonNull TextView tvDownload, @NonNull TextView tvDownloadNum,
      @NonNull TextView tvIconName, @NonNull TextView tvIconSize, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvOther,
      @NonNull TextView tvUpdateTime, @NonNull View vDLine) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.downloadView = downloadView;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.line1 = line1;
    this.recyclerViewRec = recyclerViewRec;
    this.statusView = statusView;
    this.tipDownload = tipDownload;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvDownloadNum = tvDownloadNum;
    this.tvIconName = tvIconName;
    this.tvIconSize = tvIconSize;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvOther = tvOther;
    this.tvUpdateTime = tvUpdateTime;
    this.vDLine = vDLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating a detached tree with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root rather than the parent.
    // When attachToParent is true, the root is added to parent by hand, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_icon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconDetailActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If several views are missing, only the first one in this order
      // is reported.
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

      // This id constant comes from a library's R class, so the view in the layout must carry that
      // same id for the lookup to succeed.
      id = com.kwad.sdk.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView_rec;
      RecyclerView recyclerViewRec = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRec == null) {
        break missingId;
      }

      id = R.id.statusView;
      RequestStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tip_download;
      // The found view is only checked for presence here. Its typed binding is built from it in
      // the next step.
      View tipDownload = ViewBindings.findChildViewById(rootView, id);
      if (tipDownload == null) {
        break missingId;
      }
      // The wrapping happens before the remaining lookups, so it runs even if a later required
      // view is missing and bind then throws.
      ToastDownloadedBinding binding_tipDownload = ToastDownloadedBinding.bind(tipDownload);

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

      id = R.id.tv_icon_name;
      TextView tvIconName = ViewBindings.findChildViewById(rootView, id);
      if (tvIconName == null) {
        break missingId;
      }

      id = R.id.tv_icon_size;
      TextView tvIconSize = ViewBindings.findChildViewById(rootView, id);
      if (tvIconSize == null) {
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

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.v_d_line;
      View vDLine = ViewBindings.findChildViewById(rootView, id);
      if (vDLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for any other root
      // type, but only after every child lookup has succeeded.
      return new IconDetailActivityBinding((ConstraintLayout) rootView, bannerView, downloadView,
          indicatorView, ivBack, line1, recyclerViewRec, statusView, binding_tipDownload, toolbar,
          tvCollect, tvDownload, tvDownloadNum, tvIconName, tvIconSize, tvIntroduction,
          tvIntroductionTitle, tvOther, tvUpdateTime, vDLine);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing tv_other
    // yields a name ending in id/tv_other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
