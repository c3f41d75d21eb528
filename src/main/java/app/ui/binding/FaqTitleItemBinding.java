/*
 * Data-binding holder for the FAQ title item layout, exposing its question and answer texts, an
 * image, the root ConstraintLayout and a question group as fields. The non-deprecated inflate and
 * bind overloads only add DataBindingUtil's default component and delegate to the deprecated ones.
 * Those pass the item_faq_title layout id to ViewDataBinding's own inflation or binding, so every
 * path yields a binding tied to that single layout.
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

public abstract class FaqTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView questionText;

  @Bindable
  public CommonQuestionGroup mQuestionGroup;

  public FaqTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView questionText,
      TextView answerText) {
    // _localFieldCount tells ViewDataBinding how many observable expressions it must keep
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.questionText = questionText;
    this.answerText = answerText;
  }

  @NonNull
  public static FaqTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FaqTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FaqTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FaqTitleItemBinding>inflateInternal(inflater, R.layout.item_faq_title, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FaqTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FaqTitleItemBinding>inflateInternal(inflater, R.layout.item_faq_title, null, false, component);
  }

  @Deprecated
  public static FaqTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind maps the layout id to the binding generated for it; the cast relies on
    // the view having been inflated from item_faq_title, so a view from another layout cannot
    // produce this type.
    return (FaqTitleItemBinding)bind(component, view, R.layout.item_faq_title);
  }
}
