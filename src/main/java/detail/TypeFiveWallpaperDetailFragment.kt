package detail

/** The detail page of a type-5 wallpaper (a charging skin): the same preview as the other types. */
typealias TypeFiveWallpaperDetailFragment = wallpaper.StaticWallpaperDetailFragment
