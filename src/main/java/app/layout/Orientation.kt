package app.layout

/**
 * Three layout modes; GRID is the only non-linear one.
 */
enum class Orientation {
    /** 垂直 */
    VERTICAL,

    /** 横向 */
    HORIZONTAL,

    /** 网格 */
    GRID,
}
