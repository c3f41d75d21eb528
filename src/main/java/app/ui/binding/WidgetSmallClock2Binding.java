/*
 * Binds the widget_small_clock2 layout into typed fields: a RelativeLayout root, a background
 * image, an inner RelativeLayout, three TextClocks and two TextViews. inflate builds the tree and
 * forwards its root to bind. bind looks up the seven children in order, and a null at any step
 * makes it throw with that view's resource name. Only when all are found does it construct the
 * binding, with the root supplied twice.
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

public final class WidgetSmallClock2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RelativeLayout linTime;

  /**
   * The same RelativeLayout as rootView; bind passes the root for both fields.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextClock tvCalendar;

  @NonNull
  public final TextClock tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextClock tvMin;

  @NonNull
  public final TextView tvMinUnit;

  public WidgetSmallClock2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBg,
      @NonNull RelativeLayout linTime, @NonNull RelativeLayout root,
      @NonNull TextClock tvCalendar, @NonNull TextClock tvHour, @NonNull TextView tvHourUnit,
      @NonNull TextClock tvMin, @NonNull TextView tvMinUnit) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.linTime = linTime;
    this.root = root;
    this.tvCalendar = tvCalendar;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMin = tvMin;
    this.tvMinUnit = tvMinUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSmallClock2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallClock2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the widget root; the parent only contributes layout
    // parameters.
    View root = inflater.inflate(R.layout.widget_small_clock2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallClock2Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by its resource name.
    int id;
    // The lookups run in a fixed order. For example, if tv_hour and tv_min_unit are both absent,
    // the break at tv_hour wins and its name is reported.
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

      // The root is taken by cast, not by id, so id still holds R.id.lin_time here. A root that is
      // not a RelativeLayout fails with ClassCastException before tv_calendar is searched.
      RelativeLayout root = (RelativeLayout) rootView;

      // tvCalendar, tvHour and tvMin are TextClocks, so their lookups need views of that type in
      // the layout. A view of another type under one of these ids would fail at the assignment
      // rather than at the null check.
      id = R.id.tv_calendar;
      TextClock tvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      // root and rootView receive the same object, so the two fields are interchangeable.
      return new WidgetSmallClock2Binding((RelativeLayout) rootView, imgBg, linTime, root,
          tvCalendar, tvHour, tvHourUnit, tvMin, tvMinUnit);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
