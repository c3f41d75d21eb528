/*
 * Gives typed access to the layout_font_color_new views: a LinearLayout root holding a
 * RecyclerView and a title TextView. The inflate methods inflate that layout and call bind. bind
 * looks up both children by id and throws if either is missing, naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

public final class LayoutFontColorNewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSettingFontColTitle;

  public LayoutFontColorNewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView tvSettingFontColTitle) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.tvSettingFontColTitle = tvSettingFontColTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontColorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form; the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontColorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attaching, when requested, happens through addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_font_color_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontColorNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvList is checked first, so if both views are missing the message names rvList.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_setting_font_col_title;
      TextView tvSettingFontColTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingFontColTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutFontColorNewBinding((LinearLayout) rootView, rvList,
          tvSettingFontColTitle);
    }
    // Converts the failing int id to its resource name, so the message shows a readable identifier
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
