/*
 * Shows a two-column grid of resources from one fixed tag list and opens the details screen for a
 * tapped item. Loading runs through the pull-to-refresh layout: initData calls autoRefresh, which
 * fires the listener set in initView, which calls getList, whose callback fills the adapter and
 * ends the refresh. The tapped item's url reaches WallpaperDetailsActivity through that class's
 * static url field, which is set just before startActivity.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import flc.ast.BaseAc;
import flc.ast.adapter.Fragment4Adapter;
import flc.ast.databinding.ActivityListBinding;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import java.util.List;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class GIFPopularActivity extends BaseAc<ActivityListBinding> {

    /**
     * Static, so a value set before launch is read by initView and stays for later launches; null
     * leaves the title view unchanged.
     */
    public static String title;

    /**
     * Created with the field, so the same instance is bound in initView and read in
     * onItemClickCallback.
     */
    private Fragment4Adapter adapter = new Fragment4Adapter();

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        // Two columns here, while the other list screens use three.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvList.setAdapter(adapter);
        // Taps are delivered to onItemClickCallback below.
        adapter.setOnItemClickListener(this);
        if (title != null) {
            mDataBinding.myTitle.setTvTitle(title);
        }
        // getList is reached only through this listener, so the autoRefresh in initData needs it
        // registered first.
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                getList();
            }
        });
        // The cast holds only while rvList sits directly inside the SmartRefreshLayout; another
        // parent gives a ClassCastException. dp2px turns 6 dp into pixels, for example 18 px at a
        // density of 3, and setLayoutParams applies the change.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mDataBinding.rvList.getLayoutParams();
        layoutParams.rightMargin = SmartUtil.dp2px(6.0f);
        mDataBinding.rvList.setLayoutParams(layoutParams);
    }

    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform(this, entering);
        transform.setAllContainerColors(
                MaterialColors.getColor(findViewById(android.R.id.content), R.attr.colorSurface));
        transform.addTarget(android.R.id.content);
        return transform;
    }

    private void getList() {
        // A single request with fixed arguments and no follow-up paging, so each refresh repeats
        // the same request and replaces what is shown.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/MOmYzyrP6hR", StkResApi.createParamMap(1, 16), false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                // A failed, null or empty result keeps the items already shown and ends the
                // refresh after a 500 ms delay; only a non-empty list replaces the adapter's data.
                if (success && list != null && list.size() != 0) {
                    adapter.setList(list);
                    mDataBinding.refreshLayout.finishRefresh();
                } else {
                    mDataBinding.refreshLayout.finishRefresh(500);
                }
            }
        });
    }

    @Override
    public MyTitleView getMyTitle() {
        return mDataBinding.myTitle;
    }

    @Override
    public void initData() {
        mDataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // this.adapter is the field; the parameter of the same name shadows it. The url is set
        // before startActivity so the details screen can read it in initView.
        WallpaperDetailsActivity.url = this.adapter.getItem(position).getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }
}
