/*
 * Binds the activity_base_widget_setting layout: a ConstraintLayout root holding a toolbar with
 * ivBack and tvTitle, a preView FrameLayout, a linWidgetSetting LinearLayout and two more
 * TextViews. The one-argument inflate delegates to the three-argument one, which inflates and then
 * hands the root to bind. bind resolves the seven child ids in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.xcs.ttwallpaper.R;

/**
 * View binding for R.layout.activity_base_widget_setting.
 */
public final class BaseWidgetSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout preView;

  @NonNull
  public final LinearLayout linWidgetSetting;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvInstallWidget;

  /**
   * Public, so callers may build a binding from views they already hold; it stores the references
   * without checking them.
   */
  public BaseWidgetSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull FrameLayout preView, @NonNull LinearLayout linWidgetSetting, @NonNull TextView tvCourse, @NonNull TextView tvInstallWidget) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.preView = preView;
    this.linWidgetSetting = linWidgetSetting;
    this.tvCourse = tvCourse;
    this.tvInstallWidget = tvInstallWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWidgetSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_widget_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWidgetSettingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing. For
    // example, if tvTitle is absent, id is still R.id.tvTitle when the message is built.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; the return inside
    // runs only when all seven views are found.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.pre_view;
      FrameLayout preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.lin_widget_setting;
      LinearLayout linWidgetSetting = ViewBindings.findChildViewById(rootView, id);
      if (linWidgetSetting == null) {
        break missingId;
      }

      id = R.id.tv_course;
      TextView tvCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tv_install_widget;
      TextView tvInstallWidget = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallWidget == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new BaseWidgetSettingBinding((ConstraintLayout) rootView, toolbar, ivBack, tvTitle, preView, linWidgetSetting, tvCourse, tvInstallWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
