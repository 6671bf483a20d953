package androidx.databinding;

import android.view.View;

/**
 * Stand-in for data binding's runtime (not served by the registry): a binding holds its root view
 * and is kept in the root's tag, where DataBindingUtil.bind finds it again.
 */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
        root.setTag(this);
    }

    public View getRoot() {
        return mRoot;
    }
}
