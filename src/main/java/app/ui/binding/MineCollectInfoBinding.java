/*
 * Binds the item_mine_collect_info layout, whose ShapeLinearLayout root also fills the layout
 * field. bind resolves the two text children by id and throws, naming the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.xcs.ttwallpaper.R;

public final class MineCollectInfoBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout root;

  /**
   * The same object as root, since bind assigns both from the one root view.
   */
  @NonNull
  public final ShapeLinearLayout layout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  public MineCollectInfoBinding(@NonNull ShapeLinearLayout root, @NonNull ShapeLinearLayout layout,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.root = root;
    this.layout = layout;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MineCollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_collect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectInfoBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before missing children are checked.
    ShapeLinearLayout layout = (ShapeLinearLayout) rootView;

    // id holds the id being looked up when a break occurs; with tvName absent it is R.id.tvName,
    // and that name goes into the exception message.
    int id;
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MineCollectInfoBinding((ShapeLinearLayout) rootView, layout, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
