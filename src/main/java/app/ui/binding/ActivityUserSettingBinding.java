/*
 * Ties the root ConstraintLayout of the activity_uesr_setting layout to ten typed child views: two
 * EditTexts, two TextViews, two ShapeViews, a ShapeImageView, an ImageView, a Toolbar and a
 * ShapeTextView. inflate creates the tree and passes it to bind, which looks up each child in
 * field order and either builds the holder or throws on the first absent ID. All fields are final
 * and set once by the constructor, so a binding keeps the same views for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class ActivityUserSettingBinding implements ViewBinding {
   /**
    * Not looked up by ID; bind casts the given root to ConstraintLayout, and getRoot returns this
    * same instance.
    */
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final EditText edtName;

   @NonNull
   public final EditText edtSign;

   /**
    * The layout must declare this ID on a ShapeImageView or subclass; a plain ImageView there
    * makes the assignment in bind throw ClassCastException.
    */
   @NonNull
   public final ShapeImageView icMineLogo;

   @NonNull
   public final ImageView ivBack;

   @NonNull
   public final TextView name;

   @NonNull
   public final ShapeView nameBg;

   @NonNull
   public final TextView sign;

   @NonNull
   public final ShapeView signBg;

   @NonNull
   public final Toolbar toolbar;

   @NonNull
   public final ShapeTextView tvFinish;

   /**
    * Stores the views without checking them; only bind guarantees non-null arguments, so direct
    * callers must uphold the annotations themselves.
    */
   public ActivityUserSettingBinding(@NonNull ConstraintLayout rootView,
       @NonNull EditText edtName, @NonNull EditText edtSign, @NonNull ShapeImageView icMineLogo,
       @NonNull ImageView ivBack, @NonNull TextView name, @NonNull ShapeView nameBg,
       @NonNull TextView sign, @NonNull ShapeView signBg, @NonNull Toolbar toolbar,
       @NonNull ShapeTextView tvFinish) {
     this.rootView = rootView;
     this.edtName = edtName;
     this.edtSign = edtSign;
     this.icMineLogo = icMineLogo;
     this.ivBack = ivBack;
     this.name = name;
     this.nameBg = nameBg;
     this.sign = sign;
     this.signBg = signBg;
     this.toolbar = toolbar;
     this.tvFinish = tvFinish;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attaching is done by hand below, so bind always receives the inflated root, while parent
     // still shapes its layout params.
     View root = inflater.inflate(R.layout.activity_uesr_setting, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityUserSettingBinding bind(@NonNull View rootView) {
     // Look up every required child; the first missing one is reported by its resource name.
     int id;
     // Lookups run in field order and each failure breaks out of this block, skipping the return;
     // id is reassigned before every lookup, so it names the failing view.
     missingId: {
       id = R.id.edt_name;
       EditText edtName = ViewBindings.findChildViewById(rootView, id);
       if (edtName == null) {
         break missingId;
       }

       id = R.id.edt_sign;
       EditText edtSign = ViewBindings.findChildViewById(rootView, id);
       if (edtSign == null) {
         break missingId;
       }

       id = R.id.ic_mine_logo;
       ShapeImageView icMineLogo = ViewBindings.findChildViewById(rootView, id);
       if (icMineLogo == null) {
         break missingId;
       }

       id = R.id.iv_back;
       ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
       if (ivBack == null) {
         break missingId;
       }

       id = R.id.name;
       TextView name = ViewBindings.findChildViewById(rootView, id);
       if (name == null) {
         break missingId;
       }

       id = R.id.name_bg;
       ShapeView nameBg = ViewBindings.findChildViewById(rootView, id);
       if (nameBg == null) {
         break missingId;
       }

       id = R.id.sign;
       TextView sign = ViewBindings.findChildViewById(rootView, id);
       if (sign == null) {
         break missingId;
       }

       id = R.id.sign_bg;
       ShapeView signBg = ViewBindings.findChildViewById(rootView, id);
       if (signBg == null) {
         break missingId;
       }

       id = R.id.toolbar;
       Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
       if (toolbar == null) {
         break missingId;
       }

       id = R.id.tv_finish;
       ShapeTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
       if (tvFinish == null) {
         break missingId;
       }

       // Reached only when all ten lookups are non-null; the cast still fails if the layout root
       // is not a ConstraintLayout.
       return new ActivityUserSettingBinding((ConstraintLayout) rootView, edtName, edtSign,
           icMineLogo, ivBack, name, nameBg, sign, signBg, toolbar, tvFinish);
     }
     // getResourceName gives the qualified package:type/entry name, for example one ending in
     // id/edt_sign when that EditText is absent.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
