/*
 * Holds typed references to the root and the 29 child views of the dialog_bt_popup_airpod layout,
 * so callers can reach them without their own lookups. The inflate overloads create the view tree
 * and hand its root to bind. bind finds every child by id and passes them all to the constructor,
 * which stores them in final fields. If a child is absent, bind throws before any binding exists,
 * so a returned binding never holds a null view.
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

public final class BtPopupAirpodBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayoutCompat, so a layout whose root is any other
   * class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Group groupBox;

  @NonNull
  public final Group groupLeftEarphone;

  @NonNull
  public final Group groupRightEarphone;

  /**
   * iv1, iv2, ivAirpod3 and ivBox are LottieAnimationView despite their iv prefix. Assigning the
   * generic lookup result in bind casts to this type, so the layout's tag for each must be that
   * class or a subclass.
   */
  @NonNull
  public final LottieAnimationView iv1;

  @NonNull
  public final LottieAnimationView iv2;

  @NonNull
  public final ImageView ivAirpod1;

  @NonNull
  public final ImageView ivAirpod2;

  @NonNull
  public final LottieAnimationView ivAirpod3;

  @NonNull
  public final ImageView ivAirpodBoxBat;

  @NonNull
  public final ImageView ivAirpodLeftBat;

  @NonNull
  public final ImageView ivAirpodRightBat;

  /**
   * ivBg is a MyRoundFrameLayoutF container rather than an ImageView, despite its prefix; code
   * that treats it as an image will not compile.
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
   * myPopupAirpodGroup and myPopupGroup are ConstraintLayout Group helpers, looked up like any
   * other child, so each still needs its id in the layout or bind throws.
   */
  @NonNull
  public final Group myPopupAirpodGroup;

  @NonNull
  public final Group myPopupGroup;

  @NonNull
  public final TextView tvAirpodBoxBat;

  @NonNull
  public final TextView tvAirpodLeftBat;

  @NonNull
  public final TextView tvAirpodRightBat;

  @NonNull
  public final TextView tvBatteryBox;

  @NonNull
  public final TextView tvBatteryEarphone;

  @NonNull
  public final ShapeTextView tvStatusDName;

  @NonNull
  public final View viewSpace;

  /**
   * Checks nothing and only assigns. bind is the usual caller and passes the views in this
   * parameter order; a direct caller must keep that order and pass non-null views as the
   * annotations require.
   */
  public BtPopupAirpodBinding(@NonNull LinearLayoutCompat rootView, @NonNull Group groupBox,
      @NonNull Group groupLeftEarphone, @NonNull Group groupRightEarphone,
      @NonNull LottieAnimationView iv1, @NonNull LottieAnimationView iv2,
      @NonNull ImageView ivAirpod1, @NonNull ImageView ivAirpod2,
      @NonNull LottieAnimationView ivAirpod3, @NonNull ImageView ivAirpodBoxBat,
      @NonNull ImageView ivAirpodLeftBat, @NonNull ImageView ivAirpodRightBat,
      @NonNull MyRoundFrameLayoutF ivBg, @NonNull LottieAnimationView ivBox,
      @NonNull ImageView ivClose, @NonNull ImageView ivNoPowerBox,
      @NonNull ImageView ivNoPowerLeft, @NonNull ImageView ivNoPowerRight,
      @NonNull ImageView ivPlaceHolder, @NonNull ImageView ivbattery1,
      @NonNull ImageView ivbattery2, @NonNull Group myPopupAirpodGroup,
      @NonNull Group myPopupGroup, @NonNull TextView tvAirpodBoxBat,
      @NonNull TextView tvAirpodLeftBat, @NonNull TextView tvAirpodRightBat,
      @NonNull TextView tvBatteryBox, @NonNull TextView tvBatteryEarphone,
      @NonNull ShapeTextView tvStatusDName, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.groupBox = groupBox;
    this.groupLeftEarphone = groupLeftEarphone;
    this.groupRightEarphone = groupRightEarphone;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivAirpod1 = ivAirpod1;
    this.ivAirpod2 = ivAirpod2;
    this.ivAirpod3 = ivAirpod3;
    this.ivAirpodBoxBat = ivAirpodBoxBat;
    this.ivAirpodLeftBat = ivAirpodLeftBat;
    this.ivAirpodRightBat = ivAirpodRightBat;
    this.ivBg = ivBg;
    this.ivBox = ivBox;
    this.ivClose = ivClose;
    this.ivNoPowerBox = ivNoPowerBox;
    this.ivNoPowerLeft = ivNoPowerLeft;
    this.ivNoPowerRight = ivNoPowerRight;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivbattery1 = ivbattery1;
    this.ivbattery2 = ivbattery2;
    this.myPopupAirpodGroup = myPopupAirpodGroup;
    this.myPopupGroup = myPopupGroup;
    this.tvAirpodBoxBat = tvAirpodBoxBat;
    this.tvAirpodLeftBat = tvAirpodLeftBat;
    this.tvAirpodRightBat = tvAirpodRightBat;
    this.tvBatteryBox = tvBatteryBox;
    this.tvBatteryEarphone = tvBatteryEarphone;
    this.tvStatusDName = tvStatusDName;
    this.viewSpace = viewSpace;
  }

  /**
   * Covariant return gives callers the LinearLayoutCompat type instead of ViewBinding's plain
   * View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes get no parent to build LayoutParams from, and
   * nothing is attached.
   */
  @NonNull
  public static BtPopupAirpodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so inflate returns the new root rather than parent, while a
   * non-null parent still supplies LayoutParams. The root is then added by hand. attachToParent
   * true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static BtPopupAirpodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bt_popup_airpod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children one at a time in field order and builds the binding only when all are
   * found. For example, if ivClose is absent, id holds R.id.ivClose at the break and the exception
   * names that resource, even if later views are also absent.
   */
  @NonNull
  public static BtPopupAirpodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so at any break id still names the view that has just
      // failed.
      id = R.id.groupBox;
      // findChildViewById searches the views below rootView, and a null result means no descendant
      // carries this id.
      Group groupBox = ViewBindings.findChildViewById(rootView, id);
      if (groupBox == null) {
        break missingId;
      }

      id = R.id.groupLeftEarphone;
      Group groupLeftEarphone = ViewBindings.findChildViewById(rootView, id);
      if (groupLeftEarphone == null) {
        break missingId;
      }

      id = R.id.groupRightEarphone;
      Group groupRightEarphone = ViewBindings.findChildViewById(rootView, id);
      if (groupRightEarphone == null) {
        break missingId;
      }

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

      id = R.id.ivAirpod1;
      ImageView ivAirpod1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpod1 == null) {
        break missingId;
      }

      id = R.id.ivAirpod2;
      ImageView ivAirpod2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpod2 == null) {
        break missingId;
      }

      id = R.id.ivAirpod3;
      LottieAnimationView ivAirpod3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpod3 == null) {
        break missingId;
      }

      id = R.id.ivAirpodBoxBat;
      ImageView ivAirpodBoxBat = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpodBoxBat == null) {
        break missingId;
      }

      id = R.id.ivAirpodLeftBat;
      ImageView ivAirpodLeftBat = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpodLeftBat == null) {
        break missingId;
      }

      id = R.id.ivAirpodRightBat;
      ImageView ivAirpodRightBat = ViewBindings.findChildViewById(rootView, id);
      if (ivAirpodRightBat == null) {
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

      id = R.id.myPopupAirpodGroup;
      Group myPopupAirpodGroup = ViewBindings.findChildViewById(rootView, id);
      if (myPopupAirpodGroup == null) {
        break missingId;
      }

      id = R.id.myPopupGroup;
      Group myPopupGroup = ViewBindings.findChildViewById(rootView, id);
      if (myPopupGroup == null) {
        break missingId;
      }

      id = R.id.tvAirpodBoxBat;
      TextView tvAirpodBoxBat = ViewBindings.findChildViewById(rootView, id);
      if (tvAirpodBoxBat == null) {
        break missingId;
      }

      id = R.id.tvAirpodLeftBat;
      TextView tvAirpodLeftBat = ViewBindings.findChildViewById(rootView, id);
      if (tvAirpodLeftBat == null) {
        break missingId;
      }

      id = R.id.tvAirpodRightBat;
      TextView tvAirpodRightBat = ViewBindings.findChildViewById(rootView, id);
      if (tvAirpodRightBat == null) {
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

      // Reached only after all 29 lookups succeed. The cast then needs rootView itself to be a
      // LinearLayoutCompat.
      return new BtPopupAirpodBinding((LinearLayoutCompat) rootView, groupBox, groupLeftEarphone,
          groupRightEarphone, iv1, iv2, ivAirpod1, ivAirpod2, ivAirpod3, ivAirpodBoxBat,
          ivAirpodLeftBat, ivAirpodRightBat, ivBg, ivBox, ivClose, ivNoPowerBox, ivNoPowerLeft,
          ivNoPowerRight, ivPlaceHolder, ivbattery1, ivbattery2, myPopupAirpodGroup, myPopupGroup,
          tvAirpodBoxBat, tvAirpodLeftBat, tvAirpodRightBat, tvBatteryBox, tvBatteryEarphone,
          tvStatusDName, viewSpace);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name and throws Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the rule that callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
