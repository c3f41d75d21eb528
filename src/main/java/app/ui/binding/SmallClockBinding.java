/*
 * Holds typed references to the views of the widget_small_clock5 layout. Its RelativeLayout root
 * holds TextClocks for hour, minute, second, day and calendar, text views for the colon, week,
 * month, lunar and calendar week, four images and three grouping layouts. inflate inflates the
 * layout and hands the root to bind. bind casts the root to RelativeLayout to serve as smalclock5,
 * looks up the other 17 views by id in order and throws NullPointerException naming the first
 * absent one. The root ends up in two fields, rootView and smalclock5.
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

public final class SmallClockBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from tv_battery but declared as an ImageView.
   */
  @NonNull
  public final ImageView tvBattery;

  @NonNull
  public final TextClock calendar;

  @NonNull
  public final TextView calendarWeek;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextClock day;

  @NonNull
  public final TextClock hour;

  @NonNull
  public final LinearLayout hourAndMinLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout info1Layout;

  @NonNull
  public final TextView lunar;

  @NonNull
  public final TextClock min;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextClock second;

  /**
   * Refers to the same RelativeLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout smalclock5;

  /**
   * Bound from tv_step as an ImageView.
   */
  @NonNull
  public final ImageView step;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView week;

  /**
   * Parameters list the containers and images first and then the tv_ views by id, which differs
   * from the field order. There are five TextClock, five TextView and four ImageView parameters,
   * so swapping two of the same type still compiles.
   */
  public SmallClockBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hourAndMinLayout, @NonNull ImageView image, @NonNull ImageView imgBg,
      @NonNull RelativeLayout info1Layout, @NonNull RelativeLayout smalclock5,
      @NonNull LinearLayout topLayout, @NonNull ImageView tvBattery, @NonNull TextClock calendar,
      @NonNull TextView calendarWeek, @NonNull TextView colon, @NonNull TextClock day,
      @NonNull TextClock hour, @NonNull TextView lunar, @NonNull TextClock min,
      @NonNull TextView month, @NonNull TextClock second, @NonNull ImageView step,
      @NonNull TextView week) {
    this.rootView = rootView;
    this.tvBattery = tvBattery;
    this.calendar = calendar;
    this.calendarWeek = calendarWeek;
    this.colon = colon;
    this.day = day;
    this.hour = hour;
    this.hourAndMinLayout = hourAndMinLayout;
    this.image = image;
    this.imgBg = imgBg;
    this.info1Layout = info1Layout;
    this.lunar = lunar;
    this.min = min;
    this.month = month;
    this.second = second;
    this.smalclock5 = smalclock5;
    this.step = step;
    this.topLayout = topLayout;
    this.week = week;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RelativeLayout root that bind needs, not
    // parent.
    View root = inflater.inflate(R.layout.widget_small_clock5, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallClockBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Example: if tv_hour is absent, the lookups up to tv_day succeed and id is R.id.tv_hour at
    // the break. tv_lunar and the later ids are never searched.
    missingId: {
      id = R.id.hour_and_min_lay;
      LinearLayout hourAndMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (hourAndMinLayout == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.info1_lay;
      RelativeLayout info1Layout = ViewBindings.findChildViewById(rootView, id);
      if (info1Layout == null) {
        break missingId;
      }

      // This step does no lookup; the root is cast directly. A root that is not a RelativeLayout
      // throws ClassCastException here, before top_lay and the later ids are checked.
      RelativeLayout smalclock5 = (RelativeLayout) rootView;

      id = R.id.top_lay;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      ImageView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextClock calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_week;
      TextView calendarWeek = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeek == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView colon = ViewBindings.findChildViewById(rootView, id);
      if (colon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextClock day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView lunar = ViewBindings.findChildViewById(rootView, id);
      if (lunar == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextClock second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_step;
      ImageView step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // smalclock5 fills both the rootView and smalclock5 parameters, so both fields refer to one
      // object.
      return new SmallClockBinding(smalclock5, hourAndMinLayout, image, imgBg, info1Layout,
          smalclock5, topLayout, tvBattery, calendar, calendarWeek, colon, day, hour, lunar, min,
          month, second, step, week);
    }
    // Uses the id of the failed lookup. A failed cast at smalclock5 throws before it can reach
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
