/*
 * Pairs attribute id arrays with index constants for reading custom view attributes. An array such
 * as CircleProgressView is passed to Context.obtainStyledAttributes, and the returned TypedArray
 * keeps the same order. The matching index constant, such as CircleProgressView_duration = 2,
 * therefore reads the attribute whose id sits at position 2, here 2130969003.
 */
package com.jalrotro.richway;

public final class R$styleable {
  /**
   * The arrays are public static final, which fixes the reference but not the elements. Changing
   * an element would change what every reader of that index gets. The ids in each array run in
   * ascending order.
   */
  public static final int[] CircleProgressView = new int[] {
    2130968630,
    2130968655,
    2130969003,
    2130969015,
    2130969678,
    2130969679,
    2130969910
  };

  public static final int CircleProgressView_animation = 0;

  public static final int CircleProgressView_backgroundColor2 = 1;

  public static final int CircleProgressView_duration = 2;

  public static final int CircleProgressView_endAngle = 3;

  public static final int CircleProgressView_progressColor = 4;

  public static final int CircleProgressView_progressWidth = 5;

  public static final int CircleProgressView_startAngle = 6;

  public static final int[] MarqueeTextView = new int[] {
    16842901,
    16842904,
    16843087,
    2130969476,
    2130969477,
    2130969478,
    2130969479,
    2130969480
  };

  /**
   * These indices are declared out of position: android_text is 2, pointing at 16843087, while
   * android_textSize is 0, pointing at 16842901. Each index follows the id's place in the array,
   * not the order of the lines here.
   */
  public static final int MarqueeTextView_android_text = 2;

  public static final int MarqueeTextView_android_textColor = 1;

  public static final int MarqueeTextView_android_textSize = 0;

  public static final int MarqueeTextView_marqueeItemDistance = 3;

  public static final int MarqueeTextView_marqueeRepeat = 4;

  public static final int MarqueeTextView_marqueeResetLocation = 5;

  public static final int MarqueeTextView_marqueeSpeed = 6;

  public static final int MarqueeTextView_marqueeStartLocationDistance = 7;

  public static final int[] MarqueeViewStyle = new int[] {
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610,
    2130969611,
    2130969612
  };

  public static final int MarqueeViewStyle_mvAnimDuration = 0;

  public static final int MarqueeViewStyle_mvDirection = 1;

  public static final int MarqueeViewStyle_mvFont = 2;

  public static final int MarqueeViewStyle_mvGravity = 3;

  public static final int MarqueeViewStyle_mvInterval = 4;

  public static final int MarqueeViewStyle_mvSingleLine = 5;

  public static final int MarqueeViewStyle_mvTextBold = 6;

  public static final int MarqueeViewStyle_mvTextColor = 7;

  public static final int MarqueeViewStyle_mvTextSize = 8;

  public static final int[] MaskView = new int[] {
    2130968665,
    2130969174,
    2130969175,
    2130969176,
    2130969177,
    2130969178,
    2130969179,
    2130969934
  };

  /**
   * MaskView_stroke_width is 7, the last of the eight ids, 2130969934. The inline_ indices 1 to 6
   * map to the six consecutive ids 2130969174 through 2130969179.
   */
  public static final int MaskView_background_color = 0;

  public static final int MaskView_inline_bottom = 1;

  public static final int MaskView_inline_height = 2;

  public static final int MaskView_inline_left = 3;

  public static final int MaskView_inline_right = 4;

  public static final int MaskView_inline_top = 5;

  public static final int MaskView_inline_width = 6;

  public static final int MaskView_stroke_width = 7;

  public static final int[] ShimmerLayout = new int[] {
    2130969799,
    2130969800,
    2130969801,
    2130969802,
    2130969803,
    2130969804,
    2130969805
  };

  public static final int ShimmerLayout_shimmer_angle = 0;

  public static final int ShimmerLayout_shimmer_animation_duration = 1;

  public static final int ShimmerLayout_shimmer_auto_start = 2;

  public static final int ShimmerLayout_shimmer_color = 3;

  public static final int ShimmerLayout_shimmer_gradient_center_color_width = 4;

  public static final int ShimmerLayout_shimmer_mask_width = 5;

  public static final int ShimmerLayout_shimmer_reverse_animation = 6;

  private R$styleable() {
  }
}
