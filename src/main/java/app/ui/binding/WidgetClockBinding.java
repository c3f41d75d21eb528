/*
 * Binds the widget_clock1 layout, a RelativeLayout holding a background image, two TextClock
 * views, a LinearLayout row and seven weekday text views. inflate builds that layout, and bind
 * resolves each child by id in order, throwing with the resource name of the first one it cannot
 * find. The container field is not looked up; bind fills it with the root view itself, so
 * container and rootView refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WidgetClockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Changing this view's children or layout params also changes rootView, because bind assigns the
   * root to both fields.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextClock tvCalendar;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextView tvWeek1;

  @NonNull
  public final TextView tvWeek2;

  @NonNull
  public final TextView tvWeek3;

  @NonNull
  public final TextView tvWeek4;

  @NonNull
  public final TextView tvWeek5;

  @NonNull
  public final TextView tvWeek6;

  @NonNull
  public final TextView tvWeek7;

  @NonNull
  public final LinearLayout tvWeekLay;

  public WidgetClockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout container, @NonNull TextClock tvCalendar, @NonNull TextClock tvTime,
      @NonNull TextView tvWeek1, @NonNull TextView tvWeek2, @NonNull TextView tvWeek3,
      @NonNull TextView tvWeek4, @NonNull TextView tvWeek5, @NonNull TextView tvWeek6,
      @NonNull TextView tvWeek7, @NonNull LinearLayout tvWeekLay) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.container = container;
    this.tvCalendar = tvCalendar;
    this.tvTime = tvTime;
    this.tvWeek1 = tvWeek1;
    this.tvWeek2 = tvWeek2;
    this.tvWeek3 = tvWeek3;
    this.tvWeek4 = tvWeek4;
    this.tvWeek5 = tvWeek5;
    this.tvWeek6 = tvWeek6;
    this.tvWeek7 = tvWeek7;
    this.tvWeekLay = tvWeekLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is widget_clock1, and it is inflated unattached so that its root is
    // returned. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_clock1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Searched in the order img_bg, tv_calendar, tv_time, tv_week_1 to tv_week_7, then
    // tv_week_lay. If tv_week_3 is missing, five lookups succeed before the exception names
    // tv_week_3.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      // This cast runs after img_bg is found but before the other lookups, so a root that is not a
      // RelativeLayout fails here with ClassCastException even if later children are also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_calendar;
      TextClock tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Each weekday view has its own id and its own check, so removing any one of tv_week_1 to
      // tv_week_7 from the layout makes every bind call throw.
      id = R.id.tv_week_1;
      TextView tvWeek1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek1 == null) {
        break missingId;
      }

      id = R.id.tv_week_2;
      TextView tvWeek2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek2 == null) {
        break missingId;
      }

      id = R.id.tv_week_3;
      TextView tvWeek3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek3 == null) {
        break missingId;
      }

      id = R.id.tv_week_4;
      TextView tvWeek4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek4 == null) {
        break missingId;
      }

      id = R.id.tv_week_5;
      TextView tvWeek5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek5 == null) {
        break missingId;
      }

      id = R.id.tv_week_6;
      TextView tvWeek6 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek6 == null) {
        break missingId;
      }

      id = R.id.tv_week_7;
      TextView tvWeek7 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek7 == null) {
        break missingId;
      }

      // tv_week_lay is checked last, so when only this view is missing, all eleven earlier lookups
      // have already run.
      id = R.id.tv_week_lay;
      LinearLayout tvWeekLay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekLay == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; container already holds the same reference.
      return new WidgetClockBinding((RelativeLayout) rootView, imgBg, container, tvCalendar, tvTime,
          tvWeek1, tvWeek2, tvWeek3, tvWeek4, tvWeek5, tvWeek6, tvWeek7, tvWeekLay);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
