/*
 * Declares the data binding for the item_common_question_title layout: four view fields, plus a
 * bindable CommonQuestionGroup variable for the layout's expressions. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The data binding library builds the instance, and the result is typed as this class. The
 * overloads without a component pass DataBindingUtil's default component; the deprecated ones let
 * the caller choose it.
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

import com.jalrotro.richway.net.old.model.CommonQuestionGroup;
import com.xcs.ttwallpaper.R;

public abstract class CommonQuestionTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @Bindable
  public CommonQuestionGroup mCommonQuestionGroup;

  public CommonQuestionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ConstraintLayout container, TextView title, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.content = content;
  }

  @NonNull
  public static CommonQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this overload and the deprecated one inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonQuestionTitleBinding>inflateInternal(inflater, R.layout.item_common_question_title, root, attachToRoot, component);
  }

  @NonNull
  public static CommonQuestionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonQuestionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonQuestionTitleBinding>inflateInternal(inflater, R.layout.item_common_question_title, null, false, component);
  }

  public static CommonQuestionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonQuestionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The data binding library builds the instance for this layout id from the given view, and the
    // result is cast to this type.
    return (CommonQuestionTitleBinding)bind(component, view, R.layout.item_common_question_title);
  }
}
