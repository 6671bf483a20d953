/*
 * Binds the collection content layout, whose root must itself be the MotionLayout. The constructor
 * casts the root, so any other root type throws ClassCastException. The back and right buttons,
 * the grid and the tab strip are found by id beneath that root.
 */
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
    public final View ivBack;
    public final View ivRight;
    public final MotionLayout motion;
    public final RecyclerView rvList;
    public final TabLayout tabLayout;

    public CollectionContentBinding(View root) {
        super(root);
        ivBack = root.findViewById(R.id.ivBack);
        ivRight = root.findViewById(R.id.ivRight);
        motion = (MotionLayout) root;
        rvList = root.findViewById(R.id.rvList);
        tabLayout = root.findViewById(R.id.tabLayout);
    }
}
