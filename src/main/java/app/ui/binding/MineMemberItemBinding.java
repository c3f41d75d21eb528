/*
 * Binds the views of the member item layout to typed fields. Either inflate overload inflates the
 * layout and passes the new root to bind. bind takes the root itself as rootLayout, then looks up
 * four children by id. It stops at the first missing child with a NullPointerException that names
 * it. Because root and rootLayout both come from casting rootView, they hold the same view object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.xcs.ttwallpaper.R;

public final class MineMemberItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  /**
   * This is the same object as root, since bind fills both from rootView and does no id lookup for
   * it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView conMyMemberContent;
  @NonNull
  public final ShapeConstraintLayout conMyMemberInner;
  @NonNull
  public final ImageView conMyMemberIv;
  @NonNull
  public final TextView conMyMemberTitle;

  /**
   * Two ConstraintLayout parameters lead the list. Swapping them compiles, but bind passes the
   * same view for both, so the order only matters for direct callers.
   */
  public MineMemberItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView conMyMemberContent,
      @NonNull ShapeConstraintLayout conMyMemberInner, @NonNull ImageView conMyMemberIv,
      @NonNull TextView conMyMemberTitle) {
    this.root = root;
    this.rootLayout = rootLayout;
    this.conMyMemberContent = conMyMemberContent;
    this.conMyMemberInner = conMyMemberInner;
    this.conMyMemberIv = conMyMemberIv;
    this.conMyMemberTitle = conMyMemberTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while attaching false lets the root pick up the parent's layout params. addView
   * then does the attaching itself, so a null parent with attachToParent true fails there.
   */
  @NonNull
  public static MineMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineMemberItemBinding bind(@NonNull View rootView) {
    // id holds the last id tried, and the error path reads it to name the missing view.
    int id;
    missingId: {
      // The root is not found by id, so it can never cause the missing-view path. A root that is
      // not a ConstraintLayout fails on this cast before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.con_my_member_content;
      TextView conMyMemberContent = ViewBindings.findChildViewById(rootView, id);
      if (conMyMemberContent == null) {
        break missingId;
      }

      id = R.id.con_my_member_inner;
      ShapeConstraintLayout conMyMemberInner = ViewBindings.findChildViewById(rootView, id);
      if (conMyMemberInner == null) {
        break missingId;
      }

      id = R.id.con_my_member_iv;
      ImageView conMyMemberIv = ViewBindings.findChildViewById(rootView, id);
      if (conMyMemberIv == null) {
        break missingId;
      }

      id = R.id.con_my_member_title;
      TextView conMyMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (conMyMemberTitle == null) {
        break missingId;
      }

      return new MineMemberItemBinding((ConstraintLayout) rootView, rootLayout, conMyMemberContent,
          conMyMemberInner, conMyMemberIv, conMyMemberTitle);
    }
    // If con_my_member_inner is absent, the search stops there. con_my_member_iv and
    // con_my_member_title are never searched, and the message names con_my_member_inner even if
    // they are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
