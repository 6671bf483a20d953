package flc.ast.databinding;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout collection_content, written as the data binding compiler would generate it.
 */
public class CollectionContentBinding extends ViewDataBinding {
    public final View a;
    public final View b;
    public final MotionLayout c;
    public final RecyclerView d;
    public final TabLayout e;

    public CollectionContentBinding(View root) {
        super(root);
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivRight);
        c = (MotionLayout) root;
        d = root.findViewById(R.id.rvList);
        e = root.findViewById(R.id.tabLayout);
    }
}
