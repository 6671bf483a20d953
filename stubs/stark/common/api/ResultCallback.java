package stark.common.api;

import androidx.annotation.Nullable;

/**
 * Stand-in for the maker's API callback: the result of a request, handed over on the main thread.
 */
public interface ResultCallback<T> {
    void onResult(boolean success, String msg, @Nullable T data);
}
