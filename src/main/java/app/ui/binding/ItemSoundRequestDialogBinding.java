/*
 * Declares the data-binding contract for the item_sound_request_dialog layout: five view fields
 * and a SoundPermissionModel that the layout's bindings read. The class is abstract, and every
 * factory method delegates to ViewDataBinding, which resolves the concrete binding for the layout
 * id. Overloads without a component argument use DataBindingUtil.getDefaultComponent(), while the
 * deprecated ones accept an explicit component.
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

import com.airbnb.lottie.LottieAnimationView;
import com.jalrotro.richway.sound.model.SoundPermissionModel;
import com.xcs.ttwallpaper.R;

/**
 * Being abstract, this type is never built directly; instances come from inflate or bind.
 */
public abstract class ItemSoundRequestDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LottieAnimationView tipLot;

  @NonNull
  public final TextView tipText;

  @Bindable
  public SoundPermissionModel mData;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed local
   * fields.
   */
  public ItemSoundRequestDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, ConstraintLayout rootLayout,
      LottieAnimationView tipLot, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.rootLayout = rootLayout;
    this.tipLot = tipLot;
    this.tipText = tipText;
  }

  @NonNull
  public static ItemSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach mean the root is not added to any container.
    return ViewDataBinding.<ItemSoundRequestDialogBinding>inflateInternal(inflater, R.layout.item_sound_request_dialog, null, false, component);
  }

  @NonNull
  public static ItemSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSoundRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the ViewBinding classes, attaching here is left to the library's inflateInternal.
    return ViewDataBinding.<ItemSoundRequestDialogBinding>inflateInternal(inflater, R.layout.item_sound_request_dialog, parent, attachToParent, component);
  }

  public static ItemSoundRequestDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSoundRequestDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on the given view; the cast
    // narrows the result to this type.
    return (ItemSoundRequestDialogBinding)bind(component, view, R.layout.item_sound_request_dialog);
  }
}
