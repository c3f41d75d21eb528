/*
 * Wraps an inflated activity_wallpaper view tree and looks up each exposed view once, by id, when
 * the binding is constructed. Both inflate overloads end in bind, so every entry point yields the
 * same holder around the root. getRoot returns that same root view.
 */
package q7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.xcs.ttwallpaper.R;

/** The views of R.layout.activity_wallpaper that its screen reads. */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View widBtnback;

  @NonNull
  public final View widShare;

  @NonNull
  public final View widUseBtn;

  @NonNull
  public final View widBottomU;

  @NonNull
  public final View widBottomV;

  @NonNull
  public final View widBottomX;

  /**
   * All the lookups happen here, once. Later reads of the fields do no search.
   */
  private ActivityWallpaperBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.viewPager = rootView.findViewById(R.id.view_pager);
    this.widBtnback = rootView.findViewById(R.id.wid_btnback);
    this.widShare = rootView.findViewById(R.id.wid_share);
    this.widUseBtn = rootView.findViewById(R.id.wid_use_btn);
    this.widBottomU = rootView.findViewById(R.id.wid_bottom_u);
    this.widBottomV = rootView.findViewById(R.id.wid_bottom_v);
    this.widBottomX = rootView.findViewById(R.id.wid_bottom_x);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is inflated without a parent and left detached, so no parent's layout params apply
    // to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are made for it. The tree is
    // attached only on request, and with a null parent it stays detached even when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent && parent != null) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Takes any already inflated view; the id lookups run in the constructor.
    return new ActivityWallpaperBinding(rootView);
  }
}
