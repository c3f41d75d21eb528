/*
 * Holds typed references to the views of the activity_login layout, whose root is a FrameLayout,
 * so screen code can reach each input field, label, group and progress view directly. The inflate
 * methods build the layout, optionally add it to a parent, and pass the root to bind. bind looks
 * up each required child by id in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once by
 * the constructor, and getRoot returns the root FrameLayout. Several fields use Shape view and
 * layout types from an external library, so the layout must declare those classes under the
 * matching ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

/**
 * Implements ViewBinding, so code that holds only the interface can still obtain the root through
 * getRoot.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShapeConstraintLayout conLogin;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDelVerify;

  @NonNull
  public final ImageView imgLoginHead;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a TextView despite its iv prefix, so only TextView methods are available on it.
   */
  @NonNull
  public final TextView ivTitle;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ShapeLinearLayout linPhoneNum;

  @NonNull
  public final ShapeConstraintLayout linVerify;

  /**
   * A FrameLayout found by id beneath the root, distinct from the root FrameLayout held in
   * rootView, even though both have the same type.
   */
  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final ShapeView loginPhoneBg;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so toggling this one field can show or hide several views at once.
   */
  @NonNull
  public final Group loginPhoneGroup;

  @NonNull
  public final ImageView loginPhoneIv;

  @NonNull
  public final ConstraintLayout loginPhoneLay;

  @NonNull
  public final TextView loginPhoneTv;

  @NonNull
  public final ShapeView loginQqBg;

  /**
   * Same Group behaviour as loginPhoneGroup: its visibility is applied to each view it references.
   */
  @NonNull
  public final Group loginQqGroup;

  @NonNull
  public final ImageView loginQqIv;

  @NonNull
  public final TextView loginQqTv;

  @NonNull
  public final ShapeConstraintLayout loginTypeLay;

  @NonNull
  public final ShapeView loginWxBg;

  /**
   * Same Group behaviour as loginPhoneGroup, for the views this group references.
   */
  @NonNull
  public final Group loginWxGroup;

  @NonNull
  public final ImageView loginWxIv;

  @NonNull
  public final TextView loginWxTv;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final TextView tv86;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Typed only as View, so whatever widget the layout places under v_d_line is accepted, and only
   * View methods are reachable without a cast.
   */
  @NonNull
  public final View vDLine;

  /**
   * Parameters are positional, and many share a type such as TextView or ImageView. Reordering
   * arguments therefore still compiles while silently wiring the wrong view to a field; bind
   * passes them in exactly this order.
   */
  public LoginActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeConstraintLayout conLogin, @NonNull EditText edtCode,
      @NonNull EditText edtPhone, @NonNull TextView getCode, @NonNull ImageView imgClose,
      @NonNull ImageView imgDelVerify, @NonNull ImageView imgLoginHead, @NonNull ImageView ivAgree,
      @NonNull ImageView ivClose, @NonNull TextView ivTitle, @NonNull ImageView ivTop,
      @NonNull ShapeLinearLayout linPhoneNum, @NonNull ShapeConstraintLayout linVerify,
      @NonNull FrameLayout loading, @NonNull ShapeView loginPhoneBg,
      @NonNull Group loginPhoneGroup, @NonNull ImageView loginPhoneIv,
      @NonNull ConstraintLayout loginPhoneLay, @NonNull TextView loginPhoneTv,
      @NonNull ShapeView loginQqBg, @NonNull Group loginQqGroup, @NonNull ImageView loginQqIv,
      @NonNull TextView loginQqTv, @NonNull ShapeConstraintLayout loginTypeLay,
      @NonNull ShapeView loginWxBg, @NonNull Group loginWxGroup, @NonNull ImageView loginWxIv,
      @NonNull TextView loginWxTv, @NonNull ProgressBar progressLoad, @NonNull TextView tv86,
      @NonNull TextView tvLogin, @NonNull TextView tvName, @NonNull TextView tvPrivacy,
      @NonNull View vDLine) {
    this.rootView = rootView;
    this.conLogin = conLogin;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.getCode = getCode;
    this.imgClose = imgClose;
    this.imgDelVerify = imgDelVerify;
    this.imgLoginHead = imgLoginHead;
    this.ivAgree = ivAgree;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.ivTop = ivTop;
    this.linPhoneNum = linPhoneNum;
    this.linVerify = linVerify;
    this.loading = loading;
    this.loginPhoneBg = loginPhoneBg;
    this.loginPhoneGroup = loginPhoneGroup;
    this.loginPhoneIv = loginPhoneIv;
    this.loginPhoneLay = loginPhoneLay;
    this.loginPhoneTv = loginPhoneTv;
    this.loginQqBg = loginQqBg;
    this.loginQqGroup = loginQqGroup;
    this.loginQqIv = loginQqIv;
    this.loginQqTv = loginQqTv;
    this.loginTypeLay = loginTypeLay;
    this.loginWxBg = loginWxBg;
    this.loginWxGroup = loginWxGroup;
    this.loginWxIv = loginWxIv;
    this.loginWxTv = loginWxTv;
    this.progressLoad = progressLoad;
    this.tv86 = tv86;
    this.tvLogin = tvLogin;
    this.tvName = tvName;
    this.tvPrivacy = tvPrivacy;
    this.vDLine = vDLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root's layout_ attributes
    // have nothing to build LayoutParams from, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns this layout's own root; parent is
    // still passed so the root's LayoutParams are generated from it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching happens here instead of in the inflater, which would otherwise return the parent.
    // This path requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and is reported by its resource name.
    int id;
    // When any lookup fails, break jumps past the return to the code after this block. id is left
    // at the value that just failed, because it is reassigned immediately before each lookup.
    missingId: {
      id = R.id.con_login;
      // The generic findChildViewById result is cast to the local's type. A view of some other
      // class at con_login therefore throws ClassCastException instead of taking the missing-view
      // path.
      ShapeConstraintLayout conLogin = ViewBindings.findChildViewById(rootView, id);
      if (conLogin == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_phone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_del_verify;
      ImageView imgDelVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgDelVerify == null) {
        break missingId;
      }

      id = R.id.img_login_head;
      ImageView imgLoginHead = ViewBindings.findChildViewById(rootView, id);
      if (imgLoginHead == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      TextView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lin_phone_num;
      ShapeLinearLayout linPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (linPhoneNum == null) {
        break missingId;
      }

      id = R.id.lin_verify;
      ShapeConstraintLayout linVerify = ViewBindings.findChildViewById(rootView, id);
      if (linVerify == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login_phone_bg;
      ShapeView loginPhoneBg = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneBg == null) {
        break missingId;
      }

      id = R.id.login_phone_group;
      // A Group is itself a view in the hierarchy, so it is found by id like any widget and must
      // be present, or bind throws.
      Group loginPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneGroup == null) {
        break missingId;
      }

      id = R.id.login_phone_iv;
      ImageView loginPhoneIv = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneIv == null) {
        break missingId;
      }

      id = R.id.login_phone_lay;
      ConstraintLayout loginPhoneLay = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLay == null) {
        break missingId;
      }

      id = R.id.login_phone_tv;
      TextView loginPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneTv == null) {
        break missingId;
      }

      id = R.id.login_qq_bg;
      ShapeView loginQqBg = ViewBindings.findChildViewById(rootView, id);
      if (loginQqBg == null) {
        break missingId;
      }

      id = R.id.login_qq_group;
      Group loginQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginQqGroup == null) {
        break missingId;
      }

      id = R.id.login_qq_iv;
      ImageView loginQqIv = ViewBindings.findChildViewById(rootView, id);
      if (loginQqIv == null) {
        break missingId;
      }

      id = R.id.login_qq_tv;
      TextView loginQqTv = ViewBindings.findChildViewById(rootView, id);
      if (loginQqTv == null) {
        break missingId;
      }

      id = R.id.login_type_lay;
      ShapeConstraintLayout loginTypeLay = ViewBindings.findChildViewById(rootView, id);
      if (loginTypeLay == null) {
        break missingId;
      }

      id = R.id.login_wx_bg;
      ShapeView loginWxBg = ViewBindings.findChildViewById(rootView, id);
      if (loginWxBg == null) {
        break missingId;
      }

      id = R.id.login_wx_group;
      Group loginWxGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginWxGroup == null) {
        break missingId;
      }

      id = R.id.login_wx_iv;
      ImageView loginWxIv = ViewBindings.findChildViewById(rootView, id);
      if (loginWxIv == null) {
        break missingId;
      }

      id = R.id.login_wx_tv;
      TextView loginWxTv = ViewBindings.findChildViewById(rootView, id);
      if (loginWxTv == null) {
        break missingId;
      }

      id = R.id.progress_load;
      ProgressBar progressLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.tv_86;
      TextView tv86 = ViewBindings.findChildViewById(rootView, id);
      if (tv86 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.v_d_line;
      // Typed as plain View, so any widget class under this id passes the cast.
      View vDLine = ViewBindings.findChildViewById(rootView, id);
      if (vDLine == null) {
        break missingId;
      }

      // The root cast to FrameLayout comes only after every child is found. A hierarchy with a
      // missing child therefore reports the missing id even if its root is not a FrameLayout,
      // while a complete hierarchy with another root type throws ClassCastException here.
      return new LoginActivityBinding((FrameLayout) rootView, conLogin, edtCode, edtPhone, getCode,
          imgClose, imgDelVerify, imgLoginHead, ivAgree, ivClose, ivTitle, ivTop, linPhoneNum,
          linVerify, loading, loginPhoneBg, loginPhoneGroup, loginPhoneIv, loginPhoneLay,
          loginPhoneTv, loginQqBg, loginQqGroup, loginQqIv, loginQqTv, loginTypeLay, loginWxBg,
          loginWxGroup, loginWxIv, loginWxTv, progressLoad, tv86, tvLogin, tvName, tvPrivacy,
          vDLine);
    }
    // Worked case: if both edt_code and edt_phone are absent, edt_code is checked first, so only
    // its full package:id/edt_code name appears in the message. Binding again after adding
    // edt_code would then surface edt_phone.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name as its message, so bind and both inflate methods
    // either return a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
