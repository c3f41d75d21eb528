/*
 * Names thirteen mipmap resources by int id, running without gaps from 2131755008 to 2131755020. A
 * value such as app_icon is the kind ImageView.setImageResource accepts, and the private
 * constructor keeps the class from being instantiated.
 */
package com.jalrotro.richway;

public final class R$mipmap {
  public static final int app_icon = 2131755008;

  public static final int app_icon_round = 2131755009;

  public static final int balloon = 2131755010;

  public static final int bg_calendar_book = 2131755011;

  public static final int bg_calendar_book2 = 2131755012;

  public static final int bg_flow = 2131755013;

  public static final int bg_flow2 = 2131755014;

  public static final int bg_rabbit = 2131755015;

  public static final int bg_rabbit2 = 2131755016;

  public static final int bg_tv_sel = 2131755017;

  public static final int bg_week_date = 2131755018;

  public static final int bg_week_date2 = 2131755019;

  public static final int calendar_item3_select = 2131755020;

  private R$mipmap() {
  }
}
