/*
 * Declares the data-binding holder for item_message_friend_input: two fixed child views plus a
 * bindable text value, with a concrete subclass supplying the binding logic. Every static bind and
 * inflate overload routes through the ViewDataBinding machinery with this layout's id. They use
 * the default binding component unless a caller passes one explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.xcs.ttwallpaper.R;

public abstract class MessageFriendInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView nameView;

  @Bindable
  public String mInputText;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
   * observable fields. The two views are stored as given.
   */
  public MessageFriendInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  public static MessageFriendInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageFriendInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for this view and layout id is an
    // instance of this class.
    return (MessageFriendInputBinding)bind(component, view, R.layout.item_message_friend_input);
  }

  @NonNull
  public static MessageFriendInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageFriendInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageFriendInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated tree is not attached anywhere.
    return ViewDataBinding.<MessageFriendInputBinding>inflateInternal(inflater, R.layout.item_message_friend_input, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MessageFriendInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so attaching here is left to
    // ViewDataBinding and the inflater.
    return ViewDataBinding.<MessageFriendInputBinding>inflateInternal(inflater, R.layout.item_message_friend_input, root, attachToRoot, component);
  }
}
