/*
 * Holds the views of one calendar_day_item cell: a ConstraintLayout root, the itemRoot
 * FrameLayout, the tvDay TextView and the todayMark View. inflate builds the layout and passes it
 * to bind, which checks the three ids in order and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.calendar_day_item.
 */
public final class CalendarDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemRoot;

  @NonNull
  public final TextView tvDay;

  /**
   * Typed only as View, so any widget kind can sit under today_mark in the layout.
   */
  @NonNull
  public final View todayMark;

  public CalendarDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout itemRoot, @NonNull TextView tvDay, @NonNull View todayMark) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.tvDay = tvDay;
    this.todayMark = todayMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; the caller's flag is applied by addView instead, so with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.calendar_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id still holds the lookup that failed.
    // For example, it is R.id.tv_day if itemRoot was found but the day text is missing.
    missingId: {
      id = R.id.itemRoot;
      FrameLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.today_mark;
      View todayMark = ViewBindings.findChildViewById(rootView, id);
      if (todayMark == null) {
        break missingId;
      }

      return new CalendarDayItemBinding((ConstraintLayout) rootView, itemRoot, tvDay, todayMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
