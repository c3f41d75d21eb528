/*
 * Binds the single BannerViewPager in item_header_rank to a field, with a RelativeLayout as the
 * root. Because only one view is required, bind checks it directly instead of using a labeled
 * block for several lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HeaderRankBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BannerViewPager viewBanner;

  public HeaderRankBinding(@NonNull RelativeLayout root, @NonNull BannerViewPager viewBanner) {
    this.root = root;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeaderRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRankBinding bind(@NonNull View rootView) {
    // A null result means the inflated layout has no view with the view_banner ID.
    BannerViewPager viewBanner = ViewBindings.findChildViewById(rootView, R.id.view_banner);
    if (viewBanner == null) {
      // Resolves the ID to its resource name so the exception message is readable.
      String missingId = rootView.getResources().getResourceName(R.id.view_banner);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the given root is not a RelativeLayout.
    return new HeaderRankBinding((RelativeLayout) rootView, viewBanner);
  }
}
