/*
 * Declares the data-binding base for the item_common_question_content layout: a single TextView
 * plus a bindable CommonQuestion variable, with the binding logic left to a concrete subclass.
 * Every inflate and bind overload funnels into ViewDataBinding's internal helpers. When the caller
 * gives no component, DataBindingUtil's default component is filled in.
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

public abstract class CommonQuestionContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  /**
   * This is the variable the layout binds against. It stays null until a caller assigns it, since
   * nothing here sets it.
   */
  @Bindable
  public CommonQuestion mCommonQuestion;

  public CommonQuestionContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static CommonQuestionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates item_common_question_content through inflateInternal. The view is attached to
    // parent only when attachToParent is true, and the binding created for the inflated root is
    // returned.
    return ViewDataBinding.<CommonQuestionContentBinding>inflateInternal(inflater, R.layout.item_common_question_content, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static CommonQuestionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonQuestionContentBinding>inflateInternal(inflater, R.layout.item_common_question_content, null, false, component);
  }

  public static CommonQuestionContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonQuestionContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against this layout id and casts the generic result to this type.
    return (CommonQuestionContentBinding)bind(component, view, R.layout.item_common_question_content);
  }
}
