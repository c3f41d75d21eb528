/*
 * Binds the widget_small_clock1 layout, whose RelativeLayout root holds a background image, two
 * TextClock views, a LinearLayout row and seven weekday TextViews. inflate produces the tree and
 * calls bind. bind checks each required child in turn and returns a complete instance, or throws a
 * NullPointerException naming the first missing id. The root is stored twice, as root and as
 * contentLayout, so both fields refer to one view.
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

public final class SmallClockWidgetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Not a separate child: bind assigns the root view itself here, so changes made through
   * contentLayout and through root act on the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock calendarClock;

  @NonNull
  public final TextClock timeClock;

  /**
   * weekday1 to weekday7 map to tv_week_1 through tv_week_7 in that order; each is looked up and
   * stored separately, with no array grouping them.
   */
  @NonNull
  public final TextView weekday1;

  @NonNull
  public final TextView weekday2;

  @NonNull
  public final TextView weekday3;

  @NonNull
  public final TextView weekday4;

  @NonNull
  public final TextView weekday5;

  @NonNull
  public final TextView weekday6;

  @NonNull
  public final TextView weekday7;

  /**
   * Comes from tv_week_lay and is checked after all seven weekday views, so it is named in the
   * error only when those are all present.
   */
  @NonNull
  public final LinearLayout weekLayout;

  /**
   * Takes root and contentLayout as separate arguments, although bind passes the same view for
   * both.
   */
  public SmallClockWidgetBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextClock calendarClock, @NonNull TextClock timeClock, @NonNull TextView weekday1,
      @NonNull TextView weekday2, @NonNull TextView weekday3, @NonNull TextView weekday4,
      @NonNull TextView weekday5, @NonNull TextView weekday6, @NonNull TextView weekday7,
      @NonNull LinearLayout weekLayout) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.calendarClock = calendarClock;
    this.timeClock = timeClock;
    this.weekday1 = weekday1;
    this.weekday2 = weekday2;
    this.weekday3 = weekday3;
    this.weekday4 = weekday4;
    this.weekday5 = weekday5;
    this.weekday6 = weekday6;
    this.weekday7 = weekday7;
    this.weekLayout = weekLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SmallClockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params even when not attached. A true attachToParent with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static SmallClockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_small_clock1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallClockWidgetBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_bg;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast comes after the img_bg check, so a missing background is reported before a wrong
      // root type. If img_bg exists and the root is not a RelativeLayout, ClassCastException is
      // thrown here and no further lookup runs.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tv_calendar;
      TextClock calendarClock = ViewBindings.findChildViewById(rootView, id);
      if (calendarClock == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextClock timeClock = ViewBindings.findChildViewById(rootView, id);
      if (timeClock == null) {
        break missingId;
      }

      // The order of these lookups fixes the error: with tv_week_3 and tv_week_5 both absent, id
      // stops at R.id.tv_week_3 and only that id is reported.
      id = R.id.tv_week_1;
      TextView weekday1 = ViewBindings.findChildViewById(rootView, id);
      if (weekday1 == null) {
        break missingId;
      }

      id = R.id.tv_week_2;
      TextView weekday2 = ViewBindings.findChildViewById(rootView, id);
      if (weekday2 == null) {
        break missingId;
      }

      id = R.id.tv_week_3;
      TextView weekday3 = ViewBindings.findChildViewById(rootView, id);
      if (weekday3 == null) {
        break missingId;
      }

      id = R.id.tv_week_4;
      TextView weekday4 = ViewBindings.findChildViewById(rootView, id);
      if (weekday4 == null) {
        break missingId;
      }

      id = R.id.tv_week_5;
      TextView weekday5 = ViewBindings.findChildViewById(rootView, id);
      if (weekday5 == null) {
        break missingId;
      }

      id = R.id.tv_week_6;
      TextView weekday6 = ViewBindings.findChildViewById(rootView, id);
      if (weekday6 == null) {
        break missingId;
      }

      id = R.id.tv_week_7;
      TextView weekday7 = ViewBindings.findChildViewById(rootView, id);
      if (weekday7 == null) {
        break missingId;
      }

      id = R.id.tv_week_lay;
      LinearLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      return new SmallClockWidgetBinding((RelativeLayout) rootView, backgroundImage, contentLayout,
          calendarClock, timeClock, weekday1, weekday2, weekday3, weekday4, weekday5, weekday6,
          weekday7, weekLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
