/*
 * Holds the views of the fragment2 layout: the ad slot, the refresh container and the grid, each
 * found once by id in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout fragment2, written as the data binding compiler would generate it.
 */
public class Fragment2Binding extends ViewDataBinding {
    public final FrameLayout flAd;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;

    public Fragment2Binding(View root) {
        super(root);
        flAd = root.findViewById(R.id.flAd);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvList = root.findViewById(R.id.rvList);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Attaches the listener to the popular entry and the four tabs. Fragment4Binding inherits
        // this method, so the fragment4 layout needs all five ids as well.
        for (int id : new int[]{R.id.ivPopular, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
