package com.jalrotro.richway;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int anim_bottom_in = 0x7f01000c;

    public static final int anim_bottom_out = 0x7f01000d;

    public static final int anim_enter_fade = 0x7f01000e;

    public static final int anim_exit_bottom = 0x7f01000f;

    public static final int anim_left_in = 0x7f010010;

    public static final int anim_left_out = 0x7f010011;

    public static final int anim_right_in = 0x7f010012;

    public static final int anim_right_out = 0x7f010013;

    public static final int anim_top_in = 0x7f010014;

    public static final int anim_top_out = 0x7f010015;

    public static final int fade_in = 0x7f010047;

    public static final int fade_out = 0x7f010048;

    public static final int in = 0x7f01004a;

    public static final int member_down = 0x7f010055;

    public static final int member_up = 0x7f010056;

    public static final int out = 0x7f01005a;

    public static final int window_scale_in = 0x7f010085;

    public static final int window_scale_one = 0x7f010086;

    public static final int window_scale_out = 0x7f010087;
  }

  public static final class array {
    private array() {}

    public static final int member_detail_label1 = 0x7f030000;

    public static final int member_detail_label2 = 0x7f030001;

    public static final int member_detail_label3 = 0x7f030002;

    public static final int member_detail_label4 = 0x7f030003;

    public static final int member_detail_label5 = 0x7f030004;

    public static final int member_detail_label6 = 0x7f030005;

    public static final int member_detail_label7 = 0x7f030006;

    public static final int member_detail_label8 = 0x7f030007;

    public static final int member_detail_tab_expanded_common = 0x7f030008;

    public static final int member_detail_tab_expanded_vivo = 0x7f030009;

    public static final int member_detail_tab_unexpanded_common = 0x7f03000a;

    public static final int member_detail_tab_unexpanded_vivo = 0x7f03000b;

    public static final int month_c = 0x7f03000c;

    public static final int month_e = 0x7f03000d;

    public static final int permission_app_list_use = 0x7f03000e;

    public static final int permission_call_records_use = 0x7f03000f;

    public static final int permission_camera_use = 0x7f030010;

    public static final int permission_contact_person_use = 0x7f030011;

    public static final int permission_notify_use = 0x7f030012;

    public static final int permission_overlay_window_use = 0x7f030013;

    public static final int permission_power_strategy_use = 0x7f030014;

    public static final int permission_storage_use = 0x7f030015;

    public static final int permission_system_settings_use = 0x7f030016;

    public static final int permission_telephone_use = 0x7f030017;

    public static final int week_e = 0x7f030018;
  }

  public static final class attr {
    private attr() {}

    public static final int animation = 0x7f040036;

    public static final int backgroundColor2 = 0x7f04004f;

    public static final int background_color = 0x7f040059;

    public static final int duration = 0x7f0401ab;

    public static final int endAngle = 0x7f0401b7;

    public static final int inline_bottom = 0x7f040256;

    public static final int inline_height = 0x7f040257;

    public static final int inline_left = 0x7f040258;

    public static final int inline_right = 0x7f040259;

    public static final int inline_top = 0x7f04025a;

    public static final int inline_width = 0x7f04025b;

    public static final int marqueeItemDistance = 0x7f040384;

    public static final int marqueeRepeat = 0x7f040385;

    public static final int marqueeResetLocation = 0x7f040386;

    public static final int marqueeSpeed = 0x7f040387;

    public static final int marqueeStartLocationDistance = 0x7f040388;

    public static final int mvAnimDuration = 0x7f040404;

    public static final int mvDirection = 0x7f040405;

    public static final int mvFont = 0x7f040406;

    public static final int mvGravity = 0x7f040407;

    public static final int mvInterval = 0x7f040408;

    public static final int mvSingleLine = 0x7f040409;

    public static final int mvTextBold = 0x7f04040a;

    public static final int mvTextColor = 0x7f04040b;

    public static final int mvTextSize = 0x7f04040c;

    public static final int progressColor = 0x7f04044e;

    public static final int progressWidth = 0x7f04044f;

    public static final int shimmer_angle = 0x7f0404c7;

    public static final int shimmer_animation_duration = 0x7f0404c8;

    public static final int shimmer_auto_start = 0x7f0404c9;

    public static final int shimmer_color = 0x7f0404ca;

    public static final int shimmer_gradient_center_color_width = 0x7f0404cb;

    public static final int shimmer_mask_width = 0x7f0404cc;

    public static final int shimmer_reverse_animation = 0x7f0404cd;

    public static final int startAngle = 0x7f040536;

    public static final int stroke_width = 0x7f04054e;
  }

  public static final class color {
    private color() {}

    public static final int appskin_select_font_color = 0x7f06004f;

    public static final int black = 0x7f060054;

    public static final int black2 = 0x7f060055;

    public static final int black3 = 0x7f060056;

    public static final int black4 = 0x7f060057;

    public static final int black5 = 0x7f060058;

    public static final int black6 = 0x7f060059;

    public static final int black7 = 0x7f06005a;

    public static final int black8 = 0x7f06005b;

    public static final int blue_color1 = 0x7f06005c;

    public static final int blue_color2 = 0x7f06005d;

    public static final int blue_color3 = 0x7f06005e;

    public static final int blue_color4 = 0x7f06005f;

    public static final int blue_color5 = 0x7f060060;

    public static final int blue_color6 = 0x7f060061;

    public static final int brown_rabbit = 0x7f060068;

    public static final int col_000000 = 0x7f06006f;

    public static final int col_1c1d1f = 0x7f060070;

    public static final int col_231b13 = 0x7f060071;

    public static final int col_42b591 = 0x7f060072;

    public static final int col_4667bc = 0x7f060073;

    public static final int col_4ad9c1 = 0x7f060074;

    public static final int col_61758f = 0x7f060075;

    public static final int col_61bff6 = 0x7f060076;

    public static final int col_62a272 = 0x7f060077;

    public static final int col_7388ff = 0x7f060078;

    public static final int col_7b60fd = 0x7f060079;

    public static final int col_9e9e9e = 0x7f06007a;

    public static final int col_CCBE8502 = 0x7f06007b;

    public static final int col_a1de9c = 0x7f06007c;

    public static final int col_a972c5 = 0x7f06007d;

    public static final int col_d0d8e2 = 0x7f06007e;

    public static final int col_d4d3e8 = 0x7f06007f;

    public static final int col_e8f5fd = 0x7f060080;

    public static final int col_eaebed = 0x7f060081;

    public static final int col_f0f0f0 = 0x7f060082;

    public static final int col_f9f9f9 = 0x7f060083;

    public static final int col_fd9dbf = 0x7f060084;

    public static final int col_ff8446 = 0x7f060085;

    public static final int col_ff8485 = 0x7f060086;

    public static final int col_ff9946 = 0x7f060087;

    public static final int col_ffa976 = 0x7f060088;

    public static final int col_ffdc6a = 0x7f060089;

    public static final int col_ffeec5 = 0x7f06008a;

    public static final int col_ffffff = 0x7f06008b;

    public static final int col_transparent = 0x7f06008c;

    public static final int green_color1 = 0x7f0600c2;

    public static final int green_color10 = 0x7f0600c3;

    public static final int green_color11 = 0x7f0600c4;

    public static final int green_color12 = 0x7f0600c5;

    public static final int green_color13 = 0x7f0600c6;

    public static final int green_color2 = 0x7f0600c7;

    public static final int green_color3 = 0x7f0600c8;

    public static final int green_color4 = 0x7f0600c9;

    public static final int green_color5 = 0x7f0600ca;

    public static final int green_color6 = 0x7f0600cb;

    public static final int green_color7 = 0x7f0600cc;

    public static final int green_color8 = 0x7f0600cd;

    public static final int green_color9 = 0x7f0600ce;

    public static final int grey_color = 0x7f0600cf;

    public static final int grey_color1 = 0x7f0600d0;

    public static final int grey_color10 = 0x7f0600d1;

    public static final int grey_color11 = 0x7f0600d2;

    public static final int grey_color12 = 0x7f0600d3;

    public static final int grey_color13 = 0x7f0600d4;

    public static final int grey_color14 = 0x7f0600d5;

    public static final int grey_color15 = 0x7f0600d6;

    public static final int grey_color16 = 0x7f0600d7;

    public static final int grey_color17 = 0x7f0600d8;

    public static final int grey_color2 = 0x7f0600d9;

    public static final int grey_color3 = 0x7f0600da;

    public static final int grey_color4 = 0x7f0600db;

    public static final int grey_color5 = 0x7f0600dc;

    public static final int grey_color6 = 0x7f0600dd;

    public static final int grey_color7 = 0x7f0600de;

    public static final int grey_color8 = 0x7f0600df;

    public static final int grey_color9 = 0x7f0600e0;

    public static final int message_select_friend_font = 0x7f06033d;

    public static final int purple_color1 = 0x7f0603aa;

    public static final int purple_color2 = 0x7f0603ab;

    public static final int purple_color3 = 0x7f0603ac;

    public static final int purple_color4 = 0x7f0603ad;

    public static final int purple_color5 = 0x7f0603ae;

    public static final int red_color1 = 0x7f0603af;

    public static final int red_color2 = 0x7f0603b0;

    public static final int red_color3 = 0x7f0603b1;

    public static final int red_color4 = 0x7f0603b2;

    public static final int red_color5 = 0x7f0603b3;

    public static final int red_color6 = 0x7f0603b4;

    public static final int red_color7 = 0x7f0603b5;

    public static final int red_color8 = 0x7f0603b6;

    public static final int theme_color = 0x7f0603c3;

    public static final int transparent = 0x7f0603c6;

    public static final int white = 0x7f0603ed;

    public static final int white2 = 0x7f0603ee;

    public static final int white3 = 0x7f0603ef;

    public static final int white4 = 0x7f0603f0;

    public static final int wiget_xcontrol_font_color = 0x7f0603f1;

    public static final int wiget_xiang_font_color = 0x7f0603f2;

    public static final int wiget_yayalarge_font_color = 0x7f0603f3;

    public static final int yellow_color1 = 0x7f0603f4;

    public static final int yellow_color2 = 0x7f0603f5;

    public static final int yellow_color3 = 0x7f0603f6;

    public static final int yellow_color4 = 0x7f0603f7;

    public static final int yellow_color5 = 0x7f0603f8;

    public static final int yellow_color6 = 0x7f0603f9;
  }

  public static final class font {
    private font() {}

    public static final int ds_digit = 0x7f090000;

    public static final int font_ds_digit = 0x7f090001;

    public static final int shark = 0x7f090002;

    public static final int xiang_font = 0x7f090003;
  }
}
