/*
 * Holds the views of the list layout used by AvatarListActivity: the ad slot, the pull-to-refresh
 * container, the grid and the title bar. Each view is found once by id in the constructor.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import flc.ast.view.MyTitleView;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout activity_list, written as the data binding compiler would generate it.
 */
public class ActivityListBinding extends ViewDataBinding {
    public final FrameLayout flAd;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvList;
    public final MyTitleView myTitle;

    public ActivityListBinding(View root) {
        super(root);
        flAd = root.findViewById(R.id.flAd);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvList = root.findViewById(R.id.rvList);
        // The view with this id must be a MyTitleView, because the assignment casts it.
        myTitle = root.findViewById(R.id.myTitle);
    }
}
