/*
 * Binds a small clock widget layout to typed fields: a background image, a time row with hour and
 * minute text clocks, a calendar clock, decorative image pieces on each side of the hour and
 * minute, and a bottom text. The inflate methods inflate that layout and pass its root to bind.
 * bind looks up thirteen children in order and builds the binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id. The root doubles as the
 * container field.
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

public final class SmallClockWidgetBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Refers to the same RelativeLayout as rootView, since bind sets both from the root.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The three TextClock fields are ordinary views here; the binding only finds them and leaves
   * their formats to the layout and its callers.
   */
  @NonNull
  public final TextClock calendarClock;

  @NonNull
  public final TextClock hourClock;

  @NonNull
  public final TextClock minuteClock;

  @NonNull
  public final ImageView hourLeft;

  @NonNull
  public final ImageView hourLine;

  @NonNull
  public final ImageView hourRight;

  @NonNull
  public final ImageView minuteLeft;

  @NonNull
  public final ImageView minuteLine;

  @NonNull
  public final ImageView minuteRight;

  public SmallClockWidgetBinding2(@NonNull RelativeLayout rootView, @NonNull TextView bottomView,
      @NonNull ImageView background, @NonNull LinearLayout timeLayout,
      @NonNull RelativeLayout container, @NonNull TextClock calendarClock,
      @NonNull TextClock hourClock, @NonNull TextClock minuteClock, @NonNull ImageView hourLeft,
      @NonNull ImageView hourLine, @NonNull ImageView hourRight, @NonNull ImageView minuteLeft,
      @NonNull ImageView minuteLine, @NonNull ImageView minuteRight) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.background = background;
    this.timeLayout = timeLayout;
    this.container = container;
    this.calendarClock = calendarClock;
    this.hourClock = hourClock;
    this.minuteClock = minuteClock;
    this.hourLeft = hourLeft;
    this.hourLine = hourLine;
    this.hourRight = hourRight;
    this.minuteLeft = minuteLeft;
    this.minuteLine = minuteLine;
    this.minuteRight = minuteRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallClockWidgetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallClockWidgetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached only in the next step, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.widget_small_clock4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallClockWidgetBinding2 bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming the missing view; the thirteen checks run top to
    // bottom, so one missing view stops all the checks after it.
    missingId: {
      id = com.xcs.ttwallpaper.R.id.bottom_view;
      TextView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.img_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.lin_time;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // The container is the root, not a child, so it is obtained by cast; a root of another type
      // throws ClassCastException before any later lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = com.xcs.ttwallpaper.R.id.tv_calendar;
      TextClock calendarClock = ViewBindings.findChildViewById(rootView, id);
      if (calendarClock == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_hour;
      TextClock hourClock = ViewBindings.findChildViewById(rootView, id);
      if (hourClock == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.tv_min;
      TextClock minuteClock = ViewBindings.findChildViewById(rootView, id);
      if (minuteClock == null) {
        break missingId;
      }

      // The six image pieces around the hour and minute are looked up as separate ids, and each
      // one is required.
      id = com.xcs.ttwallpaper.R.id.v_hour_left;
      ImageView hourLeft = ViewBindings.findChildViewById(rootView, id);
      if (hourLeft == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.v_hour_line;
      ImageView hourLine = ViewBindings.findChildViewById(rootView, id);
      if (hourLine == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.v_hour_right;
      ImageView hourRight = ViewBindings.findChildViewById(rootView, id);
      if (hourRight == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.v_min_left;
      ImageView minuteLeft = ViewBindings.findChildViewById(rootView, id);
      if (minuteLeft == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.v_min_line;
      ImageView minuteLine = ViewBindings.findChildViewById(rootView, id);
      if (minuteLine == null) {
        break missingId;
      }

      id = com.xcs.ttwallpaper.R.id.v_min_right;
      ImageView minuteRight = ViewBindings.findChildViewById(rootView, id);
      if (minuteRight == null) {
        break missingId;
      }

      // The constructor takes rootView and container as one object passed twice.
      return new SmallClockWidgetBinding2((RelativeLayout) rootView, bottomView, background,
          timeLayout, container, calendarClock, hourClock, minuteClock, hourLeft, hourLine,
          hourRight, minuteLeft, minuteLine, minuteRight);
    }
    // For example, if only v_min_line is absent, eleven lookups succeed first and the message
    // names v_min_line, while v_min_right is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
