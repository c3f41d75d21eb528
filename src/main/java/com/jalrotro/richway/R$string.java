/*
 * Holds one named int constant for each string entry, so other code can refer to a string by a
 * symbolic field name instead of a raw number. The class only stores values. It has no methods, no
 * state that changes, and no call order to respect. Fields are declared in ASCII order of their
 * names, and their values rise strictly in that same order, so no two fields share a value. Every
 * value has the same upper sixteen bits, 0x7f13, and the fields differ only in the lower sixteen
 * bits.
 */
package com.jalrotro.richway;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated. Its fields are all static final ints with constant initializers, which makes each
 * one a compile-time constant. Java copies such values into every class that reads them when that
 * class is compiled. A class compiled against one value keeps that value until it is recompiled.
 * Because they are constants, these fields can also be used as case labels in a switch.
 */
public final class R$string {
  /**
   * The all-uppercase names come first because ASCII puts uppercase letters before lowercase ones.
   * This first field holds the lowest value in the class, 0x7f130000, and the next eight follow it
   * one by one up to 0x7f130008.
   */
  public static final int UM_PUSH_HUAWEI_APPID = 0x7f130000;
  public static final int UM_PUSH_KEY = 0x7f130001;
  public static final int UM_PUSH_OPPO_APPKEY = 0x7f130002;
  public static final int UM_PUSH_OPPO_APPSECRET = 0x7f130003;
  public static final int UM_PUSH_SECRET = 0x7f130004;
  public static final int UM_PUSH_VIVO_APPID = 0x7f130005;
  public static final int UM_PUSH_VIVO_APPKEY = 0x7f130006;
  public static final int UM_PUSH_XIAOMI_APPID = 0x7f130007;
  public static final int UM_PUSH_XIAOMI_APPKEY = 0x7f130008;
  /**
   * The values jump from 0x7f130008 to 0x7f130024, so the 27 values 0x7f130009 through 0x7f130023
   * are not assigned to any field here. Nothing in this class assumes that values are contiguous.
   */
  public static final int about_us = 0x7f130024;
  public static final int about_us_tips = 0x7f130025;
  public static final int add = 0x7f130026;
  public static final int add_bt_earphone = 0x7f130027;
  public static final int agree = 0x7f130028;
  public static final int agree2 = 0x7f130029;
  public static final int all_contacts = 0x7f13002a;
  public static final int all_show = 0x7f13002b;
  /**
   * The value 0x7f13002c is skipped. Every field still has a unique value, because the values keep
   * rising in declaration order.
   */
  public static final int animation_native_bgm = 0x7f13002d;
  /**
   * The values jump from 0x7f13002d to 0x7f1300a2, which leaves the 116 values 0x7f13002e through
   * 0x7f1300a1 unassigned here.
   */
  public static final int app_name = 0x7f1300a2;
  public static final int app_range = 0x7f1300a3;
  public static final int app_skin_setting_tip = 0x7f1300a4;
  /**
   * The value 0x7f1300a5 is skipped between the previous field and this one.
   */
  public static final int available_statusbar = 0x7f1300a6;
  public static final int back_power_manage = 0x7f1300a7;
  /**
   * From here, most names ending in _tip are followed directly by the same name ending in
   * _tip_title, with values one apart, for example 0x7f1300a8 and 0x7f1300a9. This happens because
   * a name that is a prefix of another sorts first.
   */
  public static final int banner_permission_access_fine_location_tip = 0x7f1300a8;
  public static final int banner_permission_access_fine_location_tip_title = 0x7f1300a9;
  public static final int banner_permission_bluetooth_open_tip = 0x7f1300aa;
  public static final int banner_permission_bluetooth_open_tip_title = 0x7f1300ab;
  public static final int banner_permission_bluetooth_scan_tip = 0x7f1300ac;
  public static final int banner_permission_bluetooth_scan_tip_title = 0x7f1300ad;
  public static final int banner_permission_call_records_tip = 0x7f1300ae;
  public static final int banner_permission_call_records_tip_title = 0x7f1300af;
  public static final int banner_permission_call_tip = 0x7f1300b0;
  public static final int banner_permission_call_tip_title = 0x7f1300b1;
  public static final int banner_permission_camera_tip = 0x7f1300b2;
  public static final int banner_permission_camera_tip_title = 0x7f1300b3;
  public static final int banner_permission_contact_tip = 0x7f1300b4;
  public static final int banner_permission_contact_tip_title = 0x7f1300b5;
  public static final int banner_permission_notify_tip = 0x7f1300b6;
  public static final int banner_permission_notify_tip_title = 0x7f1300b7;
  public static final int banner_permission_power_strategy_tip = 0x7f1300b8;
  public static final int banner_permission_power_strategy_tip_title = 0x7f1300b9;
  /**
   * This _tip name has no matching _tip_title field. The storage group also places tip1 between
   * tip and tip_title, because the digit '1' (0x31) sorts before '_' (0x5f). That is why
   * 0x7f1300bb, 0x7f1300bc and 0x7f1300bd appear in that order.
   */
  public static final int banner_permission_storage_audio_tip = 0x7f1300ba;
  public static final int banner_permission_storage_tip = 0x7f1300bb;
  public static final int banner_permission_storage_tip1 = 0x7f1300bc;
  public static final int banner_permission_storage_tip_title = 0x7f1300bd;
  public static final int banner_permission_telephone_tip = 0x7f1300be;
  public static final int banner_permission_telephone_tip_title = 0x7f1300bf;
  /**
   * A trailing digit on a _title name sorts after the plain _title name, so this field follows
   * 0x7f1300bf with 0x7f1300c0.
   */
  public static final int banner_permission_telephone_tip_title1 = 0x7f1300c0;
  /**
   * The values jump from 0x7f1300c0 to 0x7f1300cb, which leaves the ten values 0x7f1300c1 through
   * 0x7f1300ca unassigned.
   */
  public static final int big_widget = 0x7f1300cb;
  public static final int bluetooth_connect_tip = 0x7f1300cc;
  public static final int bluetooth_earphone_setting = 0x7f1300cd;
  public static final int bluetooth_no_data_tip = 0x7f1300ce;
  public static final int bluetooth_permission_open_tip = 0x7f1300cf;
  public static final int bluetooth_refresh = 0x7f1300d0;
  /**
   * Another gap of ten unassigned values, 0x7f1300d1 through 0x7f1300da, sits before this field.
   */
  public static final int bt_permission_check = 0x7f1300db;
  public static final int bug_ly_id = 0x7f1300dc;
  public static final int calendar = 0x7f1300dd;
  public static final int call_num = 0x7f1300de;
  public static final int call_permission_dialog_title = 0x7f1300df;
  public static final int call_setting = 0x7f1300e0;
  public static final int call_tone = 0x7f1300e1;
  public static final int call_tone_permission_check = 0x7f1300e2;
  public static final int call_tone_permission_check_tip = 0x7f1300e3;
  public static final int call_tone_setting = 0x7f1300e4;
  public static final int call_tone_switch = 0x7f1300e5;
  public static final int calls_permission_tip = 0x7f1300e6;
  /**
   * The three values 0x7f1300e7 through 0x7f1300e9 are skipped before this field.
   */
  public static final int cancel = 0x7f1300ea;
  public static final int cancel_successful = 0x7f1300eb;
  public static final int cancel_use = 0x7f1300ec;
  public static final int ch_c = 0x7f1300ed;
  public static final int changes = 0x7f1300ee;
  /**
   * The three values 0x7f1300ef through 0x7f1300f1 are skipped before this field. The name is used
   * exactly as it is spelled.
   */
  public static final int chareg_19 = 0x7f1300f2;
  public static final int charge_setting = 0x7f1300f3;
  public static final int charging_prompt_tone = 0x7f1300f4;
  public static final int charging_tone = 0x7f1300f5;
  public static final int charging_tone_permission_check = 0x7f1300f6;
  public static final int charging_tone_permission_check_tip = 0x7f1300f7;
  public static final int charging_tone_setting = 0x7f1300f8;
  public static final int charging_tone_switch = 0x7f1300f9;
  public static final int check_completed = 0x7f1300fa;
  public static final int check_permission = 0x7f1300fb;
  public static final int check_permission2 = 0x7f1300fc;
  public static final int check_run_permission = 0x7f1300fd;
  public static final int checkout_update = 0x7f1300fe;
  public static final int choose_earphone_tip = 0x7f1300ff;
  public static final int clear_cache = 0x7f130100;
  public static final int clear_cache_tips = 0x7f130101;
  /**
   * The value 0x7f130102 is skipped between the previous field and this one.
   */
  public static final int click_show_how_to_install = 0x7f130103;
  public static final int click_to_theme_store = 0x7f130104;
  public static final int click_xiang_tip = 0x7f130105;
  public static final int clock = 0x7f130106;
  public static final int collect = 0x7f130107;
  public static final int collect_ranking = 0x7f130108;
  public static final int collect_success = 0x7f130109;
  public static final int common_problem = 0x7f13010a;
  /**
   * The shorter name sorts before the longer name that begins with it, so confirm takes 0x7f13010b
   * and confirm_quit takes 0x7f13010c.
   */
  public static final int confirm = 0x7f13010b;
  public static final int confirm_quit = 0x7f13010c;
  public static final int contribute_add_mp3_tip = 0x7f13010d;
  public static final int contribute_add_wallpaper_tip = 0x7f13010e;
  public static final int contribute_call = 0x7f13010f;
  public static final int contribute_call_declare = 0x7f130110;
  public static final int contribute_call_title_tip = 0x7f130111;
  public static final int contribute_charge = 0x7f130112;
  public static final int contribute_charge_declare = 0x7f130113;
  public static final int contribute_charge_title_tip = 0x7f130114;
  public static final int contribute_content_tip = 0x7f130115;
  public static final int contribute_fail = 0x7f130116;
  public static final int contribute_message = 0x7f130117;
  public static final int contribute_message_declare = 0x7f130118;
  public static final int contribute_success = 0x7f130119;
  public static final int contribute_title = 0x7f13011a;
  public static final int contribute_wallpaper = 0x7f13011b;
  public static final int copyright_content = 0x7f13011c;
  public static final int copyright_notice = 0x7f13011d;
  /**
   * The date_chinese names show the same digit-before-underscore ordering. The plain name is
   * followed by the numbered ones from 2 to 5, then by the _week name, which gives six consecutive
   * values from 0x7f13011e to 0x7f130123.
   */
  public static final int date_chinese = 0x7f13011e;
  public static final int date_chinese2 = 0x7f13011f;
  public static final int date_chinese3 = 0x7f130120;
  public static final int date_chinese4 = 0x7f130121;
  public static final int date_chinese5 = 0x7f130122;
  public static final int date_chinese_week = 0x7f130123;
  public static final int date_year_month = 0x7f130124;
  public static final int days_num = 0x7f130125;
  /**
   * The value 0x7f130126 is skipped before this field.
   */
  public static final int definitely_not = 0x7f130127;
  public static final int del_user = 0x7f130128;
  public static final int del_widget_tips = 0x7f130129;
  public static final int dialog_contact_title = 0x7f13012a;
  public static final int dialog_earphone_check_desc = 0x7f13012b;
  public static final int dialog_earphone_check_title = 0x7f13012c;
  public static final int dialog_high_opinion_bad = 0x7f13012d;
  public static final int dialog_high_opinion_common = 0x7f13012e;
  public static final int dialog_high_opinion_good = 0x7f13012f;
  public static final int dialog_high_opinion_title = 0x7f130130;
  public static final int dialog_member_ad = 0x7f130131;
  public static final int dialog_member_buy = 0x7f130132;
  public static final int dialog_member_pro_price = 0x7f130133;
  public static final int dialog_member_restore_price = 0x7f130134;
  public static final int dialog_member_tip = 0x7f130135;
  public static final int dialog_member_tip2 = 0x7f130136;
  public static final int dialog_member_title = 0x7f130137;
  public static final int dialog_member_title1 = 0x7f130138;
  public static final int dialog_member_title2 = 0x7f130139;
  public static final int dialog_member_title3 = 0x7f13013a;
  public static final int dialog_message_input_empty = 0x7f13013b;
  public static final int dialog_message_input_exceed = 0x7f13013c;
  public static final int dialog_message_input_no_input = 0x7f13013d;
  public static final int dialog_message_input_repeat = 0x7f13013e;
  public static final int dialog_permission_tip_btn = 0x7f13013f;
  public static final int dialog_sound_message_title = 0x7f130140;
  public static final int dialog_sound_message_title1 = 0x7f130141;
  public static final int disagree = 0x7f130142;
  public static final int down_failure = 0x7f130143;
  public static final int download = 0x7f130144;
  public static final int download_com = 0x7f130145;
  public static final int download_error = 0x7f130146;
  public static final int download_font = 0x7f130147;
  public static final int download_to_photo_album = 0x7f130148;
  public static final int download_url_error = 0x7f130149;
  public static final int downloading = 0x7f13014a;
  /**
   * The values jump from 0x7f13014a to 0x7f13015c, which leaves the 17 values 0x7f13014b through
   * 0x7f13015b unassigned.
   */
  public static final int dynamic_desktop_mute = 0x7f13015c;
  public static final int dynamic_detail_mute = 0x7f13015d;
  public static final int dynamic_wallpaper = 0x7f13015e;
  public static final int earphone_a_pair_tip = 0x7f13015f;
  public static final int earphone_detail_title = 0x7f130160;
  public static final int earphone_list_title = 0x7f130161;
  public static final int earphone_more_skin_support = 0x7f130162;
  public static final int earphone_permision_open_tip = 0x7f130163;
  public static final int earphone_permission_tip = 0x7f130164;
  public static final int earphone_pop_up = 0x7f130165;
  public static final int earphone_use_tip = 0x7f130166;
  public static final int edit_name = 0x7f130167;
  public static final int edit_wallpaper_name = 0x7f130168;
  public static final int email_num = 0x7f130169;
  public static final int email_title = 0x7f13016a;
  /**
   * The five values 0x7f13016b through 0x7f13016f are skipped before this field.
   */
  public static final int font = 0x7f130170;
  public static final int font_details = 0x7f130171;
  /**
   * The step fields in this group are numbered in order with consecutive values. For example,
   * font_guide_step5 is 0x7f130172 plus 4, which is 0x7f130176. The step2_other name lands between
   * step2 and step3, because '_' sorts before '3'.
   */
  public static final int font_guide_step1 = 0x7f130172;
  public static final int font_guide_step2 = 0x7f130173;
  public static final int font_guide_step2_other = 0x7f130174;
  public static final int font_guide_step3 = 0x7f130175;
  public static final int font_guide_step4 = 0x7f130176;
  public static final int font_guide_step5 = 0x7f130177;
  public static final int font_install_step1 = 0x7f130178;
  public static final int font_install_step2 = 0x7f130179;
  public static final int font_install_step3 = 0x7f13017a;
  public static final int font_install_step4 = 0x7f13017b;
  public static final int font_not_use_tips = 0x7f13017c;
  public static final int font_not_use_tips2 = 0x7f13017d;
  public static final int font_qq_group = 0x7f13017e;
  public static final int font_search_empty = 0x7f13017f;
  public static final int font_title = 0x7f130180;
  public static final int font_update = 0x7f130181;
  public static final int function_setting = 0x7f130182;
  public static final int get_verification_code = 0x7f130183;
  public static final int go = 0x7f130184;
  public static final int go_theme_store_install = 0x7f130185;
  public static final int good_tips = 0x7f130186;
  public static final int goto_system_setting = 0x7f130187;
  public static final int guide_tips = 0x7f130188;
  public static final int guide_tips2 = 0x7f130189;
  public static final int guide_tips3 = 0x7f13018a;
  /**
   * The value 0x7f13018b is skipped before this field.
   */
  public static final int high_opinion_bad_toast = 0x7f13018c;
  public static final int high_opinion_common_toast = 0x7f13018d;
  public static final int high_opinion_good_toast = 0x7f13018e;
  /**
   * The seven values 0x7f13018f through 0x7f130195 are skipped before this field.
   */
  public static final int hot = 0x7f130196;
  public static final int hot_seach_tag1 = 0x7f130197;
  public static final int hot_search = 0x7f130198;
  public static final int hot_sel = 0x7f130199;
  public static final int hot_v = 0x7f13019a;
  public static final int howmany_people_use = 0x7f13019b;
  public static final int http_data_explain_error = 0x7f13019c;
  public static final int http_network_error = 0x7f13019d;
  public static final int http_request_cancel = 0x7f13019e;
  public static final int http_response_error = 0x7f13019f;
  public static final int http_response_md5_error = 0x7f1301a0;
  public static final int http_response_null_body = 0x7f1301a1;
  public static final int http_server_error = 0x7f1301a2;
  public static final int http_server_out_time = 0x7f1301a3;
  public static final int http_token_error = 0x7f1301a4;
  public static final int i_know = 0x7f1301a5;
  public static final int icon = 0x7f1301a6;
  /**
   * The value 0x7f1301a7 is skipped, which puts icon_detail at 0x7f1301a8.
   */
  public static final int icon_detail = 0x7f1301a8;
  /**
   * Within each guide or install run, step N has the run's step1 value plus N minus 1. This holds
   * only because each run is unbroken. For example, step4 of this run is 0x7f1301a9 plus 3, which
   * is 0x7f1301ac.
   */
  public static final int icon_huawei_guide_step1 = 0x7f1301a9;
  public static final int icon_huawei_guide_step2 = 0x7f1301aa;
  public static final int icon_huawei_guide_step3 = 0x7f1301ab;
  public static final int icon_huawei_guide_step4 = 0x7f1301ac;
  public static final int icon_huawei_guide_step5 = 0x7f1301ad;
  public static final int icon_huawei_guide_step6 = 0x7f1301ae;
  public static final int icon_huawei_install_step1 = 0x7f1301af;
  public static final int icon_huawei_install_step2 = 0x7f1301b0;
  public static final int icon_huawei_install_step3 = 0x7f1301b1;
  public static final int icon_huawei_install_step4 = 0x7f1301b2;
  public static final int icon_huawei_install_step5 = 0x7f1301b3;
  public static final int icon_not_use_tips = 0x7f1301b4;
  public static final int icon_not_use_tips2 = 0x7f1301b5;
  public static final int icon_oppo_guide_step1 = 0x7f1301b6;
  public static final int icon_oppo_guide_step2 = 0x7f1301b7;
  public static final int icon_oppo_guide_step3 = 0x7f1301b8;
  public static final int icon_oppo_guide_step4 = 0x7f1301b9;
  public static final int icon_oppo_guide_step5 = 0x7f1301ba;
  public static final int icon_oppo_guide_step6 = 0x7f1301bb;
  public static final int icon_oppo_install_step1 = 0x7f1301bc;
  public static final int icon_oppo_install_step2 = 0x7f1301bd;
  public static final int icon_oppo_install_step3 = 0x7f1301be;
  public static final int icon_oppo_install_step4 = 0x7f1301bf;
  public static final int icon_oppo_install_step5 = 0x7f1301c0;
  public static final int icon_update = 0x7f1301c1;
  public static final int icp_text = 0x7f1301c2;
  public static final int illus_txt_hw = 0x7f1301c3;
  public static final int illus_txt_ot = 0x7f1301c4;
  public static final int install = 0x7f1301c5;
  public static final int install_font_tips = 0x7f1301c6;
  public static final int install_step = 0x7f1301c7;
  public static final int install_tips = 0x7f1301c8;
  public static final int install_widget_tips = 0x7f1301c9;
  public static final int installation_guide = 0x7f1301ca;
  public static final int introduction = 0x7f1301cb;
  /**
   * The value 0x7f1301cc is skipped before this field.
   */
  public static final int jump = 0x7f1301cd;
  /**
   * The values jump from 0x7f1301cd to 0x7f1301f0, which leaves the 34 values 0x7f1301ce through
   * 0x7f1301ef unassigned.
   */
  public static final int kuaishou_num = 0x7f1301f0;
  public static final int kuaishou_title = 0x7f1301f1;
  public static final int let_i_think = 0x7f1301f2;
  public static final int list_title2_check_call_permission = 0x7f1301f3;
  public static final int list_title2_check_permission = 0x7f1301f4;
  public static final int list_title2_check_skin_permission = 0x7f1301f5;
  public static final int list_title_check_call_permission = 0x7f1301f6;
  public static final int list_title_check_permission = 0x7f1301f7;
  public static final int list_title_check_skin_permission = 0x7f1301f8;
  public static final int load_fail = 0x7f1301f9;
  public static final int loading = 0x7f1301fa;
  public static final int login = 0x7f1301fb;
  public static final int login_error_tps = 0x7f1301fc;
  public static final int login_error_tps2 = 0x7f1301fd;
  public static final int login_error_tps3 = 0x7f1301fe;
  public static final int login_fail = 0x7f1301ff;
  public static final int login_qq = 0x7f130200;
  public static final int login_qq_success = 0x7f130201;
  public static final int login_success = 0x7f130202;
  public static final int login_tps = 0x7f130203;
  public static final int login_tps3 = 0x7f130204;
  public static final int login_wechat = 0x7f130205;
  public static final int login_wx_success = 0x7f130206;
  public static final int logoff = 0x7f130207;
  public static final int logoff_success_tips = 0x7f130208;
  public static final int logoff_sure = 0x7f130209;
  public static final int logoff_tips = 0x7f13020a;
  public static final int logout = 0x7f13020b;
  public static final int logout_tips = 0x7f13020c;
  public static final int look_know = 0x7f13020d;
  public static final int look_other = 0x7f13020e;
  public static final int lovers_wallpaper = 0x7f13020f;
  /**
   * The values jump from 0x7f13020f to 0x7f13023b, which leaves the 43 values 0x7f130210 through
   * 0x7f13023a unassigned.
   */
  public static final int member_common = 0x7f13023b;
  public static final int member_due = 0x7f13023c;
  public static final int member_expire = 0x7f13023d;
  public static final int member_go_look = 0x7f13023e;
  public static final int member_guide_cancel = 0x7f13023f;
  public static final int member_limit_discount = 0x7f130240;
  public static final int member_limit_discount_end = 0x7f130241;
  public static final int member_limit_discount_tip = 0x7f130242;
  public static final int member_limit_discount_tip1 = 0x7f130243;
  public static final int member_monthly = 0x7f130244;
  public static final int member_no_add = 0x7f130245;
  public static final int member_no_add_tip1 = 0x7f130246;
  public static final int member_permanent = 0x7f130247;
  public static final int member_quarter = 0x7f130248;
  public static final int member_service = 0x7f130249;
  public static final int member_service_content = 0x7f13024a;
  public static final int member_tip = 0x7f13024b;
  public static final int member_tip_permanent = 0x7f13024c;
  public static final int member_title_expired = 0x7f13024d;
  public static final int member_year = 0x7f13024e;
  public static final int message_tone = 0x7f13024f;
  public static final int message_tone_permission_check = 0x7f130250;
  public static final int message_tone_permission_check_tip = 0x7f130251;
  public static final int message_tone_setting = 0x7f130252;
  public static final int message_tone_switch = 0x7f130253;
  public static final int mid_widget = 0x7f130254;
  public static final int mine = 0x7f130255;
  public static final int modify_signature_tips = 0x7f130256;
  public static final int modify_success = 0x7f130257;
  /**
   * The values jump from 0x7f130257 to 0x7f130296, which leaves the 62 values 0x7f130258 through
   * 0x7f130295 unassigned.
   */
  public static final int my_collect = 0x7f130296;
  public static final int my_empower = 0x7f130297;
  public static final int my_widget = 0x7f130298;
  /**
   * The 13 values 0x7f130299 through 0x7f1302a5 are skipped before this field.
   */
  public static final int no_collect = 0x7f1302a6;
  public static final int no_collect_font = 0x7f1302a7;
  public static final int no_collect_icon = 0x7f1302a8;
  public static final int no_collect_statusbar = 0x7f1302a9;
  public static final int no_collect_wallpaper = 0x7f1302aa;
  public static final int no_collect_widget = 0x7f1302ab;
  public static final int no_content = 0x7f1302ac;
  /**
   * The value 0x7f1302ad is skipped before this field.
   */
  public static final int no_horizontal = 0x7f1302ae;
  public static final int no_install_qq = 0x7f1302af;
  public static final int no_install_wechat = 0x7f1302b0;
  public static final int no_open_permission = 0x7f1302b1;
  public static final int no_wall_paper = 0x7f1302b2;
  public static final int okok = 0x7f1302b3;
  public static final int only_use_icon = 0x7f1302b4;
  public static final int only_use_statusbar = 0x7f1302b5;
  public static final int open_theme_app = 0x7f1302b6;
  public static final int opengl_tips = 0x7f1302b7;
  public static final int outage_tone = 0x7f1302b8;
  /**
   * The five values 0x7f1302b9 through 0x7f1302bd are skipped before this field.
   */
  public static final int pay_alipay = 0x7f1302be;
  public static final int pay_button = 0x7f1302bf;
  public static final int pay_button_hw = 0x7f1302c0;
  public static final int pay_exception = 0x7f1302c1;
  public static final int pay_order_create = 0x7f1302c2;
  public static final int pay_order_fail = 0x7f1302c3;
  public static final int pay_price_error = 0x7f1302c4;
  public static final int pay_result_cancel = 0x7f1302c5;
  public static final int pay_result_fail = 0x7f1302c6;
  public static final int pay_result_fail_cause = 0x7f1302c7;
  public static final int pay_result_fail_code = 0x7f1302c8;
  public static final int pay_result_success = 0x7f1302c9;
  public static final int pay_result_unknown = 0x7f1302ca;
  public static final int pay_wechat = 0x7f1302cb;
  public static final int permission = 0x7f1302cc;
  public static final int permission_app_list = 0x7f1302cd;
  public static final int permission_app_list_description = 0x7f1302ce;
  /**
   * Each permission name is followed directly by its _description name, so the values come in
   * adjacent pairs such as 0x7f1302cf and 0x7f1302d0. A few names, such as permission_manage and
   * permission_open, have no partner.
   */
  public static final int permission_call_records = 0x7f1302cf;
  public static final int permission_call_records_description = 0x7f1302d0;
  public static final int permission_camera = 0x7f1302d1;
  public static final int permission_camera_description = 0x7f1302d2;
  public static final int permission_contact_person = 0x7f1302d3;
  public static final int permission_contact_person_description = 0x7f1302d4;
  public static final int permission_manage = 0x7f1302d5;
  public static final int permission_notify = 0x7f1302d6;
  public static final int permission_notify_description = 0x7f1302d7;
  public static final int permission_open = 0x7f1302d8;
  public static final int permission_overlay_window = 0x7f1302d9;
  public static final int permission_overlay_window_description = 0x7f1302da;
  public static final int permission_power_strategy = 0x7f1302db;
  public static final int permission_power_strategy_description = 0x7f1302dc;
  public static final int permission_setting = 0x7f1302dd;
  public static final int permission_storage = 0x7f1302de;
  public static final int permission_storage_description = 0x7f1302df;
  public static final int permission_system_settings = 0x7f1302e0;
  public static final int permission_system_settings_description = 0x7f1302e1;
  public static final int permission_telephone = 0x7f1302e2;
  public static final int permission_telephone_description = 0x7f1302e3;
  public static final int permission_write_setting = 0x7f1302e4;
  public static final int permission_write_setting_hw = 0x7f1302e5;
  public static final int permission_write_setting_oppo = 0x7f1302e6;
  public static final int phone_login = 0x7f1302e7;
  public static final int phone_num = 0x7f1302e8;
  public static final int phone_pre_code = 0x7f1302e9;
  public static final int picture = 0x7f1302ea;
  public static final int please_open_read_contact_permissions = 0x7f1302eb;
  public static final int please_sel = 0x7f1302ec;
  public static final int popularity_ranking = 0x7f1302ed;
  public static final int post = 0x7f1302ee;
  public static final int post_btn = 0x7f1302ef;
  public static final int post_suggest = 0x7f1302f0;
  public static final int post_tips = 0x7f1302f1;
  public static final int post_wallpaper = 0x7f1302f2;
  public static final int preview_qq_skin = 0x7f1302f3;
  public static final int price_unit = 0x7f1302f4;
  public static final int privacy = 0x7f1302f5;
  public static final int privacy_guide = 0x7f1302f6;
  public static final int privacy_policy = 0x7f1302f7;
  public static final int privacy_policy1 = 0x7f1302f8;
  public static final int privacy_policy_description1 = 0x7f1302f9;
  public static final int privacy_policy_description2 = 0x7f1302fa;
  public static final int privacy_policy_description3 = 0x7f1302fb;
  public static final int privacy_policy_description4 = 0x7f1302fc;
  public static final int privacy_policy_description5 = 0x7f1302fd;
  public static final int privacy_policy_description6 = 0x7f1302fe;
  public static final int progress_tip = 0x7f1302ff;
  /**
   * The values jump from 0x7f1302ff to 0x7f13034e, which leaves the 78 values 0x7f130300 through
   * 0x7f13034d unassigned. This is the largest gap in the class.
   */
  public static final int qq = 0x7f13034e;
  public static final int qq_id = 0x7f13034f;
  public static final int qq_key = 0x7f130350;
  public static final int qq_skin = 0x7f130351;
  public static final int qq_uninstall_tips = 0x7f130352;
  public static final int quest_permission = 0x7f130353;
  public static final int ranking_people_collect = 0x7f130354;
  public static final int ranking_people_recent_use = 0x7f130355;
  public static final int ranking_people_use = 0x7f130356;
  public static final int ranking_tips = 0x7f130357;
  public static final int ranking_title = 0x7f130358;
  public static final int recent_leaderboard = 0x7f130359;
  public static final int recommend_font = 0x7f13035a;
  public static final int reload = 0x7f13035b;
  /**
   * The value 0x7f13035c is skipped before this field.
   */
  public static final int ring_tone = 0x7f13035d;
  public static final int save_and_install = 0x7f13035e;
  public static final int save_changes = 0x7f13035f;
  public static final int save_to_my_widget = 0x7f130360;
  public static final int save_widget_tips = 0x7f130361;
  public static final int save_widget_tips2 = 0x7f130362;
  public static final int search = 0x7f130363;
  public static final int search_his = 0x7f130364;
  public static final int search_like = 0x7f130365;
  /**
   * The four values 0x7f130366 through 0x7f130369 are skipped before this field.
   */
  public static final int sec_name = 0x7f13036a;
  public static final int see_other = 0x7f13036b;
  public static final int sel_widget = 0x7f13036c;
  public static final int select = 0x7f13036d;
  public static final int set_fail = 0x7f13036e;
  public static final int set_success = 0x7f13036f;
  public static final int setting = 0x7f130370;
  public static final int setting_bg_col = 0x7f130371;
  public static final int setting_bg_img = 0x7f130372;
  public static final int setting_bg_title = 0x7f130373;
  public static final int setting_font_col_title = 0x7f130374;
  public static final int setting_transparent_title = 0x7f130375;
  public static final int sex_boys = 0x7f130376;
  public static final int sex_girls = 0x7f130377;
  public static final int sex_preference = 0x7f130378;
  public static final int sex_tip = 0x7f130379;
  public static final int share_tips = 0x7f13037a;
  public static final int show_earphone_tip = 0x7f13037b;
  /**
   * The two values 0x7f13037c and 0x7f13037d are skipped before this field.
   */
  public static final int signature = 0x7f13037e;
  public static final int signature_tips = 0x7f13037f;
  public static final int skin_setting = 0x7f130380;
  public static final int skin_transparency = 0x7f130381;
  public static final int small_widget = 0x7f130382;
  public static final int soar_ranking = 0x7f130383;
  public static final int sound_have = 0x7f130384;
  public static final int sound_message_all_friends = 0x7f130385;
  public static final int sound_message_designation_friends = 0x7f130386;
  public static final int sound_message_input_hint = 0x7f130387;
  public static final int sound_message_input_number = 0x7f130388;
  public static final int sound_no = 0x7f130389;
  public static final int sound_setting = 0x7f13038a;
  public static final int sound_tone_permission_request = 0x7f13038b;
  /**
   * The values jump from 0x7f13038b to 0x7f13039d, which leaves the 17 values 0x7f13038c through
   * 0x7f13039c unassigned.
   */
  public static final int static_wallpaper = 0x7f13039d;
  /**
   * The value 0x7f13039e is skipped before this field.
   */
  public static final int status_detail = 0x7f13039f;
  public static final int status_update = 0x7f1303a0;
  /**
   * As in the other step runs, the guide steps 1 to 6 take 0x7f1303a1 through 0x7f1303a6, and the
   * install steps 1 to 5 follow at once from 0x7f1303a7.
   */
  public static final int statusbar_guide_step1 = 0x7f1303a1;
  public static final int statusbar_guide_step2 = 0x7f1303a2;
  public static final int statusbar_guide_step3 = 0x7f1303a3;
  public static final int statusbar_guide_step4 = 0x7f1303a4;
  public static final int statusbar_guide_step5 = 0x7f1303a5;
  public static final int statusbar_guide_step6 = 0x7f1303a6;
  public static final int statusbar_install_step1 = 0x7f1303a7;
  public static final int statusbar_install_step2 = 0x7f1303a8;
  public static final int statusbar_install_step3 = 0x7f1303a9;
  public static final int statusbar_install_step4 = 0x7f1303aa;
  public static final int statusbar_install_step5 = 0x7f1303ab;
  public static final int statusbar_not_use_tips = 0x7f1303ac;
  public static final int statusbar_not_use_tips2 = 0x7f1303ad;
  public static final int suggest_success = 0x7f1303ae;
  public static final int sure = 0x7f1303af;
  public static final int system_bell = 0x7f1303b0;
  /**
   * The value 0x7f1303b1 is skipped before this field.
   */
  public static final int tag_man = 0x7f1303b2;
  public static final int tag_sel_tips = 0x7f1303b3;
  public static final int tag_tips1 = 0x7f1303b4;
  public static final int tag_tips2 = 0x7f1303b5;
  public static final int tag_tips3 = 0x7f1303b6;
  public static final int tag_woman = 0x7f1303b7;
  public static final int tip_ad_error = 0x7f1303b8;
  public static final int title_check_call_permission = 0x7f1303b9;
  public static final int title_check_permission = 0x7f1303ba;
  public static final int title_check_skin_permission = 0x7f1303bb;
  /**
   * The uppercase 'H' (0x48) sorts before every lowercase letter, so to_Home comes ahead of
   * to_desktop_operation even though 'h' would sort after 'd'.
   */
  public static final int to_Home = 0x7f1303bc;
  public static final int to_desktop_operation = 0x7f1303bd;
  public static final int to_download = 0x7f1303be;
  public static final int to_fail_tip = 0x7f1303bf;
  public static final int to_qq = 0x7f1303c0;
  public static final int to_qq2 = 0x7f1303c1;
  public static final int to_see = 0x7f1303c2;
  public static final int to_see_font = 0x7f1303c3;
  public static final int to_see_icon = 0x7f1303c4;
  public static final int to_see_statusbar = 0x7f1303c5;
  public static final int to_see_wallpaper = 0x7f1303c6;
  public static final int to_see_widget = 0x7f1303c7;
  public static final int to_set_call = 0x7f1303c8;
  public static final int to_set_charge = 0x7f1303c9;
  public static final int to_setting_wallpaper = 0x7f1303ca;
  public static final int to_setting_wallpaper_desktop = 0x7f1303cb;
  public static final int to_setting_wallpaper_lock_screen = 0x7f1303cc;
  public static final int topon_id = 0x7f1303cd;
  public static final int topon_key = 0x7f1303ce;
  public static final int topon_wechat = 0x7f1303cf;
  public static final int transparent_wallpaper = 0x7f1303d0;
  public static final int transparent_wallpaper_tips = 0x7f1303d1;
  public static final int transparent_wallpaper_title = 0x7f1303d2;
  /**
   * The values jump from 0x7f1303d2 to 0x7f130404, which leaves the 49 values 0x7f1303d3 through
   * 0x7f130403 unassigned.
   */
  public static final int tv_hot_charge = 0x7f130404;
  public static final int txt_call = 0x7f130405;
  public static final int txt_call_toast = 0x7f130406;
  public static final int txt_charge = 0x7f130407;
  public static final int txt_charge_alertwindow = 0x7f130408;
  public static final int txt_charge_alertwindow_mi = 0x7f130409;
  public static final int txt_charge_alertwindow_oppo = 0x7f13040a;
  public static final int txt_charge_alertwindow_vivo = 0x7f13040b;
  public static final int txt_charge_background = 0x7f13040c;
  public static final int txt_charge_bettery = 0x7f13040d;
  public static final int txt_charge_fixed = 0x7f13040e;
  public static final int txt_charge_lock = 0x7f13040f;
  public static final int txt_charge_notify = 0x7f130410;
  public static final int txt_charge_notify2 = 0x7f130411;
  public static final int txt_charge_overlay = 0x7f130412;
  public static final int txt_charge_overlay2 = 0x7f130413;
  public static final int txt_charge_overlay_oppo = 0x7f130414;
  public static final int txt_charge_record = 0x7f130415;
  public static final int txt_charge_start = 0x7f130416;
  public static final int txt_charge_start_hw = 0x7f130417;
  public static final int txt_charge_w_back = 0x7f130418;
  public static final int txt_charge_w_back_hm = 0x7f130419;
  public static final int txt_charge_w_back_mi = 0x7f13041a;
  public static final int txt_charge_w_bettery = 0x7f13041b;
  public static final int txt_charge_w_fixed = 0x7f13041c;
  /**
   * This name ends in an underscore, so it is a prefix of the _nav name that follows and sorts
   * before it. The same pattern repeats for the next two pairs.
   */
  public static final int txt_charge_w_fixed_hw_ = 0x7f13041d;
  public static final int txt_charge_w_fixed_hw_nav = 0x7f13041e;
  public static final int txt_charge_w_fixed_mi_ = 0x7f13041f;
  public static final int txt_charge_w_fixed_mi_nav = 0x7f130420;
  public static final int txt_charge_w_fixed_vivo_ = 0x7f130421;
  public static final int txt_charge_w_fixed_vivo_nav = 0x7f130422;
  public static final int txt_charge_w_hw_start = 0x7f130423;
  public static final int txt_charge_w_lock = 0x7f130424;
  public static final int txt_charge_w_lock_mi = 0x7f130425;
  public static final int txt_charge_w_lock_vivo = 0x7f130426;
  public static final int txt_charge_w_open = 0x7f130427;
  public static final int txt_charge_w_open_hw1 = 0x7f130428;
  public static final int txt_charge_w_open_hw2 = 0x7f130429;
  public static final int txt_charge_w_open_mi = 0x7f13042a;
  public static final int txt_charge_w_open_oppo = 0x7f13042b;
  public static final int txt_charge_w_open_vivo = 0x7f13042c;
  public static final int txt_charge_w_record = 0x7f13042d;
  public static final int txt_charge_w_start = 0x7f13042e;
  public static final int txt_charge_w_xmi_lock = 0x7f13042f;
  public static final int txt_diy = 0x7f130430;
  public static final int txt_file = 0x7f130431;
  public static final int txt_more_charge = 0x7f130432;
  public static final int txt_more_font = 0x7f130433;
  public static final int txt_more_icon = 0x7f130434;
  public static final int txt_more_status = 0x7f130435;
  public static final int txt_more_wallpaper = 0x7f130436;
  public static final int txt_more_widget = 0x7f130437;
  public static final int txt_need_permission = 0x7f130438;
  public static final int txt_new_title = 0x7f130439;
  public static final int txt_open_recard = 0x7f13043a;
  public static final int txt_open_usage = 0x7f13043b;
  public static final int txt_open_usage_hw = 0x7f13043c;
  public static final int txt_open_usage_oppo = 0x7f13043d;
  public static final int txt_open_usage_vivo = 0x7f13043e;
  public static final int txt_phone_group = 0x7f13043f;
  public static final int txt_qqwx = 0x7f130440;
  public static final int txt_read_phone_state = 0x7f130441;
  public static final int txt_read_user = 0x7f130442;
  public static final int txt_suggest = 0x7f130443;
  public static final int txt_write_setting = 0x7f130444;
  /**
   * The ten values 0x7f130445 through 0x7f13044e are skipped before this field.
   */
  public static final int update_ranking_tips = 0x7f13044f;
  public static final int upload_failure = 0x7f130450;
  public static final int upload_success = 0x7f130451;
  public static final int use_app_skin = 0x7f130452;
  public static final int use_icon = 0x7f130453;
  public static final int use_now = 0x7f130454;
  public static final int use_statusbar = 0x7f130455;
  public static final int user_agreement = 0x7f130456;
  public static final int user_agreement1 = 0x7f130457;
  public static final int user_copyright_content = 0x7f130458;
  public static final int user_logo_modify_failure = 0x7f130459;
  public static final int user_num = 0x7f13045a;
  public static final int user_setting = 0x7f13045b;
  public static final int user_x = 0x7f13045c;
  public static final int verification_code = 0x7f13045d;
  public static final int verification_code_sent = 0x7f13045e;
  public static final int version = 0x7f13045f;
  public static final int version_tips = 0x7f130460;
  public static final int version_title = 0x7f130461;
  public static final int version_uodate = 0x7f130462;
  public static final int vip = 0x7f130463;
  public static final int vip_service_desc = 0x7f130464;
  public static final int vip_service_text = 0x7f130465;
  public static final int waiting = 0x7f130466;
  public static final int wallpaper = 0x7f130467;
  public static final int wallpaper_lover = 0x7f130468;
  public static final int wallpaper_tips1 = 0x7f130469;
  public static final int wallpaper_tips2 = 0x7f13046a;
  public static final int wallpaper_tips3 = 0x7f13046b;
  public static final int wallpaper_tips4 = 0x7f13046c;
  public static final int wallpaper_tips5 = 0x7f13046d;
  public static final int wallpaper_tips6 = 0x7f13046e;
  public static final int wallpaper_tips7 = 0x7f13046f;
  /**
   * The seven week_ fields are numbered 0 to 6 with consecutive values, so the field for index i
   * is 0x7f130470 plus i. For example, week_3 is 0x7f130473.
   */
  public static final int week_0 = 0x7f130470;
  public static final int week_1 = 0x7f130471;
  public static final int week_2 = 0x7f130472;
  public static final int week_3 = 0x7f130473;
  public static final int week_4 = 0x7f130474;
  public static final int week_5 = 0x7f130475;
  public static final int week_6 = 0x7f130476;
  /**
   * The week_c_ run begins right after week_6 and follows the same rule from 0x7f130477. For
   * example, week_c_6 is 0x7f13047d.
   */
  public static final int week_c_0 = 0x7f130477;
  public static final int week_c_1 = 0x7f130478;
  public static final int week_c_2 = 0x7f130479;
  public static final int week_c_3 = 0x7f13047a;
  public static final int week_c_4 = 0x7f13047b;
  public static final int week_c_5 = 0x7f13047c;
  public static final int week_c_6 = 0x7f13047d;
  public static final int welcome2 = 0x7f13047e;
  public static final int widget = 0x7f13047f;
  public static final int widget_charge_s = 0x7f130480;
  public static final int widget_control = 0x7f130481;
  public static final int widget_creative = 0x7f130482;
  /**
   * Each install run is unbroken. Here steps 1 to 5 run from 0x7f130483 to 0x7f130487, and the
   * next run continues right after widget_icon.
   */
  public static final int widget_huawei_install_step1 = 0x7f130483;
  public static final int widget_huawei_install_step2 = 0x7f130484;
  public static final int widget_huawei_install_step3 = 0x7f130485;
  public static final int widget_huawei_install_step4 = 0x7f130486;
  public static final int widget_huawei_install_step5 = 0x7f130487;
  public static final int widget_icon = 0x7f130488;
  public static final int widget_oppo_install_step1 = 0x7f130489;
  public static final int widget_oppo_install_step2 = 0x7f13048a;
  public static final int widget_oppo_install_step3 = 0x7f13048b;
  public static final int widget_oppo_install_step4 = 0x7f13048c;
  public static final int widget_oppo_install_step5 = 0x7f13048d;
  public static final int widget_statusbar = 0x7f13048e;
  /**
   * This run and the next one each have four steps instead of five. Their values run from
   * 0x7f13048f to 0x7f130492 and from 0x7f130493 to 0x7f130496.
   */
  public static final int widget_vivo_install_step1 = 0x7f13048f;
  public static final int widget_vivo_install_step2 = 0x7f130490;
  public static final int widget_vivo_install_step3 = 0x7f130491;
  public static final int widget_vivo_install_step4 = 0x7f130492;
  public static final int widget_xiaomi_install_step1 = 0x7f130493;
  public static final int widget_xiaomi_install_step2 = 0x7f130494;
  public static final int widget_xiaomi_install_step3 = 0x7f130495;
  public static final int widget_xiaomi_install_step4 = 0x7f130496;
  public static final int work_time = 0x7f130497;
  public static final int wx = 0x7f130498;
  public static final int wx_skin = 0x7f130499;
  public static final int year_chinese = 0x7f13049a;
  /**
   * This is the last field and holds the highest value in the class, 0x7f13049b.
   */
  public static final int you_are_logging_out = 0x7f13049b;

  /**
   * The private, empty constructor stops other classes from creating instances, so the fields can
   * only be read statically through the class name.
   */
  private R$string() {}
}
