/*
 * Holds references to the views of a small clock widget layout: a background image, a time row
 * with hour and minute clocks, a calendar clock and a bottom text. inflate inflates the layout and
 * hands the root to bind. bind looks up six children by id and fails with the resource name of the
 * first one missing.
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

public final class WidgetSmallClock3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final LinearLayout linTime;

  /**
   * Same object as root, because bind takes it from the root view itself and not from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextClock tvCalendar;

  @NonNull
  public final TextClock tvHour;

  @NonNull
  public final TextClock tvMin;

  public WidgetSmallClock3Binding(@NonNull RelativeLayout root, @NonNull TextView bottomView,
      @NonNull ImageView imgBg, @NonNull LinearLayout linTime, @NonNull RelativeLayout rootLayout,
      @NonNull TextClock tvCalendar, @NonNull TextClock tvHour, @NonNull TextClock tvMin) {
    this.root = root;
    this.bottomView = bottomView;
    this.imgBg = imgBg;
    this.linTime = linTime;
    this.rootLayout = rootLayout;
    this.tvCalendar = tvCalendar;
    this.tvHour = tvHour;
    this.tvMin = tvMin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetSmallClock3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSmallClock3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachment happens in addView. attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.widget_small_clock3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSmallClock3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_view;
      TextView bottomView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.lin_time;
      LinearLayout linTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      // No lookup and no id update here. A root that is not a RelativeLayout throws
      // ClassCastException at this cast instead of the missing-view message.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_calendar;
      TextClock tvCalendar = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tvCalendar == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextClock tvHour = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextClock tvMin = (TextClock) ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // Because rootLayout comes from the cast above, the root and rootLayout arguments refer to
      // the same view.
      return new WidgetSmallClock3Binding((RelativeLayout) rootView, bottomView, imgBg, linTime,
          rootLayout, tvCalendar, tvHour, tvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
