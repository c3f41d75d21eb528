/*
 * Declares the data-binding holder for the activity_home layout: it keeps final references to the
 * layout's shape, Lottie, image, text and plain views, a nested PayFailedBinding, and one bindable
 * Integer position. The static inflate overloads create the layout, and the bind overloads attach
 * to a view that is already inflated. All of them go through ViewDataBinding, which returns the
 * concrete subclass that implements setPosition. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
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

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeView;
import com.jalrotro.richway.ui.view.CustomViewGroup;
import com.xcs.ttwallpaper.R;

public abstract class ActivityHomeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeView shapeView;

  @NonNull
  public final View fontView;

  @NonNull
  public final CustomViewGroup customViewGroup;

  @NonNull
  public final LottieAnimationView lottieView1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView lottieView3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LottieAnimationView lottieView4;

  @NonNull
  public final ImageView imageView4;

  /**
   * Binding of an included layout, so that layout's own views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final PayFailedBinding layoutPayFailed;

  @NonNull
  public final View mineView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View wallpaperView;

  @NonNull
  public final View widgetView;

  /**
   * Read back by getPosition and null until something assigns it; the abstract setPosition leaves
   * the assignment to the concrete subclass.
   */
  @Bindable
  public Integer mPosition;

  /**
   * Only stores views that the binding machinery has already located. Some parameter names differ
   * from the field names: placeholderView is kept as fontView, and view1, view2 and view3 become
   * mineView, wallpaperView and widgetView.
   */
  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeView shapeView, View placeholderView, CustomViewGroup customViewGroup,
      LottieAnimationView lottieView1, ImageView imageView1, LottieAnimationView lottieView2,
      ImageView imageView2, LottieAnimationView lottieView3, ImageView imageView3,
      LottieAnimationView lottieView4, ImageView imageView4, PayFailedBinding includedBinding,
      View view1, TextView textView1, TextView textView2, TextView textView3, TextView textView4,
      View view2, View view3) {
    // _localFieldCount tells the ViewDataBinding base how many observable local fields it tracks
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.shapeView = shapeView;
    this.fontView = placeholderView;
    this.customViewGroup = customViewGroup;
    this.lottieView1 = lottieView1;
    this.imageView1 = imageView1;
    this.lottieView2 = lottieView2;
    this.imageView2 = imageView2;
    this.lottieView3 = lottieView3;
    this.imageView3 = imageView3;
    this.lottieView4 = lottieView4;
    this.imageView4 = imageView4;
    this.layoutPayFailed = includedBinding;
    this.mineView = view1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.wallpaperView = view2;
    this.widgetView = view3;
  }

  /**
   * Left abstract, so only the binding instance returned by inflateInternal or bind supplies the
   * body.
   */
  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless
    // DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_home and returns the binding registered for that layout;
    // the cast relies on that binding extending this class.
    return (ActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home,
        root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root view has no parent layout params
    // and the caller must add it to a container.
    return (ActivityHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home,
        null, false, component);
  }

  public static ActivityHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding through the layout id activity_home, so the view passed in must be the
    // root of that layout.
    return (ActivityHomeBinding) ViewDataBinding.bind(component, view, R.layout.activity_home);
  }
}
