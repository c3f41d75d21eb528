/*
 * Holds typed references to the views of the activity_bt_earphone_list layout, so callers do not
 * need to look them up again. A caller either uses one of the two inflate overloads, which both
 * end in bind, or passes an already inflated root to bind. bind looks up the twelve required child
 * views by resource ID in a fixed order and stops at the first one that is absent. It then turns
 * that ID into a readable name for the exception. All fields are final and are set once in the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.xcs.ttwallpaper.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class BtEarphoneListBinding implements ViewBinding {
  /**
   * The inflated layout's top view. bind casts the root it receives to ConstraintLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeConstraintLayout clConnectDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEarphone;

  @NonNull
  public final ShapeLinearLayout llSetting;

  @NonNull
  public final ShapeLinearLayout llStatusConnect;

  @NonNull
  public final ShapeLinearLayout llStatusUnConnect;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ShapeTextView tvConnectCheck;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Stores the views as given, without checking them. Only bind guarantees that each view was
   * found, so code that calls this constructor directly must pass non-null views itself.
   */
  public BtEarphoneListBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeConstraintLayout clConnectDevice, @NonNull ImageView ivBack,
      @NonNull ImageView ivEarphone, @NonNull ShapeLinearLayout llSetting,
      @NonNull ShapeLinearLayout llStatusConnect, @NonNull ShapeLinearLayout llStatusUnConnect,
      @NonNull MagicIndicator magicIndicator, @NonNull StateLayout stateLayout,
      @NonNull Toolbar toolbar, @NonNull ShapeTextView tvConnectCheck, @NonNull TextView tvDeviceName,
      @NonNull ViewPager2 vpContent) {
    this.root = root;
    this.clConnectDevice = clConnectDevice;
    this.ivBack = ivBack;
    this.ivEarphone = ivEarphone;
    this.llSetting = llSetting;
    this.llStatusConnect = llStatusConnect;
    this.llStatusUnConnect = llStatusUnConnect;
    this.magicIndicator = magicIndicator;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvConnectCheck = tvConnectCheck;
    this.tvDeviceName = tvDeviceName;
    this.vpContent = vpContent;
  }

  /**
   * Returns the same root instance that bind received, which lets ViewBinding-based code attach
   * the whole layout through one view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into layout
   * params until the view is added to a container.
   */
  @NonNull
  public static BtEarphoneListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout params are built for that
   * container; the inflater is always told not to attach. When attachToParent is true, the root is
   * added afterwards by addView, so parent must then be non-null.
   */
  @NonNull
  public static BtEarphoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bt_earphone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is reassigned before each lookup. When a lookup returns null and control
   * leaves the labeled block, id still holds the ID of the view that was missing.
   */
  @NonNull
  public static BtEarphoneListBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and reaches the exception below. Only the path
    // on which all twelve lookups succeed returns a binding.
    missingId: {
      id = R.id.clConnectDevice;
      ShapeConstraintLayout clConnectDevice = ViewBindings.findChildViewById(rootView, id);
      if (clConnectDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        // For example, if the layout has clConnectDevice but lacks iv_back, the break happens here
        // with id equal to R.id.iv_back, and the clConnectDevice already found is discarded.
        break missingId;
      }

      id = R.id.ivEarphone;
      ImageView ivEarphone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarphone == null) {
        break missingId;
      }

      id = R.id.llSetting;
      ShapeLinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llStatusConnect;
      ShapeLinearLayout llStatusConnect = ViewBindings.findChildViewById(rootView, id);
      if (llStatusConnect == null) {
        break missingId;
      }

      id = R.id.llStatusUnConnect;
      ShapeLinearLayout llStatusUnConnect = ViewBindings.findChildViewById(rootView, id);
      if (llStatusUnConnect == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvConnectCheck;
      ShapeTextView tvConnectCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectCheck == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.vpContent;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The cast assumes the view passed in is the ConstraintLayout itself, not a wrapper around
      // it.
      return new BtEarphoneListBinding((ConstraintLayout) rootView, clConnectDevice, ivBack,
          ivEarphone, llSetting, llStatusConnect, llStatusUnConnect, magicIndicator, stateLayout,
          toolbar, tvConnectCheck, tvDeviceName, vpContent);
    }
    // getResourceName returns the full name in package:type/entry form, so the message shows the
    // missing view by name instead of a number. It throws Resources.NotFoundException if id is not
    // a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
