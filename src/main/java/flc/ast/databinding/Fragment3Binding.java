/*
 * Binds the fragment3 layout: the ad slot, refresh container, grid and tab strip, each found by id
 * in the constructor. Unlike Fragment2Binding it has no click wiring, so the tabs are reached
 * through tabLayout.
 */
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
    public final FrameLayout flAd;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;
    public final TabLayout tabLayout;

    public Fragment3Binding(View root) {
        super(root);
        flAd = root.findViewById(R.id.flAd);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvList = root.findViewById(R.id.rvList);
        tabLayout = root.findViewById(R.id.tabLayout);
    }
}
