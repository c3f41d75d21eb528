package android.app.wallpaper;

/**
 * Host gap: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods, so on the SDK 35
 * android-all jar WallpaperManager cannot be initialised. The shadow only passes it around; this empty class lets it load.
 */
public final class WallpaperDescription {
}
