package o7

/** A theme of the theme screens: its name, description and state, its detail pictures and its icons (drawable ids). */
class ThemeInfo {
    var id: Long? = null
    var name: String? = null
    var description: String? = null
    var status: Int = 0
    var detailImages: List<Int> = emptyList()
    var icons: List<ThemeIcon> = emptyList()
}
