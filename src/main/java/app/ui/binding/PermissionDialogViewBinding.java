/*
 * Exposes typed references to the dialog_permission layout's root and eleven child views, among
 * them two recycler lists and a StateLayout. inflate creates the tree and forwards its root to
 * bind; bind can also be called on a tree built elsewhere. bind resolves all eleven children in a
 * fixed order and constructs the binding only when none is missing, so every field of a returned
 * instance is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class PermissionDialogViewBinding implements ViewBinding {
  /**
   * Root of the dialog, returned by getRoot; all other fields are its descendants.
   */
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeView checkView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShapeRecyclerView recyclerPermission;

  @NonNull
  public final ShapeRecyclerView recyclerQuestion;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCheckRun;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFunction;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  public PermissionDialogViewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeView checkView, @NonNull ImageView ivClose,
      @NonNull ShapeRecyclerView recyclerPermission,
      @NonNull ShapeRecyclerView recyclerQuestion, @NonNull StateLayout stateLayout,
      @NonNull TextView tvCheckRun, @NonNull TextView tvContent, @NonNull TextView tvFunction,
      @NonNull TextView tvPermission, @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.ivClose = ivClose;
    this.recyclerPermission = recyclerPermission;
    this.recyclerQuestion = recyclerQuestion;
    this.stateLayout = stateLayout;
    this.tvCheckRun = tvCheckRun;
    this.tvContent = tvContent;
    this.tvFunction = tvFunction;
    this.tvPermission = tvPermission;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching by hand after inflating keeps root
    // pointing at the layout root instead of parent, which bind needs.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // With attachToParent true the parent is used directly, so it has to be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // The labeled block is the success path; each null lookup jumps past the constructor to the
    // error code below, while id keeps the failing value.
    missingId: {
      // Lookups run in the same order as the constructor parameters, and the first absent id wins;
      // for example, missing both tv_content and tv_title reports tv_content.
      id = R.id.checkView;
      // findChildViewById inspects only descendants of rootView, so the root itself never matches
      // an id here.
      ShapeView checkView = (ShapeView) ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_permission;
      ShapeRecyclerView recyclerPermission = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerPermission == null) {
        break missingId;
      }

      id = R.id.recycler_question;
      ShapeRecyclerView recyclerQuestion = (ShapeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerQuestion == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_check_run;
      TextView tvCheckRun = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckRun == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_function;
      TextView tvFunction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFunction == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ShapeConstraintLayout requires that type at the layout root; a mismatch throws
      // ClassCastException, not the missing-view exception.
      return new PermissionDialogViewBinding((ShapeConstraintLayout) rootView, checkView, ivClose,
          recyclerPermission, recyclerQuestion, stateLayout, tvCheckRun, tvContent, tvFunction,
          tvPermission, tvQuestion, tvTitle);
    }
    // getResourceName gives the fully qualified name of the unresolved id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
