/*
 * Holds references to the root and eight descendant views of the dialog_contacts layout, whose top
 * view is a ShapeConstraintLayout. inflate builds the tree and passes its root to bind. bind finds
 * each required view by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Otherwise it builds the binding with every field set, and nothing is changed
 * after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.jalrotro.richway.ui.view.sidebar.IndexSideBar;
import com.xcs.ttwallpaper.R;

/**
 * The root and getRoot are typed ShapeConstraintLayout, so callers get that class's members on the
 * root without casting.
 */
public final class DialogContactsBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView contactRv;

  @NonNull
  public final FrameLayout contactView;

  @NonNull
  public final ConstraintLayout emptyLay;

  @NonNull
  public final IndexSideBar indexBar;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ShapeTextView selectBtn;

  @NonNull
  public final TextView title;

  /**
   * Takes the views as given and checks nothing. bind is the path that ensures each one is
   * non-null.
   */
  public DialogContactsBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView contactRv, @NonNull FrameLayout contactView,
      @NonNull ConstraintLayout emptyLay, @NonNull IndexSideBar indexBar,
      @NonNull ImageView ivEmpty, @NonNull ShapeTextView selectBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.contactRv = contactRv;
    this.contactView = contactView;
    this.emptyLay = emptyLay;
    this.indexBar = indexBar;
    this.ivEmpty = ivEmpty;
    this.selectBtn = selectBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, addView below needs parent to
    // be non-null, while a null parent is fine when it is false.
    View root = inflater.inflate(R.layout.dialog_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactsBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // The order here is close, contact_rv, contact_view, empty_lay, indexBar, iv_empty,
    // select_btn, then title. For example, with both empty_lay and title absent, only empty_lay is
    // reported, because the block is left at the first failure.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_rv;
      RecyclerView contactRv = ViewBindings.findChildViewById(rootView, id);
      if (contactRv == null) {
        break missingId;
      }

      id = R.id.contact_view;
      FrameLayout contactView = ViewBindings.findChildViewById(rootView, id);
      if (contactView == null) {
        break missingId;
      }

      id = R.id.empty_lay;
      ConstraintLayout emptyLay = ViewBindings.findChildViewById(rootView, id);
      if (emptyLay == null) {
        break missingId;
      }

      id = R.id.indexBar;
      IndexSideBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.select_btn;
      ShapeTextView selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      // This id comes from another package's R class, not R.id. The lookup only matches if the
      // layout's view uses that same id value.
      id = com.kwad.sdk.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ShapeConstraintLayout or a subclass. Any
      // other root throws ClassCastException here even though all lookups succeeded.
      return new DialogContactsBinding((ShapeConstraintLayout) rootView, close, contactRv,
          contactView, emptyLay, indexBar, ivEmpty, selectBtn, title);
    }
    // getResourceName turns the failing id into its package:type/entry name, such as one ending in
    // id/close when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
