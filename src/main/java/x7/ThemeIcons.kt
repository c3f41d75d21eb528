/*
 * Factories for ThemeIcon, each passing the slot number in its name, then the given drawable
 * resource.
 */
package x7

import o7.ThemeIcon

/** The icon slots a theme fills: each pairs its slot with the drawable passed in. */
object ThemeIcons {
    @JvmStatic fun icon3(iconRes: Int) = ThemeIcon(3, iconRes)
    @JvmStatic fun icon4(iconRes: Int) = ThemeIcon(4, iconRes)
    @JvmStatic fun icon5(iconRes: Int) = ThemeIcon(5, iconRes)
    @JvmStatic fun icon7(iconRes: Int) = ThemeIcon(7, iconRes)
    @JvmStatic fun icon8(iconRes: Int) = ThemeIcon(8, iconRes)
    @JvmStatic fun icon11(iconRes: Int) = ThemeIcon(11, iconRes)
    @JvmStatic fun icon12(iconRes: Int) = ThemeIcon(12, iconRes)
    @JvmStatic fun icon13(iconRes: Int) = ThemeIcon(13, iconRes)
    @JvmStatic fun icon15(iconRes: Int) = ThemeIcon(15, iconRes)
    @JvmStatic fun icon16(iconRes: Int) = ThemeIcon(16, iconRes)
    @JvmStatic fun icon17(iconRes: Int) = ThemeIcon(17, iconRes)
    @JvmStatic fun icon18(iconRes: Int) = ThemeIcon(18, iconRes)
    @JvmStatic fun icon19(iconRes: Int) = ThemeIcon(19, iconRes)
    @JvmStatic fun icon20(iconRes: Int) = ThemeIcon(20, iconRes)
    @JvmStatic fun icon21(iconRes: Int) = ThemeIcon(21, iconRes)
    @JvmStatic fun icon22(iconRes: Int) = ThemeIcon(22, iconRes)
    @JvmStatic fun icon23(iconRes: Int) = ThemeIcon(23, iconRes)
    @JvmStatic fun icon24(iconRes: Int) = ThemeIcon(24, iconRes)
    @JvmStatic fun icon25(iconRes: Int) = ThemeIcon(25, iconRes)
}
