package android.app.wallpaper;

/**
 * A gap of the host, not of the app: Robolectric 4.18.1's WallpaperManager shadow refers to this
 * SDK 36 class, which android-all for SDK 35 lacks. An empty class lets WallpaperManager load.
 */
public final class WallpaperDescription {
}
