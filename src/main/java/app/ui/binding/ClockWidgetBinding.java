/*
 * Holds typed references to the views of the widget_clock3 layout, so callers do not look them up
 * by id again. Both inflate overloads end in bind, which checks each required child by id in a
 * fixed order. It then builds the binding, or throws naming the first id it could not find. Every
 * field is final and set once, so a binding always refers to the tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class ClockWidgetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout linTime;

  /**
   * This view is not looked up by id: bind assigns the root view itself here, so rlClock and
   * rootView are always the same object.
   */
  @NonNull
  public final RelativeLayout rlClock;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvHour;

  @NonNull
  public final TextClock tvMin;

  @NonNull
  public final TextClock tvWeek;

  public ClockWidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull LinearLayout linTime, @NonNull RelativeLayout rlClock, @NonNull TextClock tvDate,
      @NonNull TextClock tvHour, @NonNull TextClock tvMin, @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.linTime = linTime;
    this.rlClock = rlClock;
    this.tvDate = tvDate;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be turned into layout
    // params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent is still passed so that layout params
    // are generated for it. The root is added by hand only when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_clock3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      RelativeLayout rlClock = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ClockWidgetBinding((RelativeLayout) rootView, imgBg, linTime, rlClock, tvDate,
          tvHour, tvMin, tvWeek);
    }
    // id holds the last value assigned before the break. For example, it is R.id.tv_min when
    // tv_date and tv_hour were found but tv_min was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
