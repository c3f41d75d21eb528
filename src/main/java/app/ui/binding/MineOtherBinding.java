/*
 * Data-binding class for the item_mine_other layout. It holds four views and a @Bindable
 * MineModel, mMine, that the layout's binding expressions can read. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout. Both bind overloads end in
 * ViewDataBinding.bind. Each uses DataBindingUtil's default component unless a component is passed
 * in.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.net.old.model.MineModel;
import com.xcs.ttwallpaper.R;

public abstract class MineOtherBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout getRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShapeView shape;

  @NonNull
  public final TextView textView14;

  /**
   * Starts as null, so expressions that read it see null until a MineModel is assigned.
   */
  @Bindable
  public MineModel mMine;

  public MineOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout getRoot, ImageView image, ShapeView shape, TextView textView14) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getRoot = getRoot;
    this.image = image;
    this.shape = shape;
    this.textView14 = textView14;
  }

  @NonNull
  public static MineOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, since the component overload
    // passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineOtherBinding>inflateInternal(inflater, R.layout.item_mine_other, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MineOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MineOtherBinding>inflateInternal(inflater, R.layout.item_mine_other, null, false, component);
  }

  public static MineOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mine_other, because that layout ID is what
    // bind is given.
    return (MineOtherBinding)bind(component, view, R.layout.item_mine_other);
  }
}
