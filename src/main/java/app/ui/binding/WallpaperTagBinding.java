/*
 * Binds item_wallpaper_tag: one ConstraintLayout root and its single required TextView, tv_tag.
 * bind either returns the holder or throws naming tv_tag. The inflate overloads inflate the layout
 * and call bind on its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class WallpaperTagBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Holds the same object as rootView, because bind passes the root view for both fields.
    */
   @NonNull
   public final ConstraintLayout content;
   @NonNull
   public final TextView tag;

   public WallpaperTagBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
         @NonNull TextView tag) {
      this.rootView = rootView;
      this.content = content;
      this.tag = tag;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static WallpaperTagBinding bind(@NonNull View view) {
      // The root layout also serves as the content container
      ConstraintLayout content = (ConstraintLayout) view;
      int id = R.id.tv_tag;
      TextView tag = ViewBindings.findChildViewById(view, id);
      if (tag == null) {
         // Only one ID is ever checked, so the message always names tv_tag's resource.
         String missingId = view.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      return new WallpaperTagBinding((ConstraintLayout) view, content, tag);
   }

   @NonNull
   public static WallpaperTagBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static WallpaperTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // A non-null parent only shapes layout params here. The view is attached below, and only
      // when attachToParent is true; that case needs a non-null parent.
      View root = inflater.inflate(R.layout.item_wallpaper_tag, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }
}
