package flc.ast.utils;

/**
 * Told on the main thread whether SetWallpaperTask set the wallpaper.
 */
public interface SetWallpaperCallback {
    void onResult(boolean success);
}
