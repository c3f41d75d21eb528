/*
 * View binding for the activity_bt_earphone_setting layout. Either inflate overload loads the
 * layout without attaching it, optionally adds it to a parent, and hands the root to bind. bind
 * looks up each required child by id and wraps them, with the root, in an instance whose fields
 * are set once in the constructor. If any child is missing, bind throws a NullPointerException
 * that names the first missing id, so a layout edit that drops or renames a view fails at bind
 * time rather than later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.xcs.ttwallpaper.R;

/**
 * Holds the root and nine children of the layout; getRoot returns the ConstraintLayout root.
 */
public final class BtEarphoneSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnChangeName;

  @NonNull
  public final Button btnGetDeList;

  @NonNull
  public final Button btnGetDeviceInfo;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnScanStop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  public BtEarphoneSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChangeName, @NonNull Button btnGetDeList,
      @NonNull Button btnGetDeviceInfo, @NonNull Button btnRefresh, @NonNull Button btnScan,
      @NonNull Button btnScanStop, @NonNull ImageView ivBack, @NonNull Toolbar toolbar,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnChangeName = btnChangeName;
    this.btnGetDeList = btnGetDeList;
    this.btnGetDeviceInfo = btnGetDeviceInfo;
    this.btnRefresh = btnRefresh;
    this.btnScan = btnScan;
    this.btnScanStop = btnScanStop;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtEarphoneSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflate returns the layout's own root even when a
    // parent is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bt_earphone_setting, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach; the lookups search only under root, so attaching
    // does not change what is found.
    return bind(root);
  }

  @NonNull
  public static BtEarphoneSettingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with that view's id left in id.
    int id;
    // Each lookup stores its id in id before searching. The first null result jumps past the
    // return, leaving that id for the error message. With btnChangeName present but btnGetDeList
    // absent, id ends as R.id.btnGetDeList.
    missingId: {
      id = R.id.btnChangeName;
      Button btnChangeName = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeName == null) {
        break missingId;
      }

      id = R.id.btnGetDeList;
      Button btnGetDeList = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDeList == null) {
        break missingId;
      }

      id = R.id.btnGetDeviceInfo;
      Button btnGetDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnGetDeviceInfo == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnScan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnScanStop;
      Button btnScanStop = ViewBindings.findChildViewById(rootView, id);
      if (btnScanStop == null) {
        break missingId;
      }

      // The resource id is snake_case iv_back while the field is ivBack; the lookup must use the
      // resource name as it is in the layout.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new BtEarphoneSettingBinding((ConstraintLayout) rootView, btnChangeName, btnGetDeList,
          btnGetDeviceInfo, btnRefresh, btnScan, btnScanStop, ivBack, toolbar, tvContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
