/*
 * Shows a three-column grid of resources from one fixed tag list and opens the details screen for
 * a tapped item. Unlike the other list screens, initData calls getList directly, so the first load
 * shows no refresh header; later loads come from pulling, through the listener set in initView.
 * Taps pass the item url through WallpaperDetailsActivity's static url.
 */
package flc.ast.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

public class WallpaperPopularActivity extends BaseAc<ActivityListBinding> {

    /**
     * Set before launch; initView reads it once, and null keeps the title view as it is.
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
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout rl) {
                getList();
            }
        });
    }

    private void getList() {

        // The callback ends the refresh even for the first load, which started none; a successful
        // non-empty list replaces the grid data.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/uezG8jb8PB2", StkResApi.createParamMap(1, 27), false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                if (success && list != null && list.size() != 0) {
                    adapter.setList(list);
                    mDataBinding.refreshLayout.finishRefresh();
                } else {
                    // Failure or an empty list keeps the old items and closes the header after 500
                    // ms.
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
        // Direct call, so no header animation accompanies the first load.
        getList();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads the field adapter, not the parameter that shadows it.
        WallpaperDetailsActivity.url = this.adapter.getItem(position).getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }
}
