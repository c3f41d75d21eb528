/*
 * Keeps final references to the root ConstraintLayout of one layout and twenty-six views inside
 * it, typed as framework widgets, shape widgets and a circular progress view. Either inflate
 * overload inflates the layout and passes its root to bind, and bind can also be called on a root
 * inflated by other code. bind resolves the children by resource id in the same order the fields
 * are declared. It stops at the first one missing and throws with that id's resource name, so a
 * binding is returned only when all twenty-six were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

public final class ItemDetailCallBinding implements ViewBinding {
  /**
   * This is the layout's root itself and is what getRoot returns. Every other field is a view
   * found by id below it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each field type must match the widget class declared for its id in the layout. The lookup in
   * bind returns a generic type, so a mismatch surfaces as ClassCastException at that assignment,
   * not as a null.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ShapeTextView callUserBg;

  @NonNull
  public final ImageView callUserIcon;

  @NonNull
  public final ShapeTextView cancelView;

  @NonNull
  public final ConstraintLayout conCallHead;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout ringLayout;

  @NonNull
  public final TextView settingTitle;

  @NonNull
  public final ShapeView settingView;

  @NonNull
  public final ImageView settingVip;

  @NonNull
  public final ShapeView shadowView;

  @NonNull
  public final TextView tvAppRange;

  @NonNull
  public final TextView tvCallName;

  @NonNull
  public final ShapeTextView tvCallNum;

  @NonNull
  public final TextView tvCallRing;

  @NonNull
  public final TextView tvCallRingTitle;

  @NonNull
  public final ShapeTextView tvCollect;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final ShapeTextView tvDownload;

  @NonNull
  public final TextView tvProgress;

  /**
   * Filled from the id v_progress, so the field name and the id differ. It is last in both the
   * constructor and the lookup order.
   */
  @NonNull
  public final CircleProgressView progressView;

  /**
   * Stores its 27 arguments in field order without any null or type checks. Code that calls it
   * directly instead of bind gets none of bind's guarantees.
   */
  public ItemDetailCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ShapeTextView callUserBg,
      @NonNull ImageView callUserIcon, @NonNull ShapeTextView cancelView,
      @NonNull ConstraintLayout conCallHead, @NonNull ConstraintLayout contactLayout,
      @NonNull FrameLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivCopyright,
      @NonNull ImageView ivPreview, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout ringLayout, @NonNull TextView settingTitle,
      @NonNull ShapeView settingView, @NonNull ImageView settingVip, @NonNull ShapeView shadowView,
      @NonNull TextView tvAppRange, @NonNull TextView tvCallName, @NonNull ShapeTextView tvCallNum,
      @NonNull TextView tvCallRing, @NonNull TextView tvCallRingTitle,
      @NonNull ShapeTextView tvCollect, @NonNull TextView tvContact,
      @NonNull ShapeTextView tvDownload, @NonNull TextView tvProgress,
      @NonNull CircleProgressView progressView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.callUserBg = callUserBg;
    this.callUserIcon = callUserIcon;
    this.cancelView = cancelView;
    this.conCallHead = conCallHead;
    this.contactLayout = contactLayout;
    this.container = container;
    this.ivBack = ivBack;
    this.ivCopyright = ivCopyright;
    this.ivPreview = ivPreview;
    this.loadingView = loadingView;
    this.ringLayout = ringLayout;
    this.settingTitle = settingTitle;
    this.settingView = settingView;
    this.settingVip = settingVip;
    this.shadowView = shadowView;
    this.tvAppRange = tvAppRange;
    this.tvCallName = tvCallName;
    this.tvCallNum = tvCallNum;
    this.tvCallRing = tvCallRing;
    this.tvCallRingTitle = tvCallRingTitle;
    this.tvCollect = tvCollect;
    this.tvContact = tvContact;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until it is added
    // somewhere, and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. Attaching
    // happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemDetailCallBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. It is read only when the labelled block
    // exits through a break.
    int id;
    // A break skips the return and falls through to the error path below. Only the final return
    // leaves the method normally.
    missingId: {
      id = R.id.bottom_layout;
      // The lookup searches the views under rootView and returns null when none matches. Example:
      // if bottom_layout is found but call_user_bg is not, id still holds R.id.call_user_bg at the
      // break, and that name appears in the exception.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.call_user_bg;
      ShapeTextView callUserBg = ViewBindings.findChildViewById(rootView, id);
      if (callUserBg == null) {
        break missingId;
      }

      id = R.id.call_user_icon;
      ImageView callUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (callUserIcon == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ShapeTextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.con_call_head;
      ConstraintLayout conCallHead = ViewBindings.findChildViewById(rootView, id);
      if (conCallHead == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copyright;
      ImageView ivCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyright == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Ids here mix camel case and snake case, and each R.id constant must name the id exactly as
      // the layout declares it.
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ring_layout;
      ConstraintLayout ringLayout = ViewBindings.findChildViewById(rootView, id);
      if (ringLayout == null) {
        break missingId;
      }

      id = R.id.settingTitle;
      TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingTitle == null) {
        break missingId;
      }

      id = R.id.settingView;
      ShapeView settingView = ViewBindings.findChildViewById(rootView, id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.settingVip;
      ImageView settingVip = ViewBindings.findChildViewById(rootView, id);
      if (settingVip == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ShapeView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_app_range;
      TextView tvAppRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAppRange == null) {
        break missingId;
      }

      id = R.id.tv_call_name;
      TextView tvCallName = ViewBindings.findChildViewById(rootView, id);
      if (tvCallName == null) {
        break missingId;
      }

      id = R.id.tv_call_num;
      ShapeTextView tvCallNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNum == null) {
        break missingId;
      }

      id = R.id.tv_call_ring;
      TextView tvCallRing = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRing == null) {
        break missingId;
      }

      id = R.id.tv_call_ring_title;
      TextView tvCallRingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCallRingTitle == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      ShapeTextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_download;
      ShapeTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Last check. With every other view present, this is the id a failure would name.
      id = R.id.v_progress;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast only here, after all 26 lookups. A root that is not a ConstraintLayout
      // yields ClassCastException rather than the missing-view exception.
      return new ItemDetailCallBinding((ConstraintLayout) rootView, bottomLayout, callUserBg,
          callUserIcon, cancelView, conCallHead, contactLayout, container, ivBack, ivCopyright,
          ivPreview, loadingView, ringLayout, settingTitle, settingView, settingVip, shadowView,
          tvAppRange, tvCallName, tvCallNum, tvCallRing, tvCallRingTitle, tvCollect, tvContact,
          tvDownload, tvProgress, progressView);
    }
    // getResourceName gives "package:type/entry". For example, a missing download view produces a
    // message ending in "id/tv_download".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. A caller that wants to recover from a mismatched layout has
    // to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
