/*
 * Lists the avatars of one tag in a three-column grid. The tag and title come from static fields
 * through hashid() and title(), which AvatarPopularActivity overrides to use a fixed tag. initData
 * starts the refresh layout's auto refresh, and its listener fetches the list and replaces the
 * adapter's data. Pulling to refresh repeats the same request. Tapping an item passes its url and
 * a fixed title to AvatarDetailsActivity through static fields.
 */
package flc.ast.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import flc.ast.BaseAc;
import flc.ast.adapter.AvatarListAdapter;
import flc.ast.databinding.ActivityListBinding;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import java.util.List;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;

/**
 * Three-column grid of the avatars of the tag named by the static hashid, the avatar twin of
 * WallpaperListActivity. A tap opens AvatarDetailsActivity.
 */
public class AvatarListActivity extends BaseAc<ActivityListBinding> {

    public static String hashid;
    public static String title;

    /**
     * One adapter per activity; each successful load replaces its contents through setList.
     */
    private AvatarListAdapter adapter = new AvatarListAdapter();

    @Override
    public int onCreate() {
        return R.layout.activity_list;
    }

    /** The tag whose avatars are listed. */
    protected String hashid() {
        return hashid;
    }

    /**
     * Reads go through this method rather than the field, so a subclass can supply its own title.
     */
    protected String title() {
        return title;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.flAd);
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The title is left unset when it is null.
        if (title() != null) {
            mDataBinding.myTitle.setTvTitle(title());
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
        // The URL is built from hashid() rather than the field, so an overriding subclass loads
        // its own tag.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/" + hashid(), StkResApi.createParamMap(1, 27), false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                // Only a successful, non-empty result replaces the grid. A failed or empty result
                // keeps the previous items and ends the refresh after a 500 ms delay.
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
        // Without a tag no request is made and the grid stays empty.
        if (TextUtils.isEmpty(hashid())) {
            return;
        }
        // autoRefresh shows the header and fires onRefresh, which calls getList.
        mDataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The adapter parameter hides the field, so this.adapter is used to read the tapped item.
        AvatarDetailsActivity.url = this.adapter.getItem(position).getUrl();
        AvatarDetailsActivity.title = getString(R.string.avatarDetails);
        startActivity(AvatarDetailsActivity.class);
    }
}
