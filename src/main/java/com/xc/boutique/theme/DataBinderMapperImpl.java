/*
 * Maps R.layout values to the binding classes in the databinding package and back again. A static
 * table gives each of 60 R.layout values a local id from 1 to 60. getDataBinder looks up that id,
 * requires a tag on the root view, and sends ids 1–50 to bindFirstLayoutGroup and ids 51–60 to
 * bindSecondLayoutGroup. There the tag must equal the exact "layout/<name>_0" string before the
 * binding is built. getLayoutId goes the other way, from tag string to R.layout value, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables are filled in
 * static initializers, so they are ready before any method runs.
 */
package com.xc.boutique.theme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityAboutBinding;
import databinding.ActivitySettingBinding;
import databinding.DialogLoginTipBinding;
import databinding.FragmentFontTypeBinding;
import databinding.ItemPictureTypeBinding;
import databinding.ActivityTestBinding;
import databinding.DialogLogoutTipBinding;
import databinding.FragmentInstallBinding;
import databinding.ItemStateTitileBinding;
import databinding.ActivityFeedbackBinding;
import databinding.ActivityThemeSearchBinding;
import databinding.DialogModuleDeleteBinding;
import databinding.FragmentMoreBinding;
import databinding.ItemThemeHotTextBinding;
import databinding.ActivityFontCreateSelectBinding;
import databinding.ActivityThemeWallpaperPreviewBinding;
import databinding.DialogNibSelectBinding;
import databinding.FragmentSaveModuleBinding;
import databinding.ItemWriteCompleteBinding;
import databinding.ActivityFontPreviewBinding;
import databinding.ActivityWallpaperBinding;
import databinding.DialogSublineSelectBinding;
import databinding.FragmentSettingWallpaperBinding;
import databinding.ItemWriteGenerationBinding;
import databinding.ActivityFontSearchBinding;
import databinding.ActivityWallpaperSettingBinding;
import databinding.DialogSubmitTipBinding;
import databinding.FragmentThemeBinding;
import databinding.ItemWriteTextBinding;
import databinding.ActivityFontShowBinding;
import databinding.DialogCahceTipBinding;
import databinding.DialogThicknessSelectBinding;
import databinding.FragmentWallpaperCarouselBinding;
import databinding.ItemWritingBinding;
import databinding.ActivityLoginBinding;
import databinding.DialogContinueWriteBinding;
import databinding.DialogWallpaperBinding;
import databinding.FragmentWallpaperTypeBinding;
import databinding.ViewFooterLayoutBinding;
import databinding.ActivityMainBinding;
import databinding.DialogCreateQuitTipBinding;
import databinding.FragmentFontBinding;
import databinding.ItemAppInstallBinding;
import databinding.ActivityMemberBinding;
import databinding.DialogCreateTipPayBinding;
import databinding.FragmentFontBoughtBinding;
import databinding.ItemDiyFontBinding;
import databinding.ActivityMemberRecordBinding;
import databinding.DialogDesktopPermissionBinding;
import databinding.FragmentFontCarouselBinding;
import databinding.ItemFontTypeBinding;
import databinding.ActivityModuleBinding;
import databinding.DialogHuaweiDownloadBinding;
import databinding.FragmentFontCollectBinding;
import databinding.ItemMemberTypeBinding;
import databinding.ActivityMyFontBinding;
import databinding.DialogLoginQuitTipBinding;
import databinding.FragmentFontStateBinding;
import databinding.ItemOpenRecordBinding;
import databinding.ActivityPrivacyBinding;

/**
 * Holds no instance fields; every instance reads the same static tables, so creating several
 * mappers costs nothing beyond the object and they always agree with each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout values and values are local ids 1..60. SparseIntArray.get returns 0 for a
     * missing key, and no layout is given 0, so 0 serves as the "not registered" result that both
     * getDataBinder overloads test with > 0. The capacity of 60 matches the number of entries put
     * below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(60);
    static {
        // Local ids run from 1 with no gaps, and the case labels in the two group methods use
        // these same numbers. The (id - 1) / 50 split in getDataBinder depends on them too, so
        // renumbering an entry here means changing its case label, and possibly its group method,
        // at the same time.
        layoutIds.put(R.layout.activity_about, 1);
        layoutIds.put(R.layout.activity_feedback, 2);
        layoutIds.put(R.layout.activity_font_create_select, 3);
        layoutIds.put(R.layout.activity_font_preview, 4);
        layoutIds.put(R.layout.activity_font_search, 5);
        layoutIds.put(R.layout.activity_font_show, 6);
        layoutIds.put(R.layout.activity_login, 7);
        layoutIds.put(R.layout.activity_main, 8);
        layoutIds.put(R.layout.activity_member, 9);
        layoutIds.put(R.layout.activity_member_record, 10);
        layoutIds.put(R.layout.activity_module, 11);
        layoutIds.put(R.layout.activity_my_font, 12);
        layoutIds.put(R.layout.activity_privacy, 13);
        layoutIds.put(R.layout.activity_setting, 14);
        layoutIds.put(R.layout.activity_test, 15);
        layoutIds.put(R.layout.activity_theme_search, 16);
        layoutIds.put(R.layout.activity_theme_wallpaper_preview, 17);
        layoutIds.put(R.layout.activity_wallpaper, 18);
        layoutIds.put(R.layout.activity_wallpaper_setting, 19);
        // Id 20 is the first dialog layout. Ids stay contiguous across the activity, dialog,
        // fragment and item blocks, so the grouping by 50 cuts through the item block rather than
        // at a block boundary.
        layoutIds.put(R.layout.dialog_cahce_tip, 20);
        layoutIds.put(R.layout.dialog_continue_write, 21);
        layoutIds.put(R.layout.dialog_create_quit_tip, 22);
        layoutIds.put(R.layout.dialog_create_tip_pay, 23);
        layoutIds.put(R.layout.dialog_desktop_permission, 24);
        layoutIds.put(R.layout.dialog_huawei_download, 25);
        layoutIds.put(R.layout.dialog_login_quit_tip, 26);
        layoutIds.put(R.layout.dialog_login_tip, 27);
        layoutIds.put(R.layout.dialog_logout_tip, 28);
        layoutIds.put(R.layout.dialog_module_delete, 29);
        layoutIds.put(R.layout.dialog_nib_select, 30);
        layoutIds.put(R.layout.dialog_subline_select, 31);
        layoutIds.put(R.layout.dialog_submit_tip, 32);
        layoutIds.put(R.layout.dialog_thickness_select, 33);
        layoutIds.put(R.layout.dialog_wallpaper, 34);
        // Fragment layouts take ids 35 through 47, all below 51, so each of them is built by
        // bindFirstLayoutGroup.
        layoutIds.put(R.layout.fragment_font, 35);
        layoutIds.put(R.layout.fragment_font_bought, 36);
        layoutIds.put(R.layout.fragment_font_carousel, 37);
        layoutIds.put(R.layout.fragment_font_collect, 38);
        layoutIds.put(R.layout.fragment_font_state, 39);
        layoutIds.put(R.layout.fragment_font_type, 40);
        layoutIds.put(R.layout.fragment_install, 41);
        layoutIds.put(R.layout.fragment_more, 42);
        layoutIds.put(R.layout.fragment_save_module, 43);
        layoutIds.put(R.layout.fragment_setting_wallpaper, 44);
        layoutIds.put(R.layout.fragment_theme, 45);
        layoutIds.put(R.layout.fragment_wallpaper_carousel, 46);
        layoutIds.put(R.layout.fragment_wallpaper_type, 47);
        // Item layouts start at 48. Ids 48–50 land in the first group and 51–59 in the second, so
        // the item bindings are split across both group methods.
        layoutIds.put(R.layout.item_app_install, 48);
        layoutIds.put(R.layout.item_diy_font, 49);
        layoutIds.put(R.layout.item_font_type, 50);
        layoutIds.put(R.layout.item_member_type, 51);
        layoutIds.put(R.layout.item_open_record, 52);
        layoutIds.put(R.layout.item_picture_type, 53);
        layoutIds.put(R.layout.item_state_titile, 54);
        layoutIds.put(R.layout.item_theme_hot_text, 55);
        layoutIds.put(R.layout.item_write_complete, 56);
        layoutIds.put(R.layout.item_write_generation, 57);
        layoutIds.put(R.layout.item_write_text, 58);
        layoutIds.put(R.layout.item_writing, 59);
        // Last entry, id 60. A new layout would take 61, and (61 - 1) / 50 = 1 would still route
        // it to bindSecondLayoutGroup, which would need a matching case.
        layoutIds.put(R.layout.view_footer_layout, 60);
    }

    /**
     * Builds the binding for local ids 1 to 50. For each id it checks that the view's tag equals
     * the exact string "layout/<layout name>_0", then constructs the matching binding class from
     * component and view. Any other tag throws IllegalArgumentException, including a tag that is
     * not a String at all, because String.equals returns false for it. Ids with no case here fall
     * out of the switch and return null.
     */
    public final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // When reached through getDataBinder, tag is already known to be non-null, so each case
        // only compares its value.
        switch(localizedLayoutId) {
            // Each case body has the same shape: one equality test that returns a new binding, and
            // one throw. The braces keep the two statements scoped to the case, and the return or
            // throw ends it, so no case falls through to the next.
            case  1: {
                // The string constant is the receiver of equals, so the test cannot throw
                // NullPointerException even if this method is called directly with a null tag. A
                // null tag would simply fail the test and reach the throw below.
                if ("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBinding(component, view);
                }
                // The message includes the tag actually received. For example, a view tagged
                // "layout/activity_main_0" passed in under activity_about's layout value reports
                // that string here, which shows which layout the view really came from.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_font_create_select_0".equals(tag)) {
                    return new ActivityFontCreateSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_font_create_select is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_font_preview_0".equals(tag)) {
                    return new ActivityFontPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_font_preview is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_font_search_0".equals(tag)) {
                    return new ActivityFontSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_font_search is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_font_show_0".equals(tag)) {
                    return new ActivityFontShowBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_font_show is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_member_0".equals(tag)) {
                    return new ActivityMemberBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_member_record_0".equals(tag)) {
                    return new ActivityMemberRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_member_record is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_module_0".equals(tag)) {
                    return new ActivityModuleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_module is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_my_font_0".equals(tag)) {
                    return new ActivityMyFontBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_font is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_privacy_0".equals(tag)) {
                    return new ActivityPrivacyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ActivitySettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_test_0".equals(tag)) {
                    return new ActivityTestBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_theme_search_0".equals(tag)) {
                    return new ActivityThemeSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_theme_search is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_theme_wallpaper_preview_0".equals(tag)) {
                    return new ActivityThemeWallpaperPreviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_theme_wallpaper_preview is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_wallpaper_0".equals(tag)) {
                    return new ActivityWallpaperBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wallpaper is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_wallpaper_setting_0".equals(tag)) {
                    return new ActivityWallpaperSettingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wallpaper_setting is invalid. Received: " + tag);
            }
            case  20: {
                // Each tag string compared in these cases must match, character for character, the
                // key for the same layout in InnerLayoutIdLookup. getLayoutId maps that string
                // back to the layout, so changing one side alone breaks the round trip.
                if ("layout/dialog_cahce_tip_0".equals(tag)) {
                    return new DialogCahceTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_cahce_tip is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/dialog_continue_write_0".equals(tag)) {
                    return new DialogContinueWriteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_continue_write is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/dialog_create_quit_tip_0".equals(tag)) {
                    return new DialogCreateQuitTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_quit_tip is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/dialog_create_tip_pay_0".equals(tag)) {
                    return new DialogCreateTipPayBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_create_tip_pay is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/dialog_desktop_permission_0".equals(tag)) {
                    return new DialogDesktopPermissionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_desktop_permission is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/dialog_huawei_download_0".equals(tag)) {
                    return new DialogHuaweiDownloadBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_huawei_download is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/dialog_login_quit_tip_0".equals(tag)) {
                    return new DialogLoginQuitTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login_quit_tip is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/dialog_login_tip_0".equals(tag)) {
                    return new DialogLoginTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login_tip is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/dialog_logout_tip_0".equals(tag)) {
                    return new DialogLogoutTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_logout_tip is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/dialog_module_delete_0".equals(tag)) {
                    return new DialogModuleDeleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_module_delete is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/dialog_nib_select_0".equals(tag)) {
                    return new DialogNibSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_nib_select is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/dialog_subline_select_0".equals(tag)) {
                    return new DialogSublineSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_subline_select is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/dialog_submit_tip_0".equals(tag)) {
                    return new DialogSubmitTipBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_submit_tip is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/dialog_thickness_select_0".equals(tag)) {
                    return new DialogThicknessSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_thickness_select is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/dialog_wallpaper_0".equals(tag)) {
                    return new DialogWallpaperBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_wallpaper is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/fragment_font_0".equals(tag)) {
                    return new FragmentFontBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/fragment_font_bought_0".equals(tag)) {
                    return new FragmentFontBoughtBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_bought is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/fragment_font_carousel_0".equals(tag)) {
                    return new FragmentFontCarouselBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_carousel is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/fragment_font_collect_0".equals(tag)) {
                    return new FragmentFontCollectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_collect is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/fragment_font_state_0".equals(tag)) {
                    return new FragmentFontStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_state is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/fragment_font_type_0".equals(tag)) {
                    return new FragmentFontTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_font_type is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/fragment_install_0".equals(tag)) {
                    return new FragmentInstallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_install is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/fragment_more_0".equals(tag)) {
                    return new FragmentMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/fragment_save_module_0".equals(tag)) {
                    return new FragmentSaveModuleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_save_module is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/fragment_setting_wallpaper_0".equals(tag)) {
                    return new FragmentSettingWallpaperBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_setting_wallpaper is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/fragment_theme_0".equals(tag)) {
                    return new FragmentThemeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_theme is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/fragment_wallpaper_carousel_0".equals(tag)) {
                    return new FragmentWallpaperCarouselBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wallpaper_carousel is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/fragment_wallpaper_type_0".equals(tag)) {
                    return new FragmentWallpaperTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wallpaper_type is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/item_app_install_0".equals(tag)) {
                    return new ItemAppInstallBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_app_install is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/item_diy_font_0".equals(tag)) {
                    return new ItemDiyFontBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_diy_font is invalid. Received: " + tag);
            }
            // Id 50 is the last one this group accepts: (50 - 1) / 50 = 0. Id 51 already computes
            // to 1 and goes to the other method.
            case  50: {
                if ("layout/item_font_type_0".equals(tag)) {
                    return new ItemFontTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_font_type is invalid. Received: " + tag);
            }
        }
        // Reached only for an id with no case here, such as 51 passed in by a direct call.
        // getDataBinder sends only ids 1..50 to this method, so through that path the null is
        // never produced.
        return null;
    }

    /**
     * Same pattern as bindFirstLayoutGroup, for local ids 51 to 60. Each case checks the exact
     * "layout/<name>_0" tag and then constructs the binding, or throws IllegalArgumentException
     * naming the layout and the tag received.
     */
    public final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Id 51 starts the second group because (51 - 1) / 50 = 1.
            case  51: {
                if ("layout/item_member_type_0".equals(tag)) {
                    return new ItemMemberTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_member_type is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/item_open_record_0".equals(tag)) {
                    return new ItemOpenRecordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_open_record is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/item_picture_type_0".equals(tag)) {
                    return new ItemPictureTypeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_picture_type is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/item_state_titile_0".equals(tag)) {
                    return new ItemStateTitileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_state_titile is invalid. Received: " + tag);
            }
            case  55: {
                if ("layout/item_theme_hot_text_0".equals(tag)) {
                    return new ItemThemeHotTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_theme_hot_text is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/item_write_complete_0".equals(tag)) {
                    return new ItemWriteCompleteBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_write_complete is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/item_write_generation_0".equals(tag)) {
                    return new ItemWriteGenerationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_write_generation is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/item_write_text_0".equals(tag)) {
                    return new ItemWriteTextBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_write_text is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/item_writing_0".equals(tag)) {
                    return new ItemWritingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_writing is invalid. Received: " + tag);
            }
            // Highest id in the table. A layout added as id 61 needs a case here as well as new
            // entries in layoutIds and InnerLayoutIdLookup, or getDataBinder would return null for
            // it.
            case  60: {
                if ("layout/view_footer_layout_0".equals(tag)) {
                    return new ViewFooterLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_footer_layout is invalid. Received: " + tag);
            }
        }
        // Ids 1..50, or any id above 60, match no case here and fall through to null.
        return null;
    }

    /**
     * Returns the binding for a single root view inflated from layoutId, or null when layoutId is
     * not in layoutIds. For a registered layout, a view without a tag throws RuntimeException. A
     * tag that does not match the layout throws IllegalArgumentException from the group method.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layoutId yields 0 here, so the whole branch is skipped and null is
        // returned without reading the view at all.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once and handed down, so the group method compares the same object
            // that passed the null check.
            final Object tag = view.getTag();
            // Checked before routing so that a missing tag gets its own message instead of
            // surfacing as "the tag ... is invalid. Received: null" from a group method.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50 per method
            int groupIndex = (localizedLayoutId - 1) / 50;
            // Worked example: activity_main has id 8, and (8 - 1) / 50 = 0, so it goes to
            // bindFirstLayoutGroup. view_footer_layout has id 60, and (60 - 1) / 50 = 1, so it
            // goes to bindSecondLayoutGroup.
            if (groupIndex == 0) {
                return bindFirstLayoutGroup(component, view, localizedLayoutId, tag);
            }
            // Ids from 101 upward would compute to groupIndex 2. No branch handles that value, so
            // such ids would fall through to the null return below.
            if (groupIndex == 1) {
                return bindSecondLayoutGroup(component, view, localizedLayoutId, tag);
            }
        }
        // Null tells the caller that this mapper has no binding for layoutId. It is the only
        // outcome for layouts absent from layoutIds.
        return null;
    }

    /**
     * Overload for a layout whose content is an array of views. A null or empty array returns null
     * at once. For a registered layout, the first view must carry a tag, or a RuntimeException is
     * thrown. No path here constructs a binding, so every call that does not throw returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This guard also keeps views[0] below from going out of bounds on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // As in the single-view overload, 0 means the layout is not registered, and the tag check
        // is skipped.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read; the other views in the array are not examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached both for unregistered layouts and for registered ones whose first view has a
        // tag.
        return null;
    }

    /**
     * Reverse lookup from a tag string, such as "layout/fragment_theme_0", to its R.layout value
     * through InnerLayoutIdLookup. Returns 0 for null or for any string that is not one of the 60
     * keys, the same 0 that layoutIds uses for "unknown".
     */
    @Override
    public int getLayoutId(String tag) {
        // Null short-circuits to 0 before the map is consulted.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so a missing key is turned
        // into 0 explicitly rather than returned directly.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks localId up in InnerBrLookup. Only 0 is present, mapped to "_all". SparseArray.get
     * returns null for every other id, and that null is passed straight back to the caller.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding one new instance of the DataBinderMapperImpl from
     * androidx.databinding.library.baseAdapters. This names the other mapper that the data-binding
     * runtime may consult alongside this one; nothing is cached between calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Table from an integer id to a name, read only by convertBrIdToString. It holds exactly one
     * entry.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Id 0 is the only key, named "_all". Any other id has no name here.
            sKeys.put(0, "_all");
        }
    }

    /**
     * Tag-to-layout table read by getLayoutId. Its 60 keys are the same strings the group methods
     * compare against, each mapped to the R.layout value whose local id uses that tag.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The initial capacity of 60 equals the entry count. HashMap still grows on its own if
         * more keys are put, so the number sets the starting size, not a limit.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(60);

        static {
            // Keys follow the pattern "layout/<layout name>_0" and list the same layouts in the
            // same order as layoutIds. So the n-th entry here belongs to local id n, which helps
            // when checking the three tables against each other.
            sKeys.put("layout/activity_about_0", R.layout.activity_about);
            sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
            sKeys.put("layout/activity_font_create_select_0", R.layout.activity_font_create_select);
            sKeys.put("layout/activity_font_preview_0", R.layout.activity_font_preview);
            sKeys.put("layout/activity_font_search_0", R.layout.activity_font_search);
            sKeys.put("layout/activity_font_show_0", R.layout.activity_font_show);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_member_0", R.layout.activity_member);
            sKeys.put("layout/activity_member_record_0", R.layout.activity_member_record);
            sKeys.put("layout/activity_module_0", R.layout.activity_module);
            sKeys.put("layout/activity_my_font_0", R.layout.activity_my_font);
            sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
            sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
            sKeys.put("layout/activity_test_0", R.layout.activity_test);
            sKeys.put("layout/activity_theme_search_0", R.layout.activity_theme_search);
            sKeys.put("layout/activity_theme_wallpaper_preview_0", R.layout.activity_theme_wallpaper_preview);
            sKeys.put("layout/activity_wallpaper_0", R.layout.activity_wallpaper);
            sKeys.put("layout/activity_wallpaper_setting_0", R.layout.activity_wallpaper_setting);
            sKeys.put("layout/dialog_cahce_tip_0", R.layout.dialog_cahce_tip);
            sKeys.put("layout/dialog_continue_write_0", R.layout.dialog_continue_write);
            sKeys.put("layout/dialog_create_quit_tip_0", R.layout.dialog_create_quit_tip);
            sKeys.put("layout/dialog_create_tip_pay_0", R.layout.dialog_create_tip_pay);
            sKeys.put("layout/dialog_desktop_permission_0", R.layout.dialog_desktop_permission);
            sKeys.put("layout/dialog_huawei_download_0", R.layout.dialog_huawei_download);
            sKeys.put("layout/dialog_login_quit_tip_0", R.layout.dialog_login_quit_tip);
            sKeys.put("layout/dialog_login_tip_0", R.layout.dialog_login_tip);
            sKeys.put("layout/dialog_logout_tip_0", R.layout.dialog_logout_tip);
            sKeys.put("layout/dialog_module_delete_0", R.layout.dialog_module_delete);
            sKeys.put("layout/dialog_nib_select_0", R.layout.dialog_nib_select);
            sKeys.put("layout/dialog_subline_select_0", R.layout.dialog_subline_select);
            sKeys.put("layout/dialog_submit_tip_0", R.layout.dialog_submit_tip);
            sKeys.put("layout/dialog_thickness_select_0", R.layout.dialog_thickness_select);
            sKeys.put("layout/dialog_wallpaper_0", R.layout.dialog_wallpaper);
            sKeys.put("layout/fragment_font_0", R.layout.fragment_font);
            sKeys.put("layout/fragment_font_bought_0", R.layout.fragment_font_bought);
            sKeys.put("layout/fragment_font_carousel_0", R.layout.fragment_font_carousel);
            sKeys.put("layout/fragment_font_collect_0", R.layout.fragment_font_collect);
            sKeys.put("layout/fragment_font_state_0", R.layout.fragment_font_state);
            sKeys.put("layout/fragment_font_type_0", R.layout.fragment_font_type);
            sKeys.put("layout/fragment_install_0", R.layout.fragment_install);
            sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
            sKeys.put("layout/fragment_save_module_0", R.layout.fragment_save_module);
            sKeys.put("layout/fragment_setting_wallpaper_0", R.layout.fragment_setting_wallpaper);
            sKeys.put("layout/fragment_theme_0", R.layout.fragment_theme);
            sKeys.put("layout/fragment_wallpaper_carousel_0", R.layout.fragment_wallpaper_carousel);
            sKeys.put("layout/fragment_wallpaper_type_0", R.layout.fragment_wallpaper_type);
            sKeys.put("layout/item_app_install_0", R.layout.item_app_install);
            sKeys.put("layout/item_diy_font_0", R.layout.item_diy_font);
            sKeys.put("layout/item_font_type_0", R.layout.item_font_type);
            sKeys.put("layout/item_member_type_0", R.layout.item_member_type);
            sKeys.put("layout/item_open_record_0", R.layout.item_open_record);
            sKeys.put("layout/item_picture_type_0", R.layout.item_picture_type);
            sKeys.put("layout/item_state_titile_0", R.layout.item_state_titile);
            sKeys.put("layout/item_theme_hot_text_0", R.layout.item_theme_hot_text);
            sKeys.put("layout/item_write_complete_0", R.layout.item_write_complete);
            sKeys.put("layout/item_write_generation_0", R.layout.item_write_generation);
            sKeys.put("layout/item_write_text_0", R.layout.item_write_text);
            sKeys.put("layout/item_writing_0", R.layout.item_writing);
            // Final entry, paired with local id 60 in layoutIds and case 60 in
            // bindSecondLayoutGroup. The three tables must be extended or trimmed together for the
            // lookups in both directions to agree.
            sKeys.put("layout/view_footer_layout_0", R.layout.view_footer_layout);
        }
    }
}
