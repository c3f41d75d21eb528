/*
 * Wraps the widget_x_control layout, whose root is a FrameLayout, in a holder with one final field
 * for each required child view. inflate creates the layout without letting the inflater attach it
 * and passes the root to bind. bind looks up the children one by one and aborts with an exception
 * naming the first absent ID. Otherwise it calls the constructor with the root cast to
 * FrameLayout. Nothing is cached between calls, so each bind call runs a fresh set of lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the widget_x_control layout.
 */
public final class WidgetXControlBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind, cast to FrameLayout; getRoot hands it back.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * FrameLayout is imported and also written fully qualified here; both name
     * android.widget.FrameLayout, so root and these fields share one type.
     */
    @NonNull
    public final android.widget.FrameLayout flCharge;

    @NonNull
    public final android.widget.FrameLayout frPb;

    @NonNull
    public final android.widget.ImageView ivBg;

    @NonNull
    public final android.widget.ImageView ivNetwork;

    @NonNull
    public final android.widget.ImageView ivWifi;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.LinearLayout llDate;

    @NonNull
    public final android.widget.LinearLayout llFoot;

    @NonNull
    public final android.widget.LinearLayout llHead;

    @NonNull
    public final android.widget.LinearLayout llNetWork;

    @NonNull
    public final android.widget.LinearLayout llWifi;

    /**
     * This class puts no content into any field's view; progress, text and images keep whatever
     * the layout declares until the code holding the binding sets them.
     */
    @NonNull
    public final android.widget.ProgressBar pbCharge;

    @NonNull
    public final android.widget.ProgressBar pbStorage;

    @NonNull
    public final android.widget.TextView tvCharge;

    @NonNull
    public final android.widget.TextView tvDate;

    @NonNull
    public final android.widget.TextView tvDateDay;

    @NonNull
    public final android.widget.TextView tvNetwork;

    @NonNull
    public final android.widget.TextView tvNetworkStatus;

    @NonNull
    public final android.widget.TextView tvRequired;

    @NonNull
    public final android.widget.TextView tvStorage;

    @NonNull
    public final android.widget.TextView tvStorageTip;

    @NonNull
    public final android.widget.TextView tvWeek;

    @NonNull
    public final android.widget.TextView tvWifi;

    @NonNull
    public final android.widget.TextView tvWifiStatus;

    /**
     * Argument order must match the call at the end of bind exactly. With many parameters of the
     * same type (several LinearLayout, TextView and FrameLayout), a transposed pair still compiles
     * but points two fields at each other's views.
     */
    public WidgetXControlBinding(@NonNull FrameLayout root,
            @NonNull android.widget.FrameLayout flcharge,
            @NonNull android.widget.FrameLayout frpb,
            @NonNull android.widget.ImageView ivbg,
            @NonNull android.widget.ImageView ivnetwork,
            @NonNull android.widget.ImageView ivwifi,
            @NonNull android.widget.LinearLayout llcontent,
            @NonNull android.widget.LinearLayout lldate,
            @NonNull android.widget.LinearLayout llfoot,
            @NonNull android.widget.LinearLayout llhead,
            @NonNull android.widget.LinearLayout llnetwork,
            @NonNull android.widget.LinearLayout llwifi,
            @NonNull android.widget.ProgressBar pbcharge,
            @NonNull android.widget.ProgressBar pbstorage,
            @NonNull android.widget.TextView tvcharge,
            @NonNull android.widget.TextView tvdate,
            @NonNull android.widget.TextView tvdateday,
            @NonNull android.widget.TextView tvnetwork,
            @NonNull android.widget.TextView tvnetworkstatus,
            @NonNull android.widget.TextView tvrequired,
            @NonNull android.widget.TextView tvstorage,
            @NonNull android.widget.TextView tvstroagetip,
            @NonNull android.widget.TextView tvweek,
            @NonNull android.widget.TextView tvwifi,
            @NonNull android.widget.TextView tvwifistatus) {
        this.root = root;
        this.flCharge = flcharge;
        this.frPb = frpb;
        this.ivBg = ivbg;
        this.ivNetwork = ivnetwork;
        this.ivWifi = ivwifi;
        this.llContent = llcontent;
        this.llDate = lldate;
        this.llFoot = llfoot;
        this.llHead = llhead;
        this.llNetWork = llnetwork;
        this.llWifi = llwifi;
        this.pbCharge = pbcharge;
        this.pbStorage = pbstorage;
        this.tvCharge = tvcharge;
        this.tvDate = tvdate;
        this.tvDateDay = tvdateday;
        this.tvNetwork = tvnetwork;
        this.tvNetworkStatus = tvnetworkstatus;
        this.tvRequired = tvrequired;
        this.tvStorage = tvstorage;
        this.tvStorageTip = tvstroagetip;
        this.tvWeek = tvweek;
        this.tvWifi = tvwifi;
        this.tvWifiStatus = tvwifistatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WidgetXControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetXControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the FrameLayout root itself and parent only
        // contributes layout params. When attachToParent is true, a non-null parent is required,
        // because addView is called on it.
        View root = inflater.inflate(com.xcs.ttwallpaper.R.layout.widget_x_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetXControlBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it names the lookup that failed.
        int id;
        // Every failed lookup leaves the block through the same label, skipping the return and
        // reaching the throw. Lookups follow field order, so when several views are missing only
        // the first is reported.
        missingId: {
        id = com.xcs.ttwallpaper.R.id.flCharge;
        // findChildViewById searches the children of rootView and their descendants, not rootView
        // itself, so none of these IDs can match the root FrameLayout.
        android.widget.FrameLayout flcharge = ViewBindings.findChildViewById(rootView, id);
        if (flcharge == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.frPb;
        android.widget.FrameLayout frpb = ViewBindings.findChildViewById(rootView, id);
        if (frpb == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.ivBg;
        android.widget.ImageView ivbg = ViewBindings.findChildViewById(rootView, id);
        if (ivbg == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.ivNetwork;
        android.widget.ImageView ivnetwork = ViewBindings.findChildViewById(rootView, id);
        if (ivnetwork == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.ivWifi;
        android.widget.ImageView ivwifi = ViewBindings.findChildViewById(rootView, id);
        if (ivwifi == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llContent;
        android.widget.LinearLayout llcontent = ViewBindings.findChildViewById(rootView, id);
        if (llcontent == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llDate;
        android.widget.LinearLayout lldate = ViewBindings.findChildViewById(rootView, id);
        if (lldate == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llFoot;
        android.widget.LinearLayout llfoot = ViewBindings.findChildViewById(rootView, id);
        if (llfoot == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llHead;
        android.widget.LinearLayout llhead = ViewBindings.findChildViewById(rootView, id);
        if (llhead == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llNetWork;
        android.widget.LinearLayout llnetwork = ViewBindings.findChildViewById(rootView, id);
        if (llnetwork == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.llWifi;
        android.widget.LinearLayout llwifi = ViewBindings.findChildViewById(rootView, id);
        if (llwifi == null) {
            break missingId;
        }

        // The generic lookup takes its type from this declaration; if the view carrying this ID is
        // not a ProgressBar, the assignment throws ClassCastException rather than reporting a
        // missing ID.
        id = com.xcs.ttwallpaper.R.id.pbCharge;
        android.widget.ProgressBar pbcharge = ViewBindings.findChildViewById(rootView, id);
        if (pbcharge == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.pbStorage;
        android.widget.ProgressBar pbstorage = ViewBindings.findChildViewById(rootView, id);
        if (pbstorage == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvCharge;
        android.widget.TextView tvcharge = ViewBindings.findChildViewById(rootView, id);
        if (tvcharge == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvDate;
        android.widget.TextView tvdate = ViewBindings.findChildViewById(rootView, id);
        if (tvdate == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvDateDay;
        android.widget.TextView tvdateday = ViewBindings.findChildViewById(rootView, id);
        if (tvdateday == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvNetwork;
        android.widget.TextView tvnetwork = ViewBindings.findChildViewById(rootView, id);
        if (tvnetwork == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvNetworkStatus;
        android.widget.TextView tvnetworkstatus = ViewBindings.findChildViewById(rootView, id);
        if (tvnetworkstatus == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvRequired;
        android.widget.TextView tvrequired = ViewBindings.findChildViewById(rootView, id);
        if (tvrequired == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvStorage;
        android.widget.TextView tvstorage = ViewBindings.findChildViewById(rootView, id);
        if (tvstorage == null) {
            break missingId;
        }

        // Looks up the ID spelled tvStroageTip through the parameter tvstroagetip, and the result
        // becomes the tvStorageTip field; the two spellings differ, so a text search for one will
        // not find the other.
        id = com.xcs.ttwallpaper.R.id.tvStroageTip;
        android.widget.TextView tvstroagetip = ViewBindings.findChildViewById(rootView, id);
        if (tvstroagetip == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvWeek;
        android.widget.TextView tvweek = ViewBindings.findChildViewById(rootView, id);
        if (tvweek == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvWifi;
        android.widget.TextView tvwifi = ViewBindings.findChildViewById(rootView, id);
        if (tvwifi == null) {
            break missingId;
        }

        id = com.xcs.ttwallpaper.R.id.tvWifiStatus;
        android.widget.TextView tvwifistatus = ViewBindings.findChildViewById(rootView, id);
        if (tvwifistatus == null) {
            break missingId;
        }

        // The cast assumes the inflated root is a FrameLayout; another root type throws
        // ClassCastException here, after every child lookup has passed.
        return new WidgetXControlBinding((FrameLayout) rootView, flcharge, frpb, ivbg, ivnetwork,
                ivwifi, llcontent, lldate, llfoot, llhead, llnetwork, llwifi, pbcharge, pbstorage,
                tvcharge, tvdate, tvdateday, tvnetwork, tvnetworkstatus, tvrequired, tvstorage,
                tvstroagetip, tvweek, tvwifi, tvwifistatus);
        }
        // Example: if every lookup through tvDateDay succeeds but tvNetwork is absent, id still
        // holds the tvNetwork constant and getResourceName gives its package:type/entry name for
        // the message. An id unknown to these resources would instead make getResourceName throw
        // Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a binding with an unset
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
