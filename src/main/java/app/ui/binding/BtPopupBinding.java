/*
 * View binding for the dialog_bt_popup layout, with a LinearLayoutCompat root and eighteen
 * required children. inflate loads the layout detached, optionally adds it to a parent, and calls
 * bind. bind resolves the children one by one in a fixed order and stores them in final fields.
 * The first child that cannot be found stops the lookup, and its resource name is reported in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.shape.view.ShapeTextView;
import com.jalrotro.richway.earphone.view.MyRoundFrameLayoutF;
import com.xcs.ttwallpaper.R;

/**
 * Children include ConstraintLayout Group helpers, Lottie animation views, plain image and text
 * views, and library shape views, all typed exactly as bind casts them.
 */
public final class BtPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * A ConstraintLayout Group is itself a view with an id, so it is looked up and required like any
   * other child.
   */
  @NonNull
  public final Group groupBatteryBox;

  @NonNull
  public final Group groupBatteryEarphone;

  /**
   * Typed as LottieAnimationView; the layout must declare this id with that view class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView iv1;

  @NonNull
  public final LottieAnimationView iv2;

  /**
   * Declared with the project's MyRoundFrameLayoutF type rather than an ImageView, despite the iv
   * prefix; bind returns whatever the layout declares under ivBg.
   */
  @NonNull
  public final MyRoundFrameLayoutF ivBg;

  @NonNull
  public final LottieAnimationView ivBox;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNoPowerBox;

  @NonNull
  public final ImageView ivNoPowerLeft;

  @NonNull
  public final ImageView ivNoPowerRight;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ImageView ivbattery1;

  @NonNull
  public final ImageView ivbattery2;

  /**
   * A third Group, alongside the two battery groups; it is required, so removing it from the
   * layout breaks bind.
   */
  @NonNull
  public final Group myPopupGroup;

  @NonNull
  public final TextView tvBatteryBox;

  @NonNull
  public final TextView tvBatteryEarphone;

  @NonNull
  public final ShapeTextView tvStatusDName;

  /**
   * Held as a plain View, so any view class under the viewSpace id satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Arguments follow the same order as the field declarations and the lookups in bind; keep all
   * three in step when adding a view.
   */
  public BtPopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull Group groupBatteryBox,
      @NonNull Group groupBatteryEarphone, @NonNull LottieAnimationView iv1,
      @NonNull LottieAnimationView iv2, @NonNull MyRoundFrameLayoutF ivBg,
      @NonNull LottieAnimationView ivBox, @NonNull ImageView ivClose,
      @NonNull ImageView ivNoPowerBox, @NonNull ImageView ivNoPowerLeft,
      @NonNull ImageView ivNoPowerRight, @NonNull ImageView ivPlaceHolder,
      @NonNull ImageView ivbattery1, @NonNull ImageView ivbattery2, @NonNull Group myPopupGroup,
      @NonNull TextView tvBatteryBox, @NonNull TextView tvBatteryEarphone,
      @NonNull ShapeTextView tvStatusDName, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.groupBatteryBox = groupBatteryBox;
    this.groupBatteryEarphone = groupBatteryEarphone;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivBg = ivBg;
    this.ivBox = ivBox;
    this.ivClose = ivClose;
    this.ivNoPowerBox = ivNoPowerBox;
    this.ivNoPowerLeft = ivNoPowerLeft;
    this.ivNoPowerRight = ivNoPowerRight;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivbattery1 = ivbattery1;
    this.ivbattery2 = ivbattery2;
    this.myPopupGroup = myPopupGroup;
    this.tvBatteryBox = tvBatteryBox;
    this.tvBatteryEarphone = tvBatteryEarphone;
    this.tvStatusDName = tvStatusDName;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BtPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the popup root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own LinearLayoutCompat and
    // never the parent.
    View root = inflater.inflate(R.layout.dialog_bt_popup, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtPopupBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    // Eighteen lookups, each setting id before searching. A null result breaks out with that id
    // kept. If only tvStatusDName is absent, the first sixteen succeed and id ends as
    // R.id.tvStatusDName.
    missingId: {
      id = R.id.groupBatteryBox;
      Group groupBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBatteryBox == null) {
        break missingId;
      }

      id = R.id.groupBatteryEarphone;
      Group groupBatteryEarphone = ViewBindings.findChildViewById(rootView, id);
      if (groupBatteryEarphone == null) {
        break missingId;
      }

      // iv1 and iv2 are both required and looked up separately, so each needs its own id in the
      // layout.
      id = R.id.iv1;
      LottieAnimationView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      LottieAnimationView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      MyRoundFrameLayoutF ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBox;
      LottieAnimationView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNoPowerBox;
      ImageView ivNoPowerBox = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPowerBox == null) {
        break missingId;
      }

      id = R.id.ivNoPowerLeft;
      ImageView ivNoPowerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPowerLeft == null) {
        break missingId;
      }

      id = R.id.ivNoPowerRight;
      ImageView ivNoPowerRight = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPowerRight == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.ivbattery1;
      ImageView ivbattery1 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery1 == null) {
        break missingId;
      }

      id = R.id.ivbattery2;
      ImageView ivbattery2 = ViewBindings.findChildViewById(rootView, id);
      if (ivbattery2 == null) {
        break missingId;
      }

      id = R.id.myPopupGroup;
      Group myPopupGroup = ViewBindings.findChildViewById(rootView, id);
      if (myPopupGroup == null) {
        break missingId;
      }

      id = R.id.tvBatteryBox;
      TextView tvBatteryBox = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryBox == null) {
        break missingId;
      }

      id = R.id.tvBatteryEarphone;
      TextView tvBatteryEarphone = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryEarphone == null) {
        break missingId;
      }

      id = R.id.tvStatusDName;
      ShapeTextView tvStatusDName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDName == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root must be a LinearLayoutCompat, or the
      // cast throws ClassCastException.
      return new BtPopupBinding((LinearLayoutCompat) rootView, groupBatteryBox, groupBatteryEarphone,
          iv1, iv2, ivBg, ivBox, ivClose, ivNoPowerBox, ivNoPowerLeft, ivNoPowerRight, ivPlaceHolder,
          ivbattery1, ivbattery2, myPopupGroup, tvBatteryBox, tvBatteryEarphone, tvStatusDName,
          viewSpace);
    }
    // The name comes from the id left by the failed lookup, for example package:id/viewSpace when
    // only the last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
