package o7

/** One icon of a theme: the slot it replaces and its drawable. */
class ThemeIcon(val slot: Int, val iconRes: Int)
