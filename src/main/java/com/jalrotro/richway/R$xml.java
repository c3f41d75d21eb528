/*
 * Gives nine xml resource ids between 2132148224 and 2132148239. The values 2132148226,
 * 2132148227, 2132148233 to 2132148236 and 2132148238 have no constant here.
 */
package com.jalrotro.richway;

public final class R$xml {
  public static final int alex_tt_file_path = 2132148224;

  public static final int anythink_bk_gdt_file_path = 2132148225;

  public static final int call_tone_toolbar = 2132148228;

  public static final int charge_tone_toolbar = 2132148229;

  public static final int file_paths = 2132148230;

  public static final int four_four_info = 2132148231;

  public static final int four_two_info = 2132148232;

  public static final int two_two_info = 2132148237;

  public static final int videowallpaper = 2132148239;

  private R$xml() {
  }
}
