/*
 * Abstract data binding class for the item_sound_check_dialog layout, exposing four typed views, a
 * root ConstraintLayout and a bindable SoundPermissionModel variable. The static inflate and bind
 * methods call ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and
 * the data binding library supplies the instance returned. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(), so both paths end in the same library call.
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

public abstract class SoundCheckDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @Bindable
  public SoundPermissionModel mSoundPermissionModel;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the views.
   * rootLayout is assigned here even though its declaration comes last in the class.
   */
  public SoundCheckDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, ConstraintLayout rootLayout,
      LottieAnimationView animationView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.titleText = titleText;
  }

  @NonNull
  public static SoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the deprecated overload, which does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates item_sound_check_dialog into root, honouring attachToRoot, and returns
    // its binding cast to this type.
    return ViewDataBinding.<SoundCheckDialogBinding>inflateInternal(inflater, R.layout.item_sound_check_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SoundCheckDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned binding's root is detached.
    return ViewDataBinding.<SoundCheckDialogBinding>inflateInternal(inflater, R.layout.item_sound_check_dialog, null, false, component);
  }

  public static SoundCheckDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SoundCheckDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by passing the layout id; the result is cast, so the view
    // must come from item_sound_check_dialog.
    return (SoundCheckDialogBinding)bind(component, view, R.layout.item_sound_check_dialog);
  }

  /**
   * Final, and assigned only in the constructor, like the view fields above.
   */
  @NonNull
  public final ConstraintLayout rootLayout;
}
