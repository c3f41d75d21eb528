/*
 * Binds the views of the widget_big_clock2 layout: a background image, TextClock fields for hour,
 * minute, second, calendar date and week, a unit label beside each time field, and a lunar-date
 * TextView. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each required child by ID and then either builds a holder of thirteen final fields or throws,
 * naming the first ID it could not find.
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

public final class BigClock2Binding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final ImageView background;
   @NonNull
   public final TextClock calendar;
   @NonNull
   public final TextView calendarLunar;
   /**
    * Same object as rootView, because bind passes the root view for both. No separate child is
    * looked up for this field.
    */
   @NonNull
   public final RelativeLayout container;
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
   @NonNull
   public final RelativeLayout timeLayout;
   @NonNull
   public final TextClock week;

   /**
    * Parameters follow lookup order, not field order: timeLayout comes third and container fourth.
    * Pass them by position as bind does. Swapping two arguments of the same type, such as two
    * TextClocks, still compiles.
    */
   public BigClock2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
         @NonNull RelativeLayout timeLayout, @NonNull RelativeLayout container,
         @NonNull TextClock calendar, @NonNull TextView calendarLunar, @NonNull TextClock hour,
         @NonNull TextView hourUnit, @NonNull TextClock minute, @NonNull TextView minuteUnit,
         @NonNull TextClock second, @NonNull TextView secondUnit, @NonNull TextClock week) {
      this.rootView = rootView;
      this.background = background;
      this.calendar = calendar;
      this.calendarLunar = calendarLunar;
      this.container = container;
      this.hour = hour;
      this.hourUnit = hourUnit;
      this.minute = minute;
      this.minuteUnit = minuteUnit;
      this.second = second;
      this.secondUnit = secondUnit;
      this.timeLayout = timeLayout;
      this.week = week;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static BigClock2Binding bind(@NonNull View view) {
      // Holds the ID of the lookup in progress. When a lookup returns null, control leaves the
      // labelled block with id still set, so the exception names only the first missing child.
      int id;
      missingId: {
         id = R.id.img_bg;
         ImageView background = ViewBindings.findChildViewById(view, id);
         if (background != null) {
            id = R.id.lin_time;
            RelativeLayout timeLayout = ViewBindings.findChildViewById(view, id);
            if (timeLayout != null) {
               // The root is cast rather than searched for. A root that is not a RelativeLayout
               // throws ClassCastException, not the missing-view exception.
               RelativeLayout container = (RelativeLayout) view;
               id = R.id.tv_calendar;
               TextClock calendar = ViewBindings.findChildViewById(view, id);
               if (calendar != null) {
                  id = R.id.tv_calendar_lunar;
                  TextView calendarLunar = ViewBindings.findChildViewById(view, id);
                  if (calendarLunar != null) {
                     id = R.id.tv_hour;
                     TextClock hour = ViewBindings.findChildViewById(view, id);
                     if (hour != null) {
                        id = R.id.tv_hour_unit;
                        TextView hourUnit = ViewBindings.findChildViewById(view, id);
                        if (hourUnit != null) {
                           id = R.id.tv_min;
                           TextClock minute = ViewBindings.findChildViewById(view, id);
                           if (minute != null) {
                              id = R.id.tv_min_unit;
                              TextView minuteUnit = ViewBindings.findChildViewById(view, id);
                              if (minuteUnit != null) {
                                 id = R.id.tv_second;
                                 TextClock second = ViewBindings.findChildViewById(view, id);
                                 if (second != null) {
                                    id = R.id.tv_second_unit;
                                    TextView secondUnit = ViewBindings.findChildViewById(view, id);
                                    if (secondUnit != null) {
                                       id = R.id.tv_week;
                                       TextClock week = ViewBindings.findChildViewById(view, id);
                                       if (week != null) {
                                          // Reached only when all eleven child lookups succeed.
                                          return new BigClock2Binding((RelativeLayout) view, background, timeLayout,
                                                container, calendar, calendarLunar, hour, hourUnit, minute, minuteUnit,
                                                second, secondUnit, week);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         break missingId;
      }
      // Example: if tv_min is absent, the chain stops there and id still equals R.id.tv_min. The
      // message then ends with that ID's resource name, which has the form package:id/tv_min.
      String missingId2 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
   }

   @NonNull
   public static BigClock2Binding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static BigClock2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Passing parent while not attaching lets the inflater build layout params from parent. bind
      // then runs on the detached root.
      View root = inflater.inflate(R.layout.widget_big_clock2, parent, false);
      if (attachToParent) {
         // A true attachToParent needs a non-null parent. The view is added before bind runs, so a
         // missing ID throws after the view is already inside parent.
         parent.addView(root);
      }
      return bind(root);
   }
}
