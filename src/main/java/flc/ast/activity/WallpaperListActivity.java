/*
 * Shows a three-column grid of resources for a tag chosen by the caller and opens the details
 * screen for a tapped item. The caller sets the static title and hashid before launch; hashid is
 * appended to the request path in getList. initData starts autoRefresh only when hashid is
 * non-empty, and the refresh listener from initView then runs getList, whose result replaces the
 * grid. Taps pass the item url through WallpaperDetailsActivity's static url.
 */
package flc.ast.activity;

import android.text.TextUtils;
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

public class WallpaperListActivity extends BaseAc<ActivityListBinding> {

    /**
     * Read once in initView; null keeps the title view's own text.
     */
    public static String title;
    /**
     * Tag id used as the last path segment of the request; static, so it keeps the last caller's
     * value across launches.
     */
    public static String hashid;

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
        adapter.setOnItemClickListener(this);
        if (title != null) {
            mDataBinding.myTitle.setTvTitle(title);
        }
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Also reached by a manual pull, which runs even when hashid is empty; string
        // concatenation then ends the path with "" or "null".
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
        // The result list replaces what is shown, so each refresh shows only what this one request
        // returns.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/" + hashid, StkResApi.createParamMap(1, 27), false, new ResultCallback<List<StkResBean>>() {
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
        // Without a hashid no first load happens and the grid stays empty until a manual pull.
        if (TextUtils.isEmpty(hashid)) {
            return;
        }
        mDataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Uses the field adapter rather than the shadowing parameter, and sets the url before
        // starting the details screen.
        WallpaperDetailsActivity.url = this.adapter.getItem(position).getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }
}
