/*
 * Holds typed references to the views of the widget_clock5 layout, so callers can reach each one
 * without repeated id lookups. The two inflate methods create that layout, optionally add it to a
 * parent, and pass its root to bind. bind locates every required child by id and either builds the
 * binding or throws, naming the first id it could not find. Each field is final and assigned once
 * by the constructor, and the root RelativeLayout is exposed both through getRoot and through
 * rootLayout.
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

/**
 * Implements ViewBinding, so code that holds only the interface can still get the inflated
 * hierarchy through getRoot without knowing the concrete field set.
 */
public final class ClockWidgetBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hourAndMinLay;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout info1Lay;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and rootView always
   * refer to the same object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout topLay;

  /**
   * Declared as an ImageView despite its tv prefix, so only ImageView methods are available on it
   * without a cast.
   */
  @NonNull
  public final ImageView tvBattery;

  @NonNull
  public final TextClock tvCalendar;

  @NonNull
  public final TextView tvCalendarWeek;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextClock tvDay;

  @NonNull
  public final TextClock tvHour;

  @NonNull
  public final TextView tvLunar;

  @NonNull
  public final TextClock tvMin;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextClock tvSecond;

  /**
   * Like tvBattery, typed as an ImageView, not a text widget.
   */
  @NonNull
  public final ImageView tvStep;

  @NonNull
  public final TextView tvWeek;

  public ClockWidgetBinding2(@NonNull RelativeLayout rootView, @NonNull LinearLayout hourAndMinLay,
      @NonNull ImageView img, @NonNull ImageView imgBg, @NonNull RelativeLayout info1Lay,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout topLay,
      @NonNull ImageView tvBattery, @NonNull TextClock tvCalendar,
      @NonNull TextView tvCalendarWeek, @NonNull TextView tvColon, @NonNull TextClock tvDay,
      @NonNull TextClock tvHour, @NonNull TextView tvLunar, @NonNull TextClock tvMin,
      @NonNull TextView tvMonth, @NonNull TextClock tvSecond, @NonNull ImageView tvStep,
      @NonNull TextView tvWeek) {
    // Stores the references as given; @NonNull is only an annotation, so no null check happens
    // here, and bind calls this only after every lookup has returned non-null.
    this.rootView = rootView;
    this.hourAndMinLay = hourAndMinLay;
    this.img = img;
    this.imgBg = imgBg;
    this.info1Lay = info1Lay;
    this.rootLayout = rootLayout;
    this.topLay = topLay;
    this.tvBattery = tvBattery;
    this.tvCalendar = tvCalendar;
    this.tvCalendarWeek = tvCalendarWeek;
    this.tvColon = tvColon;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvLunar = tvLunar;
    this.tvMin = tvMin;
    this.tvMonth = tvMonth;
    this.tvSecond = tvSecond;
    this.tvStep = tvStep;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockWidgetBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams for
    // the root from the parent's type without adding it. Attaching is done separately below, so
    // this method always gets the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.widget_clock5, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockWidgetBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it still holds the
    // id that failed. The label shares its name with the local string declared after the block,
    // which Java allows because labels have their own namespace.
    missingId: {
      id = R.id.hour_and_min_lay;
      // The generic findChildViewById result is cast to the local's declared type. A view of
      // another class under this id therefore raises ClassCastException instead of being reported
      // as missing.
      LinearLayout hourAndMinLay = ViewBindings.findChildViewById(rootView, id);
      if (hourAndMinLay == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.info1_lay;
      RelativeLayout info1Lay = ViewBindings.findChildViewById(rootView, id);
      if (info1Lay == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a RelativeLayout throws
      // ClassCastException here only after the first four children are found; if one of those is
      // absent, the missing-view error is raised first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.top_lay;
      LinearLayout topLay = ViewBindings.findChildViewById(rootView, id);
      if (topLay == null) {
        break missingId;
      }

      id = R.id.tv_battery;
      ImageView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tv_calendar;
      TextClock tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_calendar_week;
      TextView tvCalendarWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarWeek == null) {
        break missingId;
      }

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextClock tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_lunar;
      TextView tvLunar = ViewBindings.findChildViewById(rootView, id);
      if (tvLunar == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextClock tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_step;
      ImageView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and again as rootLayout.
      return new ClockWidgetBinding2((RelativeLayout) rootView, hourAndMinLay, img, imgBg,
          info1Lay, rootLayout, topLay, tvBattery, tvCalendar, tvCalendarWeek, tvColon, tvDay,
          tvHour, tvLunar, tvMin, tvMonth, tvSecond, tvStep, tvWeek);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_hour is reported by
    // its id/tv_hour entry rather than a bare integer. If both tv_hour and tv_min are absent, only
    // tv_hour is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
