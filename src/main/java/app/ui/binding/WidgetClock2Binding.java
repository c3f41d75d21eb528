/*
 * Binds one widget_clock2 tree: a RelativeLayout holding a background image, a time layout, and
 * TextClock views for calendar, hour, minute and second. Each of the last three is followed by a
 * TextView unit. inflate builds the tree from the layout and passes it to bind. bind checks nine
 * ids in a fixed order and throws at the first one missing; otherwise it returns a binding whose
 * fields stay fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

/**
 * The ViewBinding for widget_clock2.xml.
 */
public final class WidgetClock2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout linTime;

  /**
   * Same object as root: bind sets both from the one rootView.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The field names drop the tv_ prefix of their ids, so calendar comes from tv_calendar, minute
   * from tv_min, and second from tv_second.
   */
  @NonNull
  public final TextClock calendar;

  @NonNull
  public final TextClock hour;

  @NonNull
  public final TextView hourUnit;

  @NonNull
  public final TextClock minute;

  @NonNull
  public final TextView minuteUnit;

  @NonNull
  public final TextClock second;

  @NonNull
  public final TextView secondUnit;

  public WidgetClock2Binding(@NonNull RelativeLayout root, @NonNull ImageView imgBg,
      @NonNull RelativeLayout linTime, @NonNull RelativeLayout container,
      @NonNull TextClock calendar, @NonNull TextClock hour, @NonNull TextView hourUnit,
      @NonNull TextClock minute, @NonNull TextView minuteUnit, @NonNull TextClock second,
      @NonNull TextView secondUnit) {
    this.root = root;
    this.imgBg = imgBg;
    this.linTime = linTime;
    this.container = container;
    this.calendar = calendar;
    this.hour = hour;
    this.hourUnit = hourUnit;
    this.minute = minute;
    this.minuteUnit = minuteUnit;
    this.second = second;
    this.secondUnit = secondUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetClock2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetClock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_clock2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetClock2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.lin_time;
      RelativeLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      // The cast comes after img_bg and lin_time are found, so either of those being missing is
      // reported before a wrong root type gives ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_calendar;
      // The generic result is cast to TextClock on assignment, so a view with this id but of
      // another class throws ClassCastException rather than the missing-view error.
      TextClock calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView hourUnit = ViewBindings.findChildViewById(rootView, id);
      if (hourUnit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView minuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (minuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextClock second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.tv_second_unit;
      TextView secondUnit = ViewBindings.findChildViewById(rootView, id);
      if (secondUnit == null) {
        break missingId;
      }

      // rootView is cast again here for root, so the binding holds it in both root and container.
      return new WidgetClock2Binding((RelativeLayout) rootView, imgBg, linTime, container, calendar,
          hour, hourUnit, minute, minuteUnit, second, secondUnit);
    }
    // Example: if every view up to tv_min_unit exists but tv_second is missing, id holds
    // R.id.tv_second. Only that name appears in the message, even if tv_second_unit is missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
