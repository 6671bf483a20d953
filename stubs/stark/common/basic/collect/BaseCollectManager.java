package stark.common.basic.collect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the maker's collection store: one list of keys per subclass, kept across runs in
 * SharedPreferences named after the subclass, in the order they were collected.
 */
public class BaseCollectManager {
    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public List<String> getCollectList() {
        String saved = prefs().getString("list", "");
        return saved.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    public boolean isCollect(String key) {
        return getCollectList().contains(key);
    }

    public void add(String key) {
        List<String> list = getCollectList();
        if (!list.contains(key)) {
            list.add(key);
            prefs().edit().putString("list", TextUtils.join("\n", list)).apply();
        }
    }

    public void del(String key) {
        List<String> list = getCollectList();
        list.remove(key);
        prefs().edit().putString("list", TextUtils.join("\n", list)).apply();
    }
}
