/*
 * Maps the app's data-binding layouts to their generated binding classes and answers the reverse
 * lookups that a DataBinderMapper must provide. A static table turns each layout resource id into
 * a small local number, and getDataBinder switches on that number. It then checks the root view's
 * tag against the exact "layout/<name>_0" string for that layout before building the binding.
 * InnerLayoutIdLookup turns those same tag strings back into resource ids for getLayoutId, and
 * InnerBrLookup turns binding variable ids into names. collectDependencies lists the library
 * mappers that cover layouts outside this table.
 */
package com.jalrotro.richway;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ActivitySexSelectBinding;
import app.ui.binding.FragmentMainBinding;
import app.ui.binding.ItemDeleteBinding;
import app.ui.binding.MemberActivityBinding;
import app.ui.binding.MemberDiscountDialogBinding;
import app.ui.binding.MineItemBinding;
import app.ui.binding.PermissionItemBinding;
import app.ui.binding.QuestionAnswerBinding;
import app.ui.binding.QuestionAnswerBinding2;
import app.ui.binding.QuestionGroupItemBinding;
import app.ui.binding.QuestionGroupItemBinding2;
import app.ui.binding.SoundPermissionBinding;
import app.ui.binding.SoundPermissionItemBinding;
import app.ui.binding.TitleItemBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 14 and none is 0, because SparseIntArray.get returns 0 for a missing
   * key, so 0 must stay free to mean "layout not handled here".
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYMEMBERDETAIL = 2;

  private static final int LAYOUT_ACTIVITYSEX = 3;

  private static final int LAYOUT_DIALOGMEMBERANDAD = 4;

  private static final int LAYOUT_ITEMCOMMONQUESTIONCONTENT = 5;

  private static final int LAYOUT_ITEMCOMMONQUESTIONTITLE = 6;

  private static final int LAYOUT_ITEMDIALOGPERMISSIONTIP = 7;

  private static final int LAYOUT_ITEMFAQCONTENT = 8;

  private static final int LAYOUT_ITEMFAQTITLE = 9;

  private static final int LAYOUT_ITEMMESSAGEFRIENDINPUT = 10;

  private static final int LAYOUT_ITEMMINEOTHER = 11;

  private static final int LAYOUT_ITEMPERMISSIONMANAGELIST = 12;

  private static final int LAYOUT_ITEMSOUNDCHECKDIALOG = 13;

  private static final int LAYOUT_ITEMSOUNDREQUESTDIALOG = 14;

  /**
   * Capacity 14 matches the fourteen entries added below; every layout handled in getDataBinder's
   * switch needs an entry here, or its lookup yields 0 and it is never bound.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.activity_member_detail, LAYOUT_ACTIVITYMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.activity_sex, LAYOUT_ACTIVITYSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.dialog_member_and_ad, LAYOUT_DIALOGMEMBERANDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_common_question_content, LAYOUT_ITEMCOMMONQUESTIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_common_question_title, LAYOUT_ITEMCOMMONQUESTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_dialog_permission_tip, LAYOUT_ITEMDIALOGPERMISSIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_faq_content, LAYOUT_ITEMFAQCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_faq_title, LAYOUT_ITEMFAQTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_message_friend_input, LAYOUT_ITEMMESSAGEFRIENDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_mine_other, LAYOUT_ITEMMINEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_permission_manage_list, LAYOUT_ITEMPERMISSIONMANAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_sound_check_dialog, LAYOUT_ITEMSOUNDCHECKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.xcs.ttwallpaper.R.layout.item_sound_request_dialog, LAYOUT_ITEMSOUNDREQUESTDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of activity_home maps to 1, the switch then expects the tag
    // "layout/activity_home_0" and returns a FragmentMainBinding. An id not in the table gives 0,
    // skips the whole block and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views from other
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case pairs one layout with one binding class, and the pairing is set here rather than
      // by the class names. For example, item_faq_title builds QuestionGroupItemBinding while
      // item_common_question_title builds QuestionGroupItemBinding2. A tag that differs in any
      // character, including a different "_0" suffix, throws IllegalArgumentException instead of
      // returning null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new FragmentMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERDETAIL: {
          if ("layout/activity_member_detail_0".equals(tag)) {
            return new MemberActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEX: {
          if ("layout/activity_sex_0".equals(tag)) {
            return new ActivitySexSelectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERANDAD: {
          if ("layout/dialog_member_and_ad_0".equals(tag)) {
            return new MemberDiscountDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_and_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONQUESTIONCONTENT: {
          if ("layout/item_common_question_content_0".equals(tag)) {
            return new QuestionAnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_question_content is invalid. Received: " + tag);
        }
        // The title layouts are crossed with the binding classes: this case yields the "2" class,
        // and item_faq_title further down yields the class without a suffix. Keep both cases in
        // step if either class is renamed.
        case  LAYOUT_ITEMCOMMONQUESTIONTITLE: {
          if ("layout/item_common_question_title_0".equals(tag)) {
            return new QuestionGroupItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_question_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGPERMISSIONTIP: {
          if ("layout/item_dialog_permission_tip_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_permission_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQCONTENT: {
          if ("layout/item_faq_content_0".equals(tag)) {
            return new QuestionAnswerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAQTITLE: {
          if ("layout/item_faq_title_0".equals(tag)) {
            return new QuestionGroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_faq_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEFRIENDINPUT: {
          if ("layout/item_message_friend_input_0".equals(tag)) {
            return new ItemDeleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_friend_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINEOTHER: {
          if ("layout/item_mine_other_0".equals(tag)) {
            return new MineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONMANAGELIST: {
          if ("layout/item_permission_manage_list_0".equals(tag)) {
            return new PermissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_manage_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOUNDCHECKDIALOG: {
          if ("layout/item_sound_check_dialog_0".equals(tag)) {
            return new SoundPermissionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sound_check_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOUNDREQUESTDIALOG: {
          if ("layout/item_sound_request_dialog_0".equals(tag)) {
            return new SoundPermissionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sound_request_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP. Every case in the switch
    // either returns or throws, so a handled layout never gets here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty check has to come first, because views[0] is read further down.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. For a handled layout the method throws if that tag is
    // null and otherwise still returns null, because no case here builds a binding from several
    // root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the "unknown" answer, the same value that SparseIntArray gives for a missing layout
    // above.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_mine_other_0" yields R.layout.item_mine_other. An unknown tag yields
    // null from the map, which is turned into 0 instead of being unboxed, since unboxing null
    // would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4, so callers receive null for
    // variables not listed in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added. The list is rebuilt on each call, so every call
    // returns fresh mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.DataBinderMapperImpl());
    result.add(new com.dylanc.viewbinding.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Each key must be
   * spelled exactly like the matching string in getDataBinder's switch; if one drifts, getLayoutId
   * and getDataBinder disagree about that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The HashMap is filled once in the static block and only read afterwards, through
     * getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_home_0", com.xcs.ttwallpaper.R.layout.activity_home);
      sKeys.put("layout/activity_member_detail_0", com.xcs.ttwallpaper.R.layout.activity_member_detail);
      sKeys.put("layout/activity_sex_0", com.xcs.ttwallpaper.R.layout.activity_sex);
      sKeys.put("layout/dialog_member_and_ad_0", com.xcs.ttwallpaper.R.layout.dialog_member_and_ad);
      sKeys.put("layout/item_common_question_content_0", com.xcs.ttwallpaper.R.layout.item_common_question_content);
      sKeys.put("layout/item_common_question_title_0", com.xcs.ttwallpaper.R.layout.item_common_question_title);
      sKeys.put("layout/item_dialog_permission_tip_0", com.xcs.ttwallpaper.R.layout.item_dialog_permission_tip);
      sKeys.put("layout/item_faq_content_0", com.xcs.ttwallpaper.R.layout.item_faq_content);
      sKeys.put("layout/item_faq_title_0", com.xcs.ttwallpaper.R.layout.item_faq_title);
      sKeys.put("layout/item_message_friend_input_0", com.xcs.ttwallpaper.R.layout.item_message_friend_input);
      sKeys.put("layout/item_mine_other_0", com.xcs.ttwallpaper.R.layout.item_mine_other);
      sKeys.put("layout/item_permission_manage_list_0", com.xcs.ttwallpaper.R.layout.item_permission_manage_list);
      sKeys.put("layout/item_sound_check_dialog_0", com.xcs.ttwallpaper.R.layout.item_sound_check_dialog);
      sKeys.put("layout/item_sound_request_dialog_0", com.xcs.ttwallpaper.R.layout.item_sound_request_dialog);
    }
  }

  /**
   * Binding variable ids from 0 to 4 map to their names, and id 0 is the "_all" entry. Adding a
   * variable means adding a key here, or convertBrIdToString returns null for it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "isDiscount");
      sKeys.put(2, "model");
      sKeys.put(3, "selectTab");
      sKeys.put(4, "viewModel");
    }
  }
}
