/*
 * Works as an RxUtil callback. doBackground opens the uri through the app's content resolver and
 * passes the stream to WallpaperManager. accept then hands the Boolean result to the caller's
 * callback.
 */
package flc.ast.utils;

import android.app.WallpaperManager;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.io.InputStream;

import stark.common.basic.utils.RxUtil;

/**
 * Sets the image at uri as the system wallpaper off the main thread and reports the result.
 */
public class SetWallpaperTask implements RxUtil.Callback<Boolean> {
    private final Uri uri;
    private final SetWallpaperCallback callback;

    public SetWallpaperTask(Uri uri, SetWallpaperCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public Boolean doBackground() {
        // try-with-resources closes the stream on both paths. Any exception, such as an unreadable
        // uri or a refused set, becomes false instead of escaping.
        try (InputStream in = Utils.getApp().getContentResolver().openInputStream(uri)) {
            WallpaperManager.getInstance(Utils.getApp()).setStream(in);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void accept(Boolean success) {
        callback.onResult(success);
    }
}
