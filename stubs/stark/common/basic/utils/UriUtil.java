package stark.common.basic.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the maker's Uri helper: the Uri of a video file.
 */
public class UriUtil {
    public static Uri getVideoUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
