/*
 * Binds the member marketing dialog layout: background views, a buy button, a cancel icon, price
 * images and texts, the membership type, four numbered titles and a time title, all exposed as
 * final fields. inflate creates the layout unattached and calls bind. bind walks eighteen required
 * child ids in a fixed order and builds the holder only if every one resolves; otherwise it
 * throws, naming the first id not found. getRoot returns the root that bind was given, and the
 * holder keeps no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.xcs.ttwallpaper.R;

public final class MemberMarketingDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bg and bg2 are ShapeView, while bg1 is an ImageView. Changing a view's type in the layout
   * needs the field, the constructor parameter and the lookup's local type changed together, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeView bg;

  @NonNull
  public final ImageView bg1;

  @NonNull
  public final ShapeView bg2;

  /**
   * The buy button is a ShapeTextView, so it is not interchangeable with the plain TextView fields
   * below.
   */
  @NonNull
  public final ShapeTextView buy;

  @NonNull
  public final ImageView dialogCancel;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final TextView memberType;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView titleTime;

  /**
   * Looked up under tv_origin_bg. Despite the tv prefix, it is held as a ShapeView, not a
   * TextView.
   */
  @NonNull
  public final ShapeView tvOriginBg;

  /**
   * The origin price texts come as a unit and value pair, like tvPriceUnit and tvPriceValue below.
   * Each one is a separate required view.
   */
  @NonNull
  public final TextView tvOriginPriceUnit;

  @NonNull
  public final TextView tvOriginPriceValue;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPriceValue;

  /**
   * Takes its eighteen views in the same order as the fields are declared. bind passes them by
   * position, so any reordering here must be matched in that call, or views of the same type such
   * as the title TextViews would silently swap.
   */
  public MemberMarketingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView bg,
      @NonNull ImageView bg1, @NonNull ShapeView bg2, @NonNull ShapeTextView buy,
      @NonNull ImageView dialogCancel, @NonNull ImageView ivIcon, @NonNull ImageView ivPrice,
      @NonNull TextView memberType, @NonNull TextView title1, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView titleTime,
      @NonNull ShapeView tvOriginBg, @NonNull TextView tvOriginPriceUnit,
      @NonNull TextView tvOriginPriceValue, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvPriceValue) {
    this.rootView = rootView;
    this.bg = bg;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.buy = buy;
    this.dialogCancel = dialogCancel;
    this.ivIcon = ivIcon;
    this.ivPrice = ivPrice;
    this.memberType = memberType;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.titleTime = titleTime;
    this.tvOriginBg = tvOriginBg;
    this.tvOriginPriceUnit = tvOriginPriceUnit;
    this.tvOriginPriceValue = tvOriginPriceValue;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberMarketingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the dialog root gets no layout params from a container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberMarketingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog root, which bind casts to
    // ConstraintLayout. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_member_marketing, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberMarketingDialogBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id set to that view's id.
    int id;
    // Lookups run in field order, and id always holds the id just searched. For example, a layout
    // missing title3, with everything before it present, breaks here with id equal to title3, and
    // the later titles and price views are never searched.
    missingId: {
      id = R.id.bg;
      ShapeView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg1;
      ImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      ShapeView bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.buy;
      ShapeTextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      ImageView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.member_type;
      TextView memberType = ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      id = R.id.tv_origin_bg;
      ShapeView tvOriginBg = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginBg == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_unit;
      TextView tvOriginPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_origin_price_value;
      TextView tvOriginPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPriceValue == null) {
        break missingId;
      }

      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      TextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new MemberMarketingDialogBinding((ConstraintLayout) rootView, bg, bg1, bg2, buy,
          dialogCancel, ivIcon, ivPrice, memberType, title1, title2, title3, title4, titleTime,
          tvOriginBg, tvOriginPriceUnit, tvOriginPriceValue, tvPriceUnit, tvPriceValue);
    }
    // getResourceName expands the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
