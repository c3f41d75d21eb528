/*
 * Holds four style resource ids as static final ints. Their values are not consecutive, so none
 * can be derived from another.
 */
package com.jalrotro.richway;

public final class R$style {
  public static final int CustomProgressBar = 2132017443;

  public static final int ScaleAnimStyle = 2132017516;

  public static final int Theme_FontMaster = 2132017727;

  public static final int TranslucentStyle = 2132017913;

  private R$style() {
  }
}
