/*
 * Shows resources from a single fixed tag in a two-column grid, loaded by getData on every
 * refresh. It also fetches a child-tag list into stkTagResBeans so the four tab buttons can open
 * GIFListActivity for a tag whose name matches. The ivPopular button opens GIFPopularActivity with
 * a title, and clicking an item opens WallpaperDetailsActivity with that item's url. initData
 * starts both requests, and the grid and the tag list load independently.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.GIFListActivity;
import flc.ast.activity.GIFPopularActivity;
import flc.ast.activity.WallpaperDetailsActivity;
import flc.ast.adapter.Fragment4Adapter;
import flc.ast.databinding.Fragment4Binding;

import glxx.sjztbz.sjtks.R;

import java.util.ArrayList;
import java.util.List;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class Fragment4 extends BaseNoModelFragment<Fragment4Binding> {

    private Fragment4Adapter adapter = new Fragment4Adapter();
    /**
     * Only getHashId's callback fills this list, so tab clicks before it succeeds find no tag and
     * open nothing.
     */
    private List<StkTagResBean> stkTagResBeans = new ArrayList<>();

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity,mDataBinding.flAd);
        mDataBinding.setOnClickListener(this);
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // Two columns per row.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // A pull reloads the grid; initData's autoRefresh goes through this same listener for the
        // first load.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        // The tag id is fixed, so unlike Fragment3 every refresh requests the same list, with
        // StkResApi.createParamMap(1, 16).
        StkResApi.getTagResourceList(null,
                "http://resapi.example/api/tag/getTagResourceList/" + "MOmYzyrP6hR",
                StkResApi.createParamMap(1, 16),
                false,
                new ResultCallback<List<StkResBean>>() {
                    @Override
                    public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                        // The refresh is finished before the result is checked, so the header
                        // stops on failure too. A failed, null or empty result keeps the previous
                        // items.
                        mDataBinding.refreshLayout.finishRefresh();
                        if (!success || list == null || list.size() == 0)
                            return;
                        // setList replaces the whole grid.
                        adapter.setList(list);
                    }
                });
    }

    private void getHashId() {
        StkResApi.getChildTagList(null, "http://resapi.example/api/tag/getChildTagList/" +
                "04o5rYKRS7Y",  StkResApi.createParamMap(1, 10), new ResultCallback<List<StkTagResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkTagResBean> list) {
                if (!success || list == null || list.size() == 0) {
                    return;
                }
                // Any successful result is appended without clearing first, so calling this method
                // again would duplicate the tags.
                stkTagResBeans.addAll(list);
            }
        });
    }

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh and so getData. The tag request runs alongside it.
        mDataBinding.refreshLayout.autoRefresh();
        getHashId();
    }

    //点击事件
    @Override
    public void onClickCallback(View view) {
        // Each tab case scans stkTagResBeans in order and opens GIFListActivity for the first tag
        // whose name contains that case's text, passing hashid and title through static fields. If
        // no tag matches, nothing opens.
        switch (view.getId()) {
            case R.id.ivPopular:
                // The title is set in a static field before the activity starts.
                GIFPopularActivity.title = getString(R.string.LatestSelection);
                startActivity(GIFPopularActivity.class);
                return;
            case R.id.tab1:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("时尚炫酷")) {
                        GIFListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        GIFListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(GIFListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab2:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    //查找是否有包含”可爱治愈“的标签，并获取标签对应的hashID
                    if (stkTagResBeans.get(i).getName().contains("可爱治愈")) {
                        GIFListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        GIFListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(GIFListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab3:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("创意简约")) {
                        GIFListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        GIFListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(GIFListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab4:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("风景自然")) {
                        GIFListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        GIFListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(GIFListActivity.class);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.fragment4;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the url is passed; this handler sets no title.
        WallpaperDetailsActivity.url = this.adapter.getItem(position).getUrl();
        startActivity(WallpaperDetailsActivity.class);
    }
}
