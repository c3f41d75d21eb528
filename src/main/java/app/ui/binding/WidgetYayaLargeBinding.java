/*
 * Binds one widget_yaya_large tree: a FrameLayout root holding sixteen views found by id. These
 * are two FrameLayouts, two ImageViews, four LinearLayouts, seven TextViews and one TextClock.
 * inflate builds the tree from the layout resource and passes it to bind. bind checks the sixteen
 * ids in the same order as the fields and throws with the name of the first missing one. Only when
 * every lookup succeeds does bind call the constructor, so a binding it returns has a view in each
 * field. No field here refers to the root except root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

/**
 * The ViewBinding for widget_yaya_large.xml.
 */
public final class WidgetYayaLargeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Each field name equals the name of its id in the layout, so renaming an id there means
   * renaming the matching R.id reference in bind.
   */
  @NonNull
  public final FrameLayout flBatery;

  @NonNull
  public final FrameLayout flDate;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final LinearLayout llBaTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDateLeft;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvNetwork;

  /**
   * Unlike the other tv views, this is a TextClock, so a layout that declares tvTime as a plain
   * TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvWifi;

  /**
   * Arguments are stored in the order given, without checks. Swapping two arguments of the same
   * type, such as tvDate and tvDateDay, would still compile but attach views to the wrong fields.
   */
  public WidgetYayaLargeBinding(@NonNull FrameLayout root, @NonNull FrameLayout flBatery,
      @NonNull FrameLayout flDate, @NonNull ImageView ivBg, @NonNull ImageView ivCharge,
      @NonNull LinearLayout llBaTop, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llDateLeft, @NonNull LinearLayout llStatus,
      @NonNull TextView tvBluetooth, @NonNull TextView tvCharge, @NonNull TextView tvDate,
      @NonNull TextView tvDateDay, @NonNull TextView tvNetwork, @NonNull TextClock tvTime,
      @NonNull TextView tvWeek, @NonNull TextView tvWifi) {
    this.root = root;
    this.flBatery = flBatery;
    this.flDate = flDate;
    this.ivBg = ivBg;
    this.ivCharge = ivCharge;
    this.llBaTop = llBaTop;
    this.llContent = llContent;
    this.llDateLeft = llDateLeft;
    this.llStatus = llStatus;
    this.tvBluetooth = tvBluetooth;
    this.tvCharge = tvCharge;
    this.tvDate = tvDate;
    this.tvDateDay = tvDateDay;
    this.tvNetwork = tvNetwork;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetYayaLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYayaLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; addView below does the attaching, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_yaya_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYayaLargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Each failed lookup leaves the block at once, so ids after the first missing one are never
      // checked.
      id = R.id.flBatery;
      FrameLayout flBatery = ViewBindings.findChildViewById(rootView, id);
      if (flBatery == null) {
        break missingId;
      }

      id = R.id.flDate;
      FrameLayout flDate = ViewBindings.findChildViewById(rootView, id);
      if (flDate == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.llBaTop;
      LinearLayout llBaTop = ViewBindings.findChildViewById(rootView, id);
      if (llBaTop == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llDateLeft;
      LinearLayout llDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (llDateLeft == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateDay;
      TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDay == null) {
        break missingId;
      }

      id = R.id.tvNetwork;
      TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvNetwork == null) {
        break missingId;
      }

      id = R.id.tvTime;
      // The generic lookup result is cast to TextClock on assignment; a view of another class with
      // this id gives ClassCastException instead of the missing-view message.
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups succeed, so a root that is not a
      // FrameLayout is detected last, as a ClassCastException.
      return new WidgetYayaLargeBinding((FrameLayout) rootView, flBatery, flDate, ivBg, ivCharge,
          llBaTop, llContent, llDateLeft, llStatus, tvBluetooth, tvCharge, tvDate, tvDateDay,
          tvNetwork, tvTime, tvWeek, tvWifi);
    }
    // Example: if flBatery through tvDate are found but tvDateDay is missing, id holds
    // R.id.tvDateDay. The message then reads the fixed prefix followed by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
