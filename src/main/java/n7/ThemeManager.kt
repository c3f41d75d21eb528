package n7

import o7.ThemeInfo

/** The theme the user chose to use; the theme setting screen works on it. */
class ThemeManager private constructor() {
    var currentTheme: ThemeInfo? = null

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
