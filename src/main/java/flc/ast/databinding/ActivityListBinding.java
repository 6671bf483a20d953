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
    public final FrameLayout a;
    public final SmartRefreshLayout b;
    public final RecyclerView c;
    public final MyTitleView d;

    public ActivityListBinding(View root) {
        super(root);
        a = root.findViewById(R.id.flAd);
        b = root.findViewById(R.id.refreshLayout);
        c = root.findViewById(R.id.rvList);
        d = root.findViewById(R.id.myTitle);
    }
}
