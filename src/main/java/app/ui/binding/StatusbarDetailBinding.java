/*
 * Binds the activity_statusbar_detail layout, holding nineteen views, one nested binding and the
 * ConstraintLayout root. inflate creates the tree and bind looks up each child by id in order,
 * wrapping the tip_download view in a ToastDownloadedBinding whose own bind runs in the middle of
 * the sequence. A missing view at either level stops construction with an exception, so a returned
 * instance has every field set.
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

/**
 * Instances are immutable holders; only bind checks that the views exist, while the public
 * constructor accepts any arguments.
 */
public final class StatusbarDetailBinding implements ViewBinding {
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

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView recyclerViewRec;

  @NonNull
  public final RequestStatusView statusView;

  /**
   * Built from the view found under the tip_download id; its inner views are reached through this
   * object rather than as fields here.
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
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIntroductionTitle;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvStatusbarName;

  @NonNull
  public final TextView tvStatusbarSize;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final View vDLine;

  /**
   * Stores the arguments only; bind passes them in this exact order, so parameter changes must be
   * mirrored in bind's return.
   */
  public StatusbarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull ProgressBar downloadView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivBack, @NonNull ImageView ivVip,
      @NonNull View line1, @NonNull RecyclerView recyclerViewRec,
      @NonNull RequestStatusView statusView, @NonNull ToastDownloadedBinding tipDownload,
      @NonNull Toolbar toolbar, @NonNull TextView tvCollect, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadNum, @NonNull TextView tvIntroduction,
      @NonNull TextView tvIntroductionTitle, @NonNull TextView tvOther,
      @NonNull TextView tvStatusbarName, @NonNull TextView tvStatusbarSize,
      @NonNull TextView tvUpdateTime, @NonNull View vDLine) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.downloadView = downloadView;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.ivVip = ivVip;
    this.line1 = line1;
    this.recyclerViewRec = recyclerViewRec;
    this.statusView = statusView;
    this.tipDownload = tipDownload;
    this.toolbar = toolbar;
    this.tvCollect = tvCollect;
    this.tvDownload = tvDownload;
    this.tvDownloadNum = tvDownloadNum;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvOther = tvOther;
    this.tvStatusbarName = tvStatusbarName;
    this.tvStatusbarSize = tvStatusbarSize;
    this.tvUpdateTime = tvUpdateTime;
    this.vDLine = vDLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusbarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached, and its layout_width and
    // layout_height are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusbarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to shape LayoutParams; adding happens through addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_statusbar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusbarDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress, so at the break it names the first missing view; with
    // bannerView present and downloadView absent, the message names downloadView.
    missingId: {
      id = R.id.bannerView;
      // findChildViewById is generic: null means no view below rootView has the id, while a view
      // of a different class throws ClassCastException at this assignment.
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

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // line1 takes its id from another package's R class rather than the app's own, so the layout
      // must tag this view with that id.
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
      // Fetched as plain View because it is handed straight to the nested binding.
      View tipDownload = ViewBindings.findChildViewById(rootView, id);
      if (tipDownload == null) {
        break missingId;
      }
      // ToastDownloadedBinding.bind does its own lookups; if it throws, that exception leaves this
      // method unchanged and the views after tip_download are never checked.
      ToastDownloadedBinding binding_tipDownload = ToastDownloadedBinding.bind(tipDownload);

      // The remaining lookups resume only after the nested binding was built.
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

      id = R.id.tv_statusbar_name;
      TextView tvStatusbarName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusbarName == null) {
        break missingId;
      }

      id = R.id.tv_statusbar_size;
      TextView tvStatusbarSize = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusbarSize == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // v_d_line is the last lookup; passing it means all twenty fields are ready.
      id = R.id.v_d_line;
      View vDLine = ViewBindings.findChildViewById(rootView, id);
      if (vDLine == null) {
        break missingId;
      }

      // binding_tipDownload, not the raw tip_download view, fills the tipDownload slot; the root
      // cast happens only now, so a root that is not a ConstraintLayout throws ClassCastException
      // after all lookups pass.
      return new StatusbarDetailBinding((ConstraintLayout) rootView, bannerView, downloadView,
          indicatorView, ivBack, ivVip, line1, recyclerViewRec, statusView, binding_tipDownload,
          toolbar, tvCollect, tvDownload, tvDownloadNum, tvIntroduction, tvIntroductionTitle,
          tvOther, tvStatusbarName, tvStatusbarSize, tvUpdateTime, vDLine);
    }
    // getResourceName gives package:type/entry text, producing for example 'Missing required view
    // with ID: <package>:id/downloadView'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
