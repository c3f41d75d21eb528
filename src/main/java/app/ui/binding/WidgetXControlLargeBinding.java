/*
 * Holds typed references to the 37 child views of the widget_x_control_large layout under its
 * FrameLayout root: two FrameLayouts, seven ImageViews, eight LinearLayouts, two ProgressBars,
 * seventeen TextViews and one TextClock. inflate builds the tree and passes it to bind, which
 * checks each required ID in field order and either constructs the holder or throws naming the
 * first ID it could not find. Every field is final and assigned once by the constructor, so code
 * that updates these views works through one binding per inflated tree, and a new tree needs a new
 * bind call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WidgetXControlLargeBinding implements ViewBinding {
   /**
    * The inflated root itself, cast to FrameLayout in bind; it is never looked up by ID, so the
    * layout's root needs no ID.
    */
   @NonNull
   public final FrameLayout rootView;

   /**
    * flCharge and frPb are FrameLayout children distinct from the root; both are required, and
    * either one missing stops bind before any later lookup runs.
    */
   @NonNull
   public final FrameLayout flCharge;

   @NonNull
   public final FrameLayout frPb;

   /**
    * Seven ImageView fields from ivBg to ivWifi follow, each bound to the resource ID of the same
    * camel-case spelling.
    */
   @NonNull
   public final ImageView ivBg;

   @NonNull
   public final ImageView ivBluetooth;

   @NonNull
   public final ImageView ivCpu;

   @NonNull
   public final ImageView ivLightness;

   @NonNull
   public final ImageView ivMobile;

   @NonNull
   public final ImageView ivNetwork;

   @NonNull
   public final ImageView ivWifi;

   /**
    * Eight LinearLayout fields, including the four llZj ones; bind checks them in this declared
    * order, so a layout missing several of them reports llBluetooth before llZjTop.
    */
   @NonNull
   public final LinearLayout llBluetooth;

   @NonNull
   public final LinearLayout llContent;

   @NonNull
   public final LinearLayout llLeft;

   @NonNull
   public final LinearLayout llPhone;

   @NonNull
   public final LinearLayout llZj;

   @NonNull
   public final LinearLayout llZjBottom;

   @NonNull
   public final LinearLayout llZjCenter;

   @NonNull
   public final LinearLayout llZjTop;

   /**
    * Both progress bars are plain ProgressBar lookups; bind sets no range or progress on them, so
    * they start with whatever the layout declares.
    */
   @NonNull
   public final ProgressBar pbCharge;

   @NonNull
   public final ProgressBar pbStorage;

   /**
    * Seventeen TextView fields follow, plus one TextClock at tvHour; bind looks them up in this
    * declared order, with tvHour between tvDateDay and tvLightness.
    */
   @NonNull
   public final TextView tvBluetooth;

   @NonNull
   public final TextView tvCharge;

   @NonNull
   public final TextView tvCpuName;

   @NonNull
   public final TextView tvDate;

   @NonNull
   public final TextView tvDateDay;

   /**
    * The only TextClock among the fields; a plain TextView with this ID would fail the assignment
    * in bind.
    */
   @NonNull
   public final TextClock tvHour;

   @NonNull
   public final TextView tvLightness;

   @NonNull
   public final TextView tvManufacturer;

   @NonNull
   public final TextView tvMobileName;

   @NonNull
   public final TextView tvNetwork;

   @NonNull
   public final TextView tvNetworkStatus;

   @NonNull
   public final TextView tvRequired;

   @NonNull
   public final TextView tvStorage;

   @NonNull
   public final TextView tvStroageTip;

   @NonNull
   public final TextView tvSystem;

   @NonNull
   public final TextView tvWeek;

   @NonNull
   public final TextView tvWifi;

   @NonNull
   public final TextView tvWifiStatus;

   /**
    * Stores every view exactly as given with no checks; only bind guarantees that each argument is
    * non-null, so direct callers must keep the annotations themselves.
    */
   public WidgetXControlLargeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCharge,
       @NonNull FrameLayout frPb, @NonNull ImageView ivBg, @NonNull ImageView ivBluetooth,
       @NonNull ImageView ivCpu, @NonNull ImageView ivLightness, @NonNull ImageView ivMobile,
       @NonNull ImageView ivNetwork, @NonNull ImageView ivWifi, @NonNull LinearLayout llBluetooth,
       @NonNull LinearLayout llContent, @NonNull LinearLayout llLeft, @NonNull LinearLayout llPhone,
       @NonNull LinearLayout llZj, @NonNull LinearLayout llZjBottom,
       @NonNull LinearLayout llZjCenter, @NonNull LinearLayout llZjTop,
       @NonNull ProgressBar pbCharge, @NonNull ProgressBar pbStorage, @NonNull TextView tvBluetooth,
       @NonNull TextView tvCharge, @NonNull TextView tvCpuName, @NonNull TextView tvDate,
       @NonNull TextView tvDateDay, @NonNull TextClock tvHour, @NonNull TextView tvLightness,
       @NonNull TextView tvManufacturer, @NonNull TextView tvMobileName,
       @NonNull TextView tvNetwork, @NonNull TextView tvNetworkStatus, @NonNull TextView tvRequired,
       @NonNull TextView tvStorage, @NonNull TextView tvStroageTip, @NonNull TextView tvSystem,
       @NonNull TextView tvWeek, @NonNull TextView tvWifi, @NonNull TextView tvWifiStatus) {
     this.rootView = rootView;
     this.flCharge = flCharge;
     this.frPb = frPb;
     this.ivBg = ivBg;
     this.ivBluetooth = ivBluetooth;
     this.ivCpu = ivCpu;
     this.ivLightness = ivLightness;
     this.ivMobile = ivMobile;
     this.ivNetwork = ivNetwork;
     this.ivWifi = ivWifi;
     this.llBluetooth = llBluetooth;
     this.llContent = llContent;
     this.llLeft = llLeft;
     this.llPhone = llPhone;
     this.llZj = llZj;
     this.llZjBottom = llZjBottom;
     this.llZjCenter = llZjCenter;
     this.llZjTop = llZjTop;
     this.pbCharge = pbCharge;
     this.pbStorage = pbStorage;
     this.tvBluetooth = tvBluetooth;
     this.tvCharge = tvCharge;
     this.tvCpuName = tvCpuName;
     this.tvDate = tvDate;
     this.tvDateDay = tvDateDay;
     this.tvHour = tvHour;
     this.tvLightness = tvLightness;
     this.tvManufacturer = tvManufacturer;
     this.tvMobileName = tvMobileName;
     this.tvNetwork = tvNetwork;
     this.tvNetworkStatus = tvNetworkStatus;
     this.tvRequired = tvRequired;
     this.tvStorage = tvStorage;
     this.tvStroageTip = tvStroageTip;
     this.tvSystem = tvSystem;
     this.tvWeek = tvWeek;
     this.tvWifi = tvWifi;
     this.tvWifiStatus = tvWifiStatus;
   }

   /**
    * Returns the same FrameLayout that was passed to the constructor, meeting the ViewBinding
    * contract with a narrower return type.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    * until a caller adds it.
    */
   @NonNull
   public static WidgetXControlLargeBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static WidgetXControlLargeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater gets parent only to build layout params; attaching by hand below keeps the
     // returned view the layout root, which bind needs for its FrameLayout cast.
     View root = inflater.inflate(R.layout.widget_x_control_large, parent, false);
     // parent must be non-null whenever attachToParent is true, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Accepts any view tree whose children carry all 37 IDs, not only one produced by inflate; the
    * root's type is checked last, at the cast.
    */
   @NonNull
   public static WidgetXControlLargeBinding bind(@NonNull View rootView) {
     // Look up every required child; the first missing one is reported by its resource name.
     int id;
     // Each failed lookup breaks out of this labeled block to the throw below, and id is
     // overwritten before every lookup, so after a break it names the failing view. Example: if
     // ivBg is absent, flCharge and frPb succeed, the third lookup breaks, the message names ivBg,
     // and no later view is searched.
     missingId: {
       // flCharge is checked first, so a tree missing every child reports flCharge.
       id = R.id.flCharge;
       FrameLayout flCharge = ViewBindings.findChildViewById(rootView, id);
       if (flCharge == null) {
         break missingId;
       }

       id = R.id.frPb;
       FrameLayout frPb = ViewBindings.findChildViewById(rootView, id);
       if (frPb == null) {
         break missingId;
       }

       id = R.id.ivBg;
       ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
       if (ivBg == null) {
         break missingId;
       }

       id = R.id.ivBluetooth;
       ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
       if (ivBluetooth == null) {
         break missingId;
       }

       id = R.id.ivCpu;
       ImageView ivCpu = ViewBindings.findChildViewById(rootView, id);
       if (ivCpu == null) {
         break missingId;
       }

       id = R.id.ivLightness;
       ImageView ivLightness = ViewBindings.findChildViewById(rootView, id);
       if (ivLightness == null) {
         break missingId;
       }

       id = R.id.ivMobile;
       ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
       if (ivMobile == null) {
         break missingId;
       }

       id = R.id.ivNetwork;
       ImageView ivNetwork = ViewBindings.findChildViewById(rootView, id);
       if (ivNetwork == null) {
         break missingId;
       }

       id = R.id.ivWifi;
       ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
       if (ivWifi == null) {
         break missingId;
       }

       id = R.id.llBluetooth;
       LinearLayout llBluetooth = ViewBindings.findChildViewById(rootView, id);
       if (llBluetooth == null) {
         break missingId;
       }

       id = R.id.llContent;
       LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
       if (llContent == null) {
         break missingId;
       }

       id = R.id.llLeft;
       LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
       if (llLeft == null) {
         break missingId;
       }

       id = R.id.llPhone;
       LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
       if (llPhone == null) {
         break missingId;
       }

       id = R.id.llZj;
       LinearLayout llZj = ViewBindings.findChildViewById(rootView, id);
       if (llZj == null) {
         break missingId;
       }

       id = R.id.llZjBottom;
       LinearLayout llZjBottom = ViewBindings.findChildViewById(rootView, id);
       if (llZjBottom == null) {
         break missingId;
       }

       id = R.id.llZjCenter;
       LinearLayout llZjCenter = ViewBindings.findChildViewById(rootView, id);
       if (llZjCenter == null) {
         break missingId;
       }

       id = R.id.llZjTop;
       LinearLayout llZjTop = ViewBindings.findChildViewById(rootView, id);
       if (llZjTop == null) {
         break missingId;
       }

       id = R.id.pbCharge;
       ProgressBar pbCharge = ViewBindings.findChildViewById(rootView, id);
       if (pbCharge == null) {
         break missingId;
       }

       id = R.id.pbStorage;
       ProgressBar pbStorage = ViewBindings.findChildViewById(rootView, id);
       if (pbStorage == null) {
         break missingId;
       }

       id = R.id.tvBluetooth;
       TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
       if (tvBluetooth == null) {
         break missingId;
       }

       id = R.id.tvCharge;
       TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
       if (tvCharge == null) {
         break missingId;
       }

       id = R.id.tvCpuName;
       TextView tvCpuName = ViewBindings.findChildViewById(rootView, id);
       if (tvCpuName == null) {
         break missingId;
       }

       id = R.id.tvDate;
       TextView tvDate = ViewBindings.findChildViewById(rootView, id);
       if (tvDate == null) {
         break missingId;
       }

       id = R.id.tvDateDay;
       TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
       if (tvDateDay == null) {
         break missingId;
       }

       // Unlike its neighbours this ID is snake case, so the field tvHour is bound to
       // R.id.tv_hour, not to an ID spelled like the field.
       id = R.id.tv_hour;
       TextClock tvHour = ViewBindings.findChildViewById(rootView, id);
       if (tvHour == null) {
         break missingId;
       }

       id = R.id.tvLightness;
       TextView tvLightness = ViewBindings.findChildViewById(rootView, id);
       if (tvLightness == null) {
         break missingId;
       }

       id = R.id.tvManufacturer;
       TextView tvManufacturer = ViewBindings.findChildViewById(rootView, id);
       if (tvManufacturer == null) {
         break missingId;
       }

       id = R.id.tvMobileName;
       TextView tvMobileName = ViewBindings.findChildViewById(rootView, id);
       if (tvMobileName == null) {
         break missingId;
       }

       id = R.id.tvNetwork;
       TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
       if (tvNetwork == null) {
         break missingId;
       }

       id = R.id.tvNetworkStatus;
       TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
       if (tvNetworkStatus == null) {
         break missingId;
       }

       id = R.id.tvRequired;
       TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
       if (tvRequired == null) {
         break missingId;
       }

       id = R.id.tvStorage;
       TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
       if (tvStorage == null) {
         break missingId;
       }

       // bind refers to R.id.tvStroageTip, so the layout's ID must use that exact spelling for
       // this code to compile.
       id = R.id.tvStroageTip;
       TextView tvStroageTip = ViewBindings.findChildViewById(rootView, id);
       if (tvStroageTip == null) {
         break missingId;
       }

       id = R.id.tvSystem;
       TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
       if (tvSystem == null) {
         break missingId;
       }

       id = R.id.tvWeek;
       TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
       if (tvWeek == null) {
         break missingId;
       }

       id = R.id.tvWifi;
       TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
       if (tvWifi == null) {
         break missingId;
       }

       id = R.id.tvWifiStatus;
       TextView tvWifiStatus = ViewBindings.findChildViewById(rootView, id);
       if (tvWifiStatus == null) {
         break missingId;
       }

       // Reached only after all 37 lookups returned non-null; the FrameLayout cast of rootView can
       // still throw ClassCastException if the layout root is another type.
       return new WidgetXControlLargeBinding((FrameLayout) rootView, flCharge, frPb, ivBg,
           ivBluetooth, ivCpu, ivLightness, ivMobile, ivNetwork, ivWifi, llBluetooth, llContent,
           llLeft, llPhone, llZj, llZjBottom, llZjCenter, llZjTop, pbCharge, pbStorage, tvBluetooth,
           tvCharge, tvCpuName, tvDate, tvDateDay, tvHour, tvLightness, tvManufacturer, tvMobileName,
           tvNetwork, tvNetworkStatus, tvRequired, tvStorage, tvStroageTip, tvSystem, tvWeek, tvWifi,
           tvWifiStatus);
     }
     // getResourceName yields the qualified package:type/entry form, for example one ending in
     // id/tvWeek, and itself throws Resources.NotFoundException for an id not found in the
     // resources.
     String missingId = rootView.getResources().getResourceName(id);
     // The absent view is reported as a NullPointerException carrying the ID name, so no partially
     // filled binding is ever returned.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
