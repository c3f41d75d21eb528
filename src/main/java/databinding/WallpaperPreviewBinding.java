/*
 * Holds the single preview ImageView of the wallpaper preview layout, found once in the private
 * constructor. The two inflate overloads load R.layout.activity_theme_wallpaper_preview and hand
 * the root to bind, which alone calls the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.xcs.ttwallpaper.R;

/** The views of R.layout.activity_theme_wallpaper_preview that its screen reads. */
public final class WallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView previewImage;

  private WallpaperPreviewBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // NonNull is not enforced at runtime. The field relies on the layout having preview_image,
    // because findViewById returns null otherwise.
    this.previewImage = rootView.findViewById(R.id.preview_image);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root gets layout params from it, while attaching is left to the
    // next line.
    View root = inflater.inflate(R.layout.activity_theme_wallpaper_preview, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static WallpaperPreviewBinding bind(@NonNull View rootView) {
    return new WallpaperPreviewBinding(rootView);
  }
}
