/*
 * Wraps the guide layout's LinearLayout root, back ImageView and Toolbar in one immutable holder;
 * inflate builds the tree from activity_guide and hands it to bind, which does the lookups, and
 * callers may also bind a tree they inflated themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class ActivityGuideBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final Toolbar toolbar;

   public ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
       @NonNull Toolbar toolbar) {
     this.rootView = rootView;
     this.ivBack = ivBack;
     this.toolbar = toolbar;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false keeps the returned view the layout root rather than parent, which bind needs;
     // parent still supplies layout params.
     View root = inflater.inflate(R.layout.activity_guide, parent, false);
     // A true flag requires a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityGuideBinding bind(@NonNull View rootView) {
     // Look up every required child; the first missing one is reported by its resource name.
     int id;
     // A failed lookup breaks past the return to the throw below, and id still holds that lookup's
     // ID, so only the first missing view is named.
     missingId: {
       id = R.id.iv_back;
       ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.toolbar;
       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       return new ActivityGuideBinding((LinearLayout) rootView, ivBack, toolbar);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
