package stark.common.basic.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's Rx helper: doBackground runs off the main thread, accept gets its
 * result on the main thread.
 */
public class RxUtil {
    public interface Callback<T> {
        T doBackground();

        void accept(T result);
    }

    public static <T> void create(Callback<T> callback) {
        new Thread(() -> {
            T result = callback.doBackground();
            new Handler(Looper.getMainLooper()).post(() -> callback.accept(result));
        }).start();
    }
}
