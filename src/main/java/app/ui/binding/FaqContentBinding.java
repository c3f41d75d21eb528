/*
 * Declares the data-binding holder for the FAQ item layout, exposing the title TextView and a
 * bindable question model. Every static factory delegates to ViewDataBinding with
 * R.layout.item_faq_content. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the component
 * explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalrotro.richway.net.old.model.CommonQuestion;
import com.xcs.ttwallpaper.R;

/**
 * Class to hold bindings for {@code R.layout.item_faq_content}
 */
public abstract class FaqContentBinding extends ViewDataBinding {
  @Bindable
  public CommonQuestion question;

  @NonNull
  public final TextView title;

  public FaqContentBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView title) {
    // _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; only the
    // title view is kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FaqContentBinding>inflateInternal(inflater, R.layout.item_faq_content, null, false, component);
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return ViewDataBinding.<FaqContentBinding>inflateInternal(inflater, R.layout.item_faq_content, root, attachToRoot, component);
  }

  public static FaqContentBinding bind(@NonNull final View view) {
    // Uses the default component, the same one the non-deprecated inflate overloads use.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FaqContentBinding bind(@NonNull final View view, @Nullable final Object component) {
    return (FaqContentBinding)ViewDataBinding.bind(component, view, R.layout.item_faq_content);
  }
}
