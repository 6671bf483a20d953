package flc.ast.databinding;

import android.view.View;

/**
 * Binding of the layout fragment4, which holds the same views as fragment2.
 */
public class Fragment4Binding extends Fragment2Binding {
    public Fragment4Binding(View root) {
        super(root);
    }
}
