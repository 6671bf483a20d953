package stark.common.basic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the maker's preference helper: get(name).sp is the named SharedPreferences.
 */
public class SpUtil {
    public final SharedPreferences sp;

    private SpUtil(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SpUtil get(String name) {
        return new SpUtil(Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
