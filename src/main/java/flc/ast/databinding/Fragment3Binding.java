package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout fragment3, written as the data binding compiler would generate it.
 */
public class Fragment3Binding extends ViewDataBinding {
    public final FrameLayout a;
    public final SmartRefreshLayout b;
    public final RecyclerView c;
    public final TabLayout d;

    public Fragment3Binding(View root) {
        super(root);
        a = root.findViewById(R.id.flAd);
        b = root.findViewById(R.id.refreshLayout);
        c = root.findViewById(R.id.rvList);
        d = root.findViewById(R.id.tabLayout);
    }
}
