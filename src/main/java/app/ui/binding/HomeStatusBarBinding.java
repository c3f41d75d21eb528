/*
 * Binds the fragment_status_bar_home layout, exposing four child views under a ConstraintLayout
 * root. inflate builds the tree and delegates to bind. bind resolves the four children in a fixed
 * order and builds the binding only when all of them are present; otherwise it throws, naming the
 * first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomeStatusBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout conTop;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ShapeTextView tvGuide;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeStatusBarBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout conTop,
      @NonNull MagicIndicator magicIndicator, @NonNull ShapeTextView tvGuide,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.conTop = conTop;
    this.magicIndicator = magicIndicator;
    this.tvGuide = tvGuide;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root typed as ConstraintLayout, the type bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand only if asked, so a null parent works only
   * when attachToParent is false.
   */
  @NonNull
  public static HomeStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_status_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStatusBarBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that a break reports it; if viewpager is missing,
    // the exception text ends with that id's resource name.
    int id;
    missingId: {
      id = R.id.con_top;
      ConstraintLayout conTop = ViewBindings.findChildViewById(rootView, id);
      if (conTop == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      ShapeTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast assumes the layout's top-level
      // element is a ConstraintLayout.
      return new HomeStatusBarBinding((ConstraintLayout) rootView, conTop, magicIndicator,
          tvGuide, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
