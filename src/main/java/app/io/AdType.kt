package app.io

/** Base of [FileNames]. */
open class AdType
