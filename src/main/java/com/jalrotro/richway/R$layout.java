/*
 * Maps each layout name to a fixed int resource id, so code can name a layout without a string
 * lookup. The class holds only static final int constants and a private constructor, so it keeps
 * no state and needs no call order. An id from here is the kind of value LayoutInflater.inflate
 * and Activity.setContentView accept. Android resolves it through the app's packaged resource
 * table, and an id with no matching entry there makes Resources throw Resources.NotFoundException.
 */
package com.jalrotro.richway;

/**
 * The class is final and its constructor private, so the constants are read only through the class
 * name. Every field is a static final int set from a literal, so javac copies the value into each
 * class that reads it. Editing a number here therefore reaches only callers compiled again
 * afterwards; already built classes keep the old int.
 */
public final class R$layout {
  /**
   * Ids rise in the same order as the names sort, starting here at 2131558428, with
   * activity_base_widget_setting one higher at 2131558429. Neighbouring entries usually differ by
   * one, but the run has holes, so the span from the first id to the last is not a list of layouts
   * that all appear in this class.
   */
  public static final int activity_about_us = 2131558428;

  public static final int activity_base_widget_setting = 2131558429;

  public static final int activity_bt_earphone_detail = 2131558430;

  public static final int activity_bt_earphone_guide = 2131558431;

  public static final int activity_bt_earphone_list = 2131558432;

  public static final int activity_bt_earphone_setting = 2131558433;

  public static final int activity_call_sound = 2131558434;

  public static final int activity_callshow_detail = 2131558435;

  public static final int activity_callshow_list = 2131558436;

  public static final int activity_charge_detail = 2131558437;

  public static final int activity_charge_list = 2131558438;

  public static final int activity_charging_sound = 2131558439;

  public static final int activity_common_question = 2131558440;

  public static final int activity_contribute = 2131558441;

  public static final int activity_copyright = 2131558442;

  public static final int activity_couple_wallpaper_detail = 2131558443;

  public static final int activity_couple_wallpaper_list = 2131558444;

  public static final int activity_dual_detail = 2131558445;

  /**
   * The sequence skips a value here. activity_dual_detail above is 2131558445 and this one is
   * 2131558447, so no constant in this class holds 2131558446. Code that steps through ids by
   * adding one would reach that value and find no name for it here.
   */
  public static final int activity_font_search = 2131558447;

  public static final int activity_fonts_detail = 2131558448;

  public static final int activity_guide = 2131558449;

  public static final int activity_home = 2131558450;

  public static final int activity_icon_detail = 2131558451;

  public static final int activity_login = 2131558452;

  public static final int activity_member_detail = 2131558453;

  public static final int activity_message_sound = 2131558454;

  public static final int activity_muyu_detail = 2131558455;

  public static final int activity_my_collect = 2131558456;

  public static final int activity_other = 2131558457;

  public static final int activity_permission_manage = 2131558458;

  public static final int activity_permission_manage2 = 2131558459;

  public static final int activity_permission_tip = 2131558460;

  public static final int activity_recommend_icon = 2131558461;

  public static final int activity_recommend_statusbar = 2131558462;

  public static final int activity_sex = 2131558463;

  public static final int activity_skin_detail = 2131558464;

  public static final int activity_skin_list = 2131558465;

  public static final int activity_splash = 2131558466;

  public static final int activity_static_detail = 2131558467;

  public static final int activity_statusbar_detail = 2131558468;

  public static final int activity_suggest = 2131558469;

  public static final int activity_threed_detail = 2131558470;

  public static final int activity_transparent_use_wallpaper = 2131558471;

  public static final int activity_transparent_wallpaper = 2131558472;

  /**
   * The name is spelled uesr as shown, and every reference must use that exact spelling; a
   * corrected spelling names no field in this class and will not compile.
   */
  public static final int activity_uesr_setting = 2131558473;

  public static final int activity_video_detail = 2131558474;

  public static final int activity_wallpaper_rank = 2131558475;

  public static final int activity_wallpaper_search = 2131558476;

  /**
   * activity_web, at 2131558477, ends the activity_ names. The next constant, bg_sel_item, is
   * 2131558583, 106 higher, which leaves 105 ids between them with no constant in this class.
   */
  public static final int activity_web = 2131558477;

  public static final int bg_sel_item = 2131558583;

  /**
   * calendar_day_item at 2131558587 sits four above bg_sel_item, and color_sel_item follows it by
   * one. The next name, dialog_banner_permission_tip, then jumps 17 to 2131558605.
   */
  public static final int calendar_day_item = 2131558587;

  public static final int color_sel_item = 2131558588;

  public static final int dialog_banner_permission_tip = 2131558605;

  public static final int dialog_bt_check = 2131558606;

  public static final int dialog_bt_list = 2131558607;

  public static final int dialog_bt_popup = 2131558608;

  public static final int dialog_bt_popup_airpod = 2131558609;

  public static final int dialog_bt_popup_preview = 2131558610;

  /**
   * Several dialog_ names come in _check and _request pairs that sit next to each other because
   * the names share a prefix and sort together, for example dialog_charge_check at 2131558615 and
   * dialog_charge_request at 2131558616. Both are valid layout ids, so swapping the two in code
   * loads the other layout without failing.
   */
  public static final int dialog_call_sound_check = 2131558611;

  public static final int dialog_call_sound_request = 2131558612;

  public static final int dialog_callshow_check = 2131558613;

  public static final int dialog_callshow_request = 2131558614;

  public static final int dialog_charge_check = 2131558615;

  public static final int dialog_charge_request = 2131558616;

  public static final int dialog_charging_check = 2131558617;

  public static final int dialog_charging_request = 2131558618;

  public static final int dialog_common = 2131558619;

  public static final int dialog_compensate = 2131558620;

  public static final int dialog_contacts = 2131558621;

  public static final int dialog_copyright = 2131558622;

  public static final int dialog_course = 2131558623;

  /**
   * dialog_course and dialog_course1 are two separate ids, 2131558623 and 2131558624. The trailing
   * 1 makes a different name rather than an alias, and the same holds for dialog_instruction1 and
   * item_font_install_banner1.
   */
  public static final int dialog_course1 = 2131558624;

  public static final int dialog_earphone_permission = 2131558625;

  public static final int dialog_earphone_setting = 2131558626;

  public static final int dialog_font_setting = 2131558627;

  public static final int dialog_font_un_use = 2131558628;

  public static final int dialog_high_opinion = 2131558629;

  public static final int dialog_input_word = 2131558630;

  public static final int dialog_install_widget = 2131558631;

  public static final int dialog_instruction = 2131558632;

  public static final int dialog_instruction1 = 2131558633;

  public static final int dialog_logoff = 2131558634;

  public static final int dialog_member_and_ad = 2131558635;

  public static final int dialog_member_back = 2131558636;

  public static final int dialog_member_marketing = 2131558637;

  public static final int dialog_message_friend_select = 2131558638;

  public static final int dialog_message_sound_check = 2131558639;

  public static final int dialog_message_sound_request = 2131558640;

  public static final int dialog_notify = 2131558641;

  public static final int dialog_permission = 2131558642;

  public static final int dialog_permission_exit_tip = 2131558643;

  public static final int dialog_permission_tip = 2131558644;

  public static final int dialog_privacy = 2131558645;

  public static final int dialog_save_widget = 2131558646;

  public static final int dialog_set_success = 2131558647;

  public static final int dialog_setting_static_wallpaper = 2131558648;

  public static final int dialog_skin_check = 2131558649;

  public static final int dialog_skin_request = 2131558650;

  public static final int dialog_to_qq = 2131558651;

  public static final int dialog_update_version = 2131558652;

  public static final int dialog_widget_install_guide = 2131558653;

  public static final int dialog_widget_size_sel = 2131558654;

  /**
   * The fragment_ names begin at 2131558655, directly after dialog_widget_size_sel at 2131558654,
   * with no gap between the two groups.
   */
  public static final int fragment_bt_earphone_list = 2131558655;

  public static final int fragment_call_ring_list = 2131558656;

  public static final int fragment_charging_tab = 2131558657;

  public static final int fragment_collect_fonts_list = 2131558658;

  public static final int fragment_collect_statusbar_list = 2131558659;

  public static final int fragment_contribute_sound_tone = 2131558660;

  public static final int fragment_contribute_wallpaper = 2131558661;

  public static final int fragment_earphone_collect_list = 2131558662;

  public static final int fragment_fonts = 2131558663;

  public static final int fragment_fonts_list = 2131558664;

  public static final int fragment_home_widget_list = 2131558665;

  public static final int fragment_icon = 2131558666;

  public static final int fragment_icon_collect_list = 2131558667;

  public static final int fragment_mine = 2131558668;

  public static final int fragment_my_widget = 2131558669;

  public static final int fragment_mywidget_list = 2131558670;

  public static final int fragment_sound_list = 2131558671;

  public static final int fragment_status_bar_home = 2131558672;

  public static final int fragment_statusbar_list = 2131558673;

  public static final int fragment_tab_wallpaper = 2131558674;

  public static final int fragment_wallpaper_collect = 2131558675;

  public static final int fragment_wallpaper_home = 2131558676;

  public static final int fragment_wallpaper_rank = 2131558677;

  public static final int fragment_wallpaper_rank_list = 2131558678;

  public static final int fragment_wallpaper_search_list = 2131558679;

  public static final int fragment_wallpaper_type_collectlist = 2131558680;

  public static final int fragment_wallpaperlist = 2131558681;

  /**
   * The item_ names start at 2131558683. fragment_wallpaperlist above is 2131558681, so 2131558682
   * has no constant in this class.
   */
  public static final int item_ad_banner = 2131558683;

  public static final int item_bt_devices = 2131558684;

  public static final int item_call_ring = 2131558685;

  public static final int item_charging_list_skeleton = 2131558686;

  public static final int item_common_question_content = 2131558687;

  public static final int item_common_question_title = 2131558688;

  public static final int item_contact_letter = 2131558689;

  public static final int item_contact_sort = 2131558690;

  public static final int item_couple_wallpaper_list = 2131558691;

  public static final int item_custom = 2131558692;

  public static final int item_detail_3d = 2131558693;

  public static final int item_detail_banner = 2131558694;

  public static final int item_detail_call = 2131558695;

  public static final int item_detail_charge = 2131558696;

  public static final int item_detail_dual = 2131558697;

  public static final int item_detail_muyu = 2131558698;

  public static final int item_detail_skin = 2131558699;

  public static final int item_detail_static = 2131558700;

  public static final int item_detail_threed = 2131558701;

  public static final int item_detail_video = 2131558702;

  public static final int item_dialog_permission_tip = 2131558703;

  public static final int item_earphone_banner = 2131558704;

  public static final int item_earphone_permission = 2131558705;

  public static final int item_earphone_res = 2131558706;

  public static final int item_earphone_res_skeleton = 2131558707;

  public static final int item_earphone_res_upload = 2131558708;

  public static final int item_earphone_setting = 2131558709;

  public static final int item_faq_content = 2131558710;

  public static final int item_faq_title = 2131558711;

  public static final int item_font = 2131558712;

  public static final int item_font_install_banner = 2131558713;

  public static final int item_font_install_banner1 = 2131558714;

  public static final int item_font_placeholder = 2131558715;

  public static final int item_font_recommend_type = 2131558716;

  public static final int item_footer_rank = 2131558717;

  public static final int item_header_call_ring = 2131558718;

  public static final int item_header_rank = 2131558719;

  public static final int item_home_tabs1 = 2131558720;

  public static final int item_home_tabs2 = 2131558721;

  public static final int item_hot_layout = 2131558722;

  public static final int item_hover_header = 2131558723;

  public static final int item_icon = 2131558724;

  public static final int item_icon_placeholder = 2131558725;

  public static final int item_member_banner = 2131558726;

  public static final int item_member_flex = 2131558727;

  public static final int item_member_tab = 2131558728;

  public static final int item_menu_about = 2131558729;

  public static final int item_message_friend_input = 2131558730;

  public static final int item_mine_collect = 2131558731;

  public static final int item_mine_collect_info = 2131558732;

  public static final int item_mine_member = 2131558733;

  public static final int item_mine_other = 2131558734;

  public static final int item_mine_user = 2131558735;

  public static final int item_mywidget = 2131558736;

  public static final int item_nav_card = 2131558737;

  public static final int item_nav_status = 2131558738;

  public static final int item_nav_wap = 2131558739;

  public static final int item_nav_wap_small = 2131558740;

  public static final int item_permission = 2131558741;

  /**
   * Digits sort before the underscore, so item_permission_manage2 at 2131558742 comes before
   * item_permission_manage_list at 2131558743. The same order puts item_wallpaper2_skeleton
   * between item_wallpaper and item_wallpaper_custom.
   */
  public static final int item_permission_manage2 = 2131558742;

  public static final int item_permission_manage_list = 2131558743;

  public static final int item_ranking_wallpaper_banner = 2131558744;

  public static final int item_ranking_wallpaper_banner_pre = 2131558745;

  public static final int item_select_list = 2131558746;

  public static final int item_sound_check_dialog = 2131558747;

  public static final int item_sound_list = 2131558748;

  public static final int item_sound_request_dialog = 2131558749;

  public static final int item_status_detail_banner = 2131558750;

  public static final int item_statusbar = 2131558751;

  public static final int item_type = 2131558752;

  public static final int item_type_more = 2131558753;

  public static final int item_view_permission = 2131558754;

  public static final int item_wallpaper = 2131558755;

  public static final int item_wallpaper2_skeleton = 2131558756;

  public static final int item_wallpaper_custom = 2131558757;

  public static final int item_wallpaper_hot = 2131558758;

  public static final int item_wallpaper_rank = 2131558759;

  public static final int item_wallpaper_skeleton = 2131558760;

  public static final int item_wallpaper_small = 2131558761;

  public static final int item_wallpaper_tag = 2131558762;

  public static final int item_widget = 2131558763;

  public static final int item_widget_footer = 2131558764;

  public static final int item_widget_pre_img = 2131558765;

  public static final int item_widget_title = 2131558766;

  /**
   * The layout_ names open at 2131558916, 150 above item_widget_title at 2131558766, which leaves
   * 149 ids between them with no constant here.
   */
  public static final int layout_ad_logo = 2131558916;

  public static final int layout_bg_img_setting = 2131558917;

  public static final int layout_bg_setting_new = 2131558918;

  public static final int layout_by_skeleton_shimmer = 2131558919;

  public static final int layout_calendar_book = 2131558920;

  public static final int layout_calendar_book2 = 2131558921;

  public static final int layout_calendar_month = 2131558922;

  public static final int layout_calendar_rabbit = 2131558923;

  public static final int layout_calendar_rabbit2 = 2131558924;

  public static final int layout_common_toast = 2131558925;

  public static final int layout_font_color_new = 2131558926;

  public static final int layout_guide1 = 2131558927;

  public static final int layout_guide2 = 2131558928;

  public static final int layout_guide3 = 2131558929;

  public static final int layout_guide_detail = 2131558930;

  public static final int layout_home_pay_failed = 2131558931;

  public static final int layout_loading_dialog = 2131558932;

  public static final int layout_loading_search = 2131558933;

  public static final int layout_search_hot_item = 2131558934;

  public static final int layout_transparent_setting = 2131558935;

  public static final int layout_widget_text_input = 2131558936;

  /**
   * toast_downloaded is the only name with its prefix, at 2131559025, 89 above
   * layout_widget_text_input. view_call_ring below follows after a further jump of 19.
   */
  public static final int toast_downloaded = 2131559025;

  public static final int view_call_ring = 2131559044;

  public static final int view_callshow = 2131559045;

  public static final int view_charge = 2131559046;

  /**
   * view_empty, view_empty_search, view_error and view_loading hold four consecutive ids from
   * 2131559047 to 2131559050, so a switch over them gets distinct cases. Their type is plain int,
   * so javac does not catch one of them being passed where a string, drawable or view id is
   * expected.
   */
  public static final int view_empty = 2131559047;

  public static final int view_empty_search = 2131559048;

  public static final int view_error = 2131559049;

  public static final int view_loading = 2131559050;

  public static final int view_player = 2131559051;

  public static final int view_request_status = 2131559052;

  public static final int view_skin = 2131559053;

  /**
   * The widget_ names fill the rest of the class in one unbroken run from 2131559054 to the last
   * id, 2131559106: 53 constants with no holes.
   */
  public static final int widget_big_clock2 = 2131559054;

  public static final int widget_calendar1 = 2131559055;

  public static final int widget_calendar2 = 2131559056;

  public static final int widget_calendar3 = 2131559057;

  public static final int widget_calendar4 = 2131559058;

  public static final int widget_calendar5 = 2131559059;

  public static final int widget_calendar6 = 2131559060;

  public static final int widget_calendar7 = 2131559061;

  public static final int widget_calendar_book = 2131559062;

  public static final int widget_calendar_book2 = 2131559063;

  public static final int widget_calendar_rabbit = 2131559064;

  public static final int widget_calendar_rabbit2 = 2131559065;

  public static final int widget_clock = 2131559066;

  public static final int widget_clock1 = 2131559067;

  public static final int widget_clock2 = 2131559068;

  public static final int widget_clock3 = 2131559069;

  public static final int widget_clock5 = 2131559070;

  public static final int widget_four_four_layout = 2131559071;

  public static final int widget_four_two_layout = 2131559072;

  public static final int widget_incense_large = 2131559073;

  public static final int widget_incense_normal = 2131559074;

  public static final int widget_lottery_small = 2131559075;

  public static final int widget_lucky_small = 2131559076;

  public static final int widget_picture1 = 2131559077;

  public static final int widget_picture2 = 2131559078;

  public static final int widget_picture3 = 2131559079;

  public static final int widget_picture4 = 2131559080;

  public static final int widget_picture5 = 2131559081;

  public static final int widget_small_clock1 = 2131559082;

  /**
   * Each _44 name sits directly after its base name, for example widget_small_clock1 at 2131559082
   * and widget_small_clock1_44 at 2131559083. Adding one to a base id does not always reach a _44
   * name, though: widget_small_clock2 at 2131559084 has none, and 2131559085 is
   * widget_small_clock3.
   */
  public static final int widget_small_clock1_44 = 2131559083;

  public static final int widget_small_clock2 = 2131559084;

  public static final int widget_small_clock3 = 2131559085;

  public static final int widget_small_clock3_44 = 2131559086;

  public static final int widget_small_clock4 = 2131559087;

  public static final int widget_small_clock4_44 = 2131559088;

  public static final int widget_small_clock5 = 2131559089;

  public static final int widget_small_clock5_44 = 2131559090;

  public static final int widget_small_picture1 = 2131559091;

  public static final int widget_small_picture1_44 = 2131559092;

  public static final int widget_small_picture2 = 2131559093;

  public static final int widget_small_picture2_44 = 2131559094;

  public static final int widget_small_picture3 = 2131559095;

  public static final int widget_small_picture3_44 = 2131559096;

  public static final int widget_small_picture4 = 2131559097;

  public static final int widget_small_picture4_44 = 2131559098;

  public static final int widget_small_picture5 = 2131559099;

  public static final int widget_small_picture5_44 = 2131559100;

  /**
   * widget_four_four_layout and widget_four_two_layout sit at 2131559071 and 2131559072, but
   * widget_two_two_layout lands at 2131559101 near the end, because its name sorts after every
   * widget_small_ name.
   */
  public static final int widget_two_two_layout = 2131559101;

  public static final int widget_vent_fist_small = 2131559102;

  public static final int widget_x_control = 2131559103;

  public static final int widget_x_control_large = 2131559104;

  public static final int widget_yaya = 2131559105;

  /**
   * widget_yaya_large, at 2131559106, holds the highest id in this class.
   */
  public static final int widget_yaya_large = 2131559106;

  /**
   * The private constructor is not called anywhere in the class, so no instance exists, and each
   * constant is read statically, as in R$layout.activity_home.
   */
  private R$layout() {
  }
}
