/*
 * Holds typed references to the views of the calendar widget layout, so callers avoid repeated
 * lookups by id. The inflate overloads build the layout without attaching it, add it to the parent
 * only when asked, and then hand the view to bind. bind looks up each required child by id in a
 * fixed order. It constructs the holder only when every child is found; otherwise it throws an
 * exception naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class CalendarWidgetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout calFra;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgCal;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Not a looked-up child: bind fills this with the root view itself, so it is the same
     * FrameLayout object as rootView.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextClock tvDate;

    @NonNull
    public final TextClock tvTime;

    @NonNull
    public final TextClock tvWeek;

    public CalendarWidgetBinding(@NonNull final FrameLayout rootView, @NonNull final FrameLayout calFra, @NonNull final ImageView imgBg, @NonNull final ImageView imgCal, @NonNull final LinearLayout llContainer, @NonNull final FrameLayout root, @NonNull final TextClock tvDate, @NonNull final TextClock tvTime, @NonNull final TextClock tvWeek) {
        this.rootView = rootView;
        this.calFra = calFra;
        this.imgBg = imgBg;
        this.imgCal = imgCal;
        this.llContainer = llContainer;
        this.root = root;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarWidgetBinding inflate(@NonNull final LayoutInflater inflater) {
        return CalendarWidgetBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarWidgetBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout root rather than the
        // parent; attaching is done by hand below.
        final View view = inflater.inflate(R.layout.widget_calendar2, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return CalendarWidgetBinding.bind(view);
    }

    @NonNull
    public static CalendarWidgetBinding bind(@NonNull final View rootView) {
        // id is updated before each lookup, so when a lookup fails it still holds the id that was
        // not found, and the message below can name it.
        int id;
        missingId: {
            id = R.id.fra_cal;
            final FrameLayout calFra = ViewBindings.findChildViewById(rootView, id);
            if (calFra != null) {
                id = R.id.img_bg;
                final ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
                if (imgBg != null) {
                    id = R.id.img_cal;
                    final ImageView imgCal = ViewBindings.findChildViewById(rootView, id);
                    if (imgCal != null) {
                        id = R.id.llContainer;
                        final LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
                        if (llContainer != null) {
                            // The root itself is cast rather than searched for; a root that is not
                            // a FrameLayout fails here with ClassCastException instead of the
                            // missing-id error.
                            final FrameLayout root = (FrameLayout) rootView;
                            id = R.id.tv_date;
                            final TextClock tvDate = ViewBindings.findChildViewById(rootView, id);
                            if (tvDate != null) {
                                id = R.id.tv_time;
                                final TextClock tvTime = ViewBindings.findChildViewById(rootView, id);
                                if (tvTime != null) {
                                    id = R.id.tv_week;
                                    final TextClock tvWeek = ViewBindings.findChildViewById(rootView, id);
                                    if (tvWeek != null) {
                                        return new CalendarWidgetBinding(root, calFra, imgBg, imgCal, llContainer, root, tvDate, tvTime, tvWeek);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; every success path returns earlier.
            break missingId;
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
