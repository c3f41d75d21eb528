/*
 * Binds the theme setting screen: the back, share and settings buttons, and three tabs that each
 * come with a dot ImageView, a label TextView and an indicator View, plus typeFrameLayout. All
 * sixteen lookups run once in the private constructor, which only bind calls. Both inflate
 * overloads load R.layout.activity_wallpaper_setting and go through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.xcs.ttwallpaper.R;

/** The views of R.layout.activity_wallpaper_setting that its screen reads (the tabs carry the ids the screen switches on). */
public final class WallpaperSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View shareButton;

  @NonNull
  public final View settingsButton;

  /**
   * The wallpaper tab's container. Its id is settingWallpaperLayout, not a wallpaper_ name like
   * its dot, label and indicator.
   */
  @NonNull
  public final View wallpaperTab;

  @NonNull
  public final ImageView wallpaperDot;

  @NonNull
  public final TextView wallpaperLabel;

  @NonNull
  public final View wallpaperIndicator;

  /**
   * installTab is the view with id installLayout, in the same camel-case style as
   * settingWallpaperLayout.
   */
  @NonNull
  public final View installTab;

  @NonNull
  public final ImageView installDot;

  @NonNull
  public final TextView installLabel;

  @NonNull
  public final View installIndicator;

  /**
   * extraTab uses the snake-case id extra_layout, unlike the other two tab containers.
   */
  @NonNull
  public final View extraTab;

  @NonNull
  public final ImageView extraDot;

  @NonNull
  public final TextView extraLabel;

  @NonNull
  public final View extraIndicator;

  @NonNull
  public final FrameLayout typeFrameLayout;

  private WallpaperSettingBinding(@NonNull View rootView) {
    // findViewById returns null for an id absent from the layout, and the NonNull marks are not
    // checked at runtime. So each id below must exist in activity_wallpaper_setting for its field
    // to be set.
    this.rootView = rootView;
    this.backButton = rootView.findViewById(R.id.back_button);
    this.shareButton = rootView.findViewById(R.id.share_button);
    this.settingsButton = rootView.findViewById(R.id.settings_button);
    this.wallpaperTab = rootView.findViewById(R.id.settingWallpaperLayout);
    this.wallpaperDot = rootView.findViewById(R.id.wallpaper_dot);
    this.wallpaperLabel = rootView.findViewById(R.id.wallpaper_label);
    this.wallpaperIndicator = rootView.findViewById(R.id.wallpaper_indicator);
    this.installTab = rootView.findViewById(R.id.installLayout);
    this.installDot = rootView.findViewById(R.id.install_dot);
    this.installLabel = rootView.findViewById(R.id.install_label);
    this.installIndicator = rootView.findViewById(R.id.install_indicator);
    this.extraTab = rootView.findViewById(R.id.extra_layout);
    this.extraDot = rootView.findViewById(R.id.extra_dot);
    this.extraLabel = rootView.findViewById(R.id.extra_label);
    this.extraIndicator = rootView.findViewById(R.id.extra_indicator);
    this.typeFrameLayout = rootView.findViewById(R.id.typeFrameLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WallpaperSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallpaperSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper_setting, parent, false);
    // The root is added only when attachToParent is true and parent is non-null. With
    // attachToParent true and a null parent, the root comes back unattached.
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static WallpaperSettingBinding bind(@NonNull View rootView) {
    return new WallpaperSettingBinding(rootView);
  }
}
