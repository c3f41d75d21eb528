/*
 * Binds the 21 child views of the item_detail_video layout under a ConstraintLayout root. They
 * include action buttons, tag and title views, preview and VIP images, and three progress views: a
 * ProgressBar, a CircleProgressView and a progress TextView. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up the children one at a time by ID and stops at
 * the first one that is absent. On success it returns one holder whose final fields are never
 * reassigned; on failure it throws with that ID's resource name, so nothing is partly bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CircleProgressView;
import com.xcs.ttwallpaper.R;

/**
 * Holds the views of item_detail_video. Several field names differ from their IDs, for example
 * loadingBar comes from loadingView, recyclerTag from recycler_tag and settingVipIcon from settingVip,
 * so search the layout by the ID used in bind.
 */
public final class DetailVideoBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ShapeTextView callButton;
   /**
    * Looked up as a real child with ID container, so it is a separate view from rootView.
    */
   @NonNull
   public final FrameLayout container;
   /**
    * Bound from v_progress. It is a separate view from loadingBar and progressText, so updating
    * one of the three does not change the others.
    */
   @NonNull
   public final CircleProgressView progressView;
   @NonNull
   public final ConstraintLayout bottomLayout;
   @NonNull
   public final ShapeTextView tvCharge;
   @NonNull
   public final ShapeTextView tvCollect;
   @NonNull
   public final ImageView ivCopyright;
   @NonNull
   public final ShapeTextView tvDownload;
   @NonNull
   public final LinearLayoutCompat rightLayout;
   @NonNull
   public final ImageView settingVipIcon;
   @NonNull
   public final ShapeView settingView;
   @NonNull
   public final ShapeView shadowView;
   /**
    * Bound from tv_skin. callButton, titleText, backButton and vipIcon likewise come from tv_call,
    * tv_title, iv_back and iv_vip.
    */
   @NonNull
   public final ShapeTextView skinButton;
   @NonNull
   public final RecyclerView recyclerTag;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final ImageView backButton;
   @NonNull
   public final TextView progressText;
   @NonNull
   public final ImageView vipIcon;
   @NonNull
   public final ImageView ivPreview;
   @NonNull
   public final TextView settingTitle;
   @NonNull
   public final ProgressBar loadingBar;

   /**
    * The parameter order matches the lookup order in bind, not the field order. Many parameters
    * share a type (seven ImageView or ShapeTextView pairs, two ShapeViews), so an argument swapped
    * by position compiles and silently binds the wrong view.
    */
   public DetailVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
         @NonNull FrameLayout container, @NonNull ImageView backButton, @NonNull ImageView ivCopyright,
         @NonNull ImageView ivPreview, @NonNull ImageView vipIcon, @NonNull ProgressBar loadingBar,
         @NonNull RecyclerView recyclerTag, @NonNull LinearLayoutCompat rightLayout, @NonNull TextView settingTitle,
         @NonNull ShapeView settingView, @NonNull ImageView settingVipIcon, @NonNull ShapeView shadowView,
         @NonNull ShapeTextView callButton, @NonNull ShapeTextView tvCharge,
         @NonNull ShapeTextView tvCollect, @NonNull ShapeTextView tvDownload,
         @NonNull TextView progressText, @NonNull ShapeTextView skinButton, @NonNull TextView titleText,
         @NonNull CircleProgressView progressView) {
      this.rootView = rootView;
      this.callButton = callButton;
      this.container = container;
      this.progressView = progressView;
      this.bottomLayout = bottomLayout;
      this.tvCharge = tvCharge;
      this.tvCollect = tvCollect;
      this.ivCopyright = ivCopyright;
      this.tvDownload = tvDownload;
      this.rightLayout = rightLayout;
      this.settingVipIcon = settingVipIcon;
      this.settingView = settingView;
      this.shadowView = shadowView;
      this.skinButton = skinButton;
      this.recyclerTag = recyclerTag;
      this.titleText = titleText;
      this.backButton = backButton;
      this.progressText = progressText;
      this.vipIcon = vipIcon;
      this.ivPreview = ivPreview;
      this.settingTitle = settingTitle;
      this.loadingBar = loadingBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DetailVideoBinding bind(@NonNull View view) {
      // Tracks the ID being looked up. A null result leaves id on that view, which the exception
      // after the labelled block then reports.
      int id;
      missingId: {
         id = R.id.bottom_layout;
         // ViewBindings.findChildViewById searches only the children of view, not view itself. It
         // returns null when view is not a ViewGroup, so every lookup then fails at bottom_layout.
         ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, id);
         if (bottomLayout != null) {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
               id = R.id.iv_back;
               ImageView backButton = ViewBindings.findChildViewById(view, id);
               if (backButton != null) {
                  id = R.id.iv_copyright;
                  ImageView ivCopyright = ViewBindings.findChildViewById(view, id);
                  if (ivCopyright != null) {
                     id = R.id.iv_preview;
                     ImageView ivPreview = ViewBindings.findChildViewById(view, id);
                     if (ivPreview != null) {
                        id = R.id.iv_vip;
                        ImageView vipIcon = ViewBindings.findChildViewById(view, id);
                        if (vipIcon != null) {
                           // The ID is loadingView, not loading_bar; a search of the layout for
                           // the field name will not find it.
                           id = R.id.loadingView;
                           ProgressBar loadingBar = ViewBindings.findChildViewById(view, id);
                           if (loadingBar != null) {
                              id = R.id.recycler_tag;
                              RecyclerView recyclerTag = ViewBindings.findChildViewById(view, id);
                              if (recyclerTag != null) {
                                 id = R.id.right_layout;
                                 LinearLayoutCompat rightLayout = ViewBindings.findChildViewById(view, id);
                                 if (rightLayout != null) {
                                    id = R.id.settingTitle;
                                    TextView settingTitle = ViewBindings.findChildViewById(view, id);
                                    if (settingTitle != null) {
                                       id = R.id.settingView;
                                       ShapeView settingView = ViewBindings.findChildViewById(view, id);
                                       if (settingView != null) {
                                          // This lookup and settingTitle and settingView use
                                          // camel-case IDs, while most others in the chain use
                                          // snake_case. Copy each ID exactly when adding or
                                          // renaming a view.
                                          id = R.id.settingVip;
                                          ImageView settingVipIcon = ViewBindings.findChildViewById(view, id);
                                          if (settingVipIcon != null) {
                                             id = R.id.shadow_view;
                                             ShapeView shadowView = ViewBindings.findChildViewById(view, id);
                                             if (shadowView != null) {
                                                id = R.id.tv_call;
                                                ShapeTextView callButton = ViewBindings.findChildViewById(view, id);
                                                if (callButton != null) {
                                                   id = R.id.tv_charge;
                                                   ShapeTextView tvCharge = ViewBindings.findChildViewById(view, id);
                                                   if (tvCharge != null) {
                                                      id = R.id.tv_collect;
                                                      ShapeTextView tvCollect = ViewBindings.findChildViewById(view, id);
                                                      if (tvCollect != null) {
                                                         id = R.id.tv_download;
                                                         ShapeTextView tvDownload = ViewBindings.findChildViewById(view, id);
                                                         if (tvDownload != null) {
                                                            id = R.id.tv_progress;
                                                            TextView progressText = ViewBindings.findChildViewById(view, id);
                                                            if (progressText != null) {
                                                               id = R.id.tv_skin;
                                                               ShapeTextView skinButton = ViewBindings.findChildViewById(view, id);
                                                               if (skinButton != null) {
                                                                  id = R.id.tv_title;
                                                                  TextView titleText = ViewBindings.findChildViewById(view, id);
                                                                  if (titleText != null) {
                                                                     // Last in the chain. A layout missing only this view
                                                                     // still runs all 20 earlier lookups before failing.
                                                                     id = R.id.v_progress;
                                                                     CircleProgressView progressView = ViewBindings.findChildViewById(view, id);
                                                                     if (progressView != null) {
                                                                        // The root is cast, not looked up. A layout whose
                                                                        // root is not a ConstraintLayout throws
                                                                        // ClassCastException here, after every child was
                                                                        // found.
                                                                        return new DetailVideoBinding((ConstraintLayout) view, bottomLayout,
                                                                              container, backButton, ivCopyright, ivPreview, vipIcon,
                                                                              loadingBar, recyclerTag, rightLayout, settingTitle, settingView,
                                                                              settingVipIcon, shadowView, callButton, tvCharge,
                                                                              tvCollect, tvDownload, progressText, skinButton,
                                                                              titleText, progressView);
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
         // Reached only when some lookup returned null. Leaving the labelled block skips the
         // return, and execution falls through to the throw.
         break missingId;
      }
      // Example: if the layout lacks iv_preview, the lookups for bottom_layout, container, iv_back
      // and iv_copyright succeed, the fifth returns null, and the message ends with the resource
      // name for iv_preview.
      String missingId2 = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
   }

   @NonNull
   public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the root gets no layout params from any container until
      // someone adds it.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // A non-null parent is used only to generate layout params, because attachment is handled
      // separately below.
      View root = inflater.inflate(R.layout.item_detail_video, parent, false);
      if (attachToParent) {
         // parent must be non-null when attachToParent is true. The root is added before bind, so
         // a missing view throws while the root is already attached.
         parent.addView(root);
      }
      return bind(root);
   }
}
