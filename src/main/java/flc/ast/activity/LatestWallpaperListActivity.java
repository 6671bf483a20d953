/*
 * Shows a three-column grid of resources from one fixed tag list, fetched through pull-to-refresh,
 * and opens the details screen for a tapped item. initData triggers autoRefresh, whose listener
 * from initView calls getList; the result replaces the adapter's data and closes the refresh. A
 * tap passes the item's url to WallpaperDetailsActivity by its static url field before starting
 * it.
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

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import flc.ast.BaseAc;
import flc.ast.adapter.WallpaperListAdapter;
import flc.ast.databinding.ActivityListBinding;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import java.util.List;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LatestWallpaperListActivity extends BaseAc<ActivityListBinding> {

    /**
     * Read once in initView; set it before launch. Null keeps the title view's own text.
     */
    public static String title;

    private WallpaperListAdapter adapter = new WallpaperListAdapter();

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvList.setAdapter(adapter);
        // Taps are delivered to onItemClickCallback below.
        adapter.setOnItemClickListener(this);
        if (title != null) {
            mDataBinding.myTitle.setTvTitle(title);
        }
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // The only caller of getList here, so initData's autoRefresh depends on this registration.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                getList();
            }
        });
    }

    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform(this, entering);
        transform.setAllContainerColors(
                MaterialColors.getColor(findViewById(android.R.id.content), R.attr.colorSurface));
        transform.addTarget(android.R.id.content);
        return transform;
    }

    private void getList() {
        // One request with fixed arguments and no paging follow-up; each refresh repeats the same
        // request and replaces what is shown.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/BpfTTEWtvJC", StkResApi.createParamMap(1, 25), false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                // On failure, null or an empty list the old items stay and the header closes after
                // 500 ms.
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
        // Reads the field adapter, not the shadowing parameter, and hands the url over through the
        // static field.
        WallpaperDetailsActivity.url = this.adapter.getItem(position).getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }
}
