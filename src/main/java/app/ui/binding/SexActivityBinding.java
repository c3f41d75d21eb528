/*
 * Defines the data-binding holder for the activity_sex layout: nine views kept as final fields
 * plus a bindable SexViewModel reference. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that fixed layout and, unless one is passed in, the default
 * binding component. The bind variants do the same for an existing view. Concrete subclasses
 * receive the views through the constructor and supply setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

import app.viewmodel.SexViewModel;

/**
 * Data-binding holder for R.layout.activity_sex. Subclasses implement setViewModel and keep the
 * model in model.
 */
public abstract class SexActivityBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView priceText;

  @Bindable
  public SexViewModel model;

  @NonNull
  public final LottieAnimationView secondAnimationView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order (descriptionText comes first, titleBar last),
   * so arguments must follow this signature and not the field list. The binding component, root
   * and _localFieldCount go straight to the ViewDataBinding base.
   */
  public SexActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView descriptionText, ImageView icon, ShapeTextView actionButton,
      LottieAnimationView animationView, TextView priceText, LottieAnimationView secondAnimationView,
      TextView subtitleText, TextView titleText, Toolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.animationView = animationView;
    this.descriptionText = descriptionText;
    this.icon = icon;
    this.priceText = priceText;
    this.secondAnimationView = secondAnimationView;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable SexViewModel model);

  @NonNull
  public static SexActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated two-argument overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SexActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, and the layout id is fixed to activity_sex,
    // so every inflate overload builds the same layout.
    return ViewDataBinding.<SexActivityBinding>inflateInternal(inflater, R.layout.activity_sex, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SexActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<SexActivityBinding>inflateInternal(inflater, R.layout.activity_sex, null, false, component);
  }

  public static SexActivityBinding bind(@NonNull View view) {
    // Uses the default component, the same as calling the deprecated overload with
    // DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SexActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the activity_sex layout id, and its result is cast to this abstract
    // type for callers.
    return (SexActivityBinding)bind(component, view, R.layout.activity_sex);
  }
}
