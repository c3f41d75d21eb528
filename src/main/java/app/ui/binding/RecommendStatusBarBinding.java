/*
 * Binds the activity_recommend_statusbar layout: a ConstraintLayout root with a toolbar, a back
 * image, title and recommendation texts, a RecyclerView and a ShapeView. inflate builds the view
 * tree and passes it to bind. bind resolves the six children in the order bottomView, iv_back,
 * recyclerView, toolbar, tv_recommend, tv_title. That order decides which id is reported when
 * several are missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class RecommendStatusBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeView bottomView;

  /**
   * Looked up by R.id.iv_back, not by an id named after the field.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Comes from R.id.tv_title, an id the sound list item layout uses too; each binding resolves it
   * only under its own root view.
   */
  @NonNull
  public final TextView titleText;

  public RecommendStatusBarBinding(@NonNull ConstraintLayout root, @NonNull ShapeView bottomView,
      @NonNull ImageView backButton, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
      @NonNull TextView tvRecommend, @NonNull TextView titleText) {
    this.root = root;
    this.bottomView = bottomView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvRecommend = tvRecommend;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecommendStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes the root's layout params unless attachToParent is true, and in that
   * case it must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static RecommendStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recommend_statusbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendStatusBarBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // If both toolbar and tv_title were absent, id would hold R.id.toolbar when the break fires,
    // so only the toolbar would be named in the message.
    missingId: {
      id = R.id.bottomView;
      ShapeView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecommendStatusBarBinding((ConstraintLayout) rootView, bottomView, backButton,
          recyclerView, toolbar, tvRecommend, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
