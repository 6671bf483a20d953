/*
 * Lists the resources under one tag, identified by the static hashid, in a two-column grid with
 * pull-to-refresh, and opens a tapped item in WallpaperDetailsActivity. initData starts the first
 * refresh, whose listener calls getList. Each successful refresh replaces the whole list with the
 * fetched results.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.transition.platform.MaterialContainerTransform;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;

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

public class GIFListActivity extends BaseAc<ActivityListBinding> {
    /**
     * Both are set by the caller before this screen starts; a null title keeps the layout's own
     * title.
     */
    public static String hashid;
    public static String title;
    private Fragment4Adapter adapter = new Fragment4Adapter();

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.flAd);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        if(title!=null){
            mDataBinding.myTitle.setTvTitle(title);
        }
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Every pull, and the auto-refresh started in initData, refetches the same request.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getList();
            }
        });
        // The cast requires rvList's layout params to be SmartRefreshLayout.LayoutParams; any other
        // parent throws ClassCastException.
        SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) mDataBinding.rvList.getLayoutParams();
        // A 6 dp right margin, converted to pixels by SmartUtil.
        layoutParams.rightMargin = SmartUtil.dp2px(6);
        mDataBinding.rvList.setLayoutParams(layoutParams);
    }

    /**
     * Builds a container transform on the content view, filled with the theme's colorSurface.
     */
    private MaterialContainerTransform buildContainerTransform(boolean entering) {
        MaterialContainerTransform transform = new MaterialContainerTransform(this, entering);
        transform.setAllContainerColors(MaterialColors.getColor(findViewById(android.R.id.content), R.attr.colorSurface));
        transform.addTarget(android.R.id.content);
        return transform;
    }

    @Override
    public MyTitleView getMyTitle() {
        return mDataBinding.myTitle;
    }

    @Override
    public void initData() {
        // With an empty hashid no refresh runs and the grid stays empty.
        if (TextUtils.isEmpty(hashid)) {
            return;
        }
        mDataBinding.refreshLayout.autoRefresh();
    }

    private void getList() {
        // The request path ends with hashid. The result replaces the list only when the call
        // succeeds and returns at least one item.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/" + hashid, StkResApi.createParamMap(1, 16), false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> beanList) {
                if (success && beanList != null && beanList.size() != 0) {
                    adapter.setList(beanList);
                    mDataBinding.refreshLayout.finishRefresh();
                } else {
                    // On failure or an empty result the old list stays, and the refresh header
                    // closes after a 500 ms delay.
                    mDataBinding.refreshLayout.finishRefresh(500);
                }
            }
        });
    }


    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Reads from the field adapter rather than the parameter, and hands the URL over through
        // WallpaperDetailsActivity's static field.
        StkResBean item = this.adapter.getItem(position);
        WallpaperDetailsActivity.url = item.getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

}
