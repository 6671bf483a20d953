package androidx.databinding;

import android.view.View;

/**
 * Stand-in for data binding's runtime: bind returns the binding already made for a root view, or
 * null when the view has none.
 */
public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return root != null && root.getTag() instanceof ViewDataBinding ? (T) root.getTag() : null;
    }
}
