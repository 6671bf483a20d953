/*
 * Shows a three-column grid of avatar resources that getPopular loads on each refresh, and loads a
 * child-tag list into stkTagResBeans so the four tab buttons can open AvatarListActivity for a tag
 * whose name matches. Clicking an item stores its position in pos and opens AvatarDetailsActivity
 * through static fields. When a PageEvent whose page equals MessageID arrives on the main thread,
 * the item at pos is redrawn. The collect button in each item toggles its url in
 * AvatarCollectManager and updates that item's binding in place. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy.
 */
package flc.ast.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

import flc.ast.activity.AvatarDetailsActivity;
import flc.ast.activity.AvatarListActivity;
import flc.ast.activity.AvatarPopularActivity;
import flc.ast.adapter.Fragment2Adapter;
import flc.ast.databinding.Fragment2Binding;
import flc.ast.databinding.ItemFragment2Binding;
import flc.ast.event.PageEvent;
import flc.ast.manager.AvatarCollectManager;

import glxx.sjztbz.sjtks.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class Fragment2 extends BaseNoModelFragment<Fragment2Binding> {

    /**
     * Key compared with PageEvent.page in onMessageEvent; events that carry any other value are
     * ignored.
     */
    public static final String MessageID = "Fragment2";
    private AvatarCollectManager avatarCollection;
    /**
     * Only getAvatarList's callback fills this list, so it stays empty until that request
     * succeeds, and tab clicks before then open nothing.
     */
    private List<StkTagResBean> stkTagResBeans = new ArrayList<>();
    private Fragment2Adapter adapter = new Fragment2Adapter();

    //当前点选资源的位置
    private int pos;

    @Override
    public void initView() {
        // Passes the host activity and the flAd container to the statistics proxy.
        EventStatProxy.getInstance().statEvent1(mActivity,mDataBinding.flAd);

        // Installs Material's container-transform shared-element callback on the host activity,
        // for transitions that leave it.
        mActivity.setExitSharedElementCallback(new MaterialContainerTransformSharedElementCallback());
        avatarCollection = AvatarCollectManager.getInstance();
        mDataBinding.setOnClickListener(this);

        // Three columns per row.
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Only tvCollection is registered as a clickable child, so onItemChildClick runs for that
        // view and no other view in the item.
        adapter.addChildClickViewIds(R.id.tvCollection);
        adapter.setOnItemChildClickListener(this);

        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        // A pull reloads the popular list; initData's autoRefresh goes through this same listener
        // for the first load.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPopular();
            }
        });
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Binds the visible item's existing view to get its ItemFragment2Binding, so only the
        // collected flag changes and the list is not rebound.
        ItemFragment2Binding binding = DataBindingUtil.bind(mDataBinding.rvList.findViewHolderForAdapterPosition(position).itemView);
        if (binding != null) {
            String url = this.adapter.getItem(position).getUrl();
            // Toggle: a collected url is removed and any other url is added; isCollect is then
            // asked again so the item shows what the manager now holds.
            if (avatarCollection.isCollect(url)) {
                avatarCollection.del(url);
            } else {
                avatarCollection.add(url);
            }
            binding.setCollected(avatarCollection.isCollect(url));
        }
    }

    /**
     * 处理事件EventBus
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageEvent event) {
        // pos is the position last recorded by onItemClickCallback, so only that cell is redrawn.
        if (event.page.equals(MessageID)){  //过滤事件
            adapter.notifyItemChanged(pos);
        }
    }

    //请求网络数据:头像列表
    private void getAvatarList() {
        // Any successful, non-empty result is appended without clearing first, so a second call
        // would add the same tags again. A failed, null or empty result leaves the list as it was.
        StkResApi.getChildTagList(this, "http://resapi.example/api/tag/getChildTagList/" +
                "tA1ZINOSt5e", StkResApi.createParamMap(1, 10), new ResultCallback<List<StkTagResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkTagResBean> list) {
                if (!success || list == null || list.size() == 0) {
                    return;
                }
                stkTagResBeans.addAll(list);
            }
        });
    }
    
    private void getPopular() {
        // Loads the grid with StkResApi.createParamMap(1, 15).
        StkResApi.getTagResourceList(this, "http://resapi.example/api/tag/getTagResourceList/" +
                "1A38ynFOwvG", StkResApi.createParamMap(1, 15), new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                // The refresh is finished before the result is checked, so the header stops on
                // failure too.
                mDataBinding.refreshLayout.finishRefresh();
                if (!success || list == null || list.size() == 0) {
                    return;
                }
                // setList replaces the whole grid. On failure the previous items stay.
                adapter.setList(list);
            }
        });
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, which calls getPopular. The tag list is requested alongside
        // it.
        mDataBinding.refreshLayout.autoRefresh();
        getAvatarList();
    }

    //当前页面的点击事件
    @Override
    public void onClickCallback(View view) {
        // Each tab case scans stkTagResBeans in order and opens AvatarListActivity for the first
        // tag whose name contains that case's text, passing hashid and title through static fields
        // set before startActivity. If no tag matches, including before the list has loaded, the
        // method returns without opening anything.
        switch (view.getId()) {
            case R.id.ivPopular:
                // The title travels through a static field, so it must be set before the activity
                // starts.
                AvatarPopularActivity.title = getString(R.string.GuessLike);
                startActivity(AvatarPopularActivity.class);
                return;
            case R.id.tab1:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("情侣头像")) {
                        AvatarListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        AvatarListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(AvatarListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab2:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    //查找是否有包含”女生“的标签，并获取标签对应的hashID
                    if (stkTagResBeans.get(i).getName().contains("女生")) {
                        AvatarListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        AvatarListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(AvatarListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab3:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("男生")) {
                        AvatarListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        AvatarListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(AvatarListActivity.class);
                        return;
                    }
                }
                return;
            case R.id.tab4:
                for (int i = 0; i < stkTagResBeans.size(); i++) {
                    if (stkTagResBeans.get(i).getName().contains("萌宠")) {
                        AvatarListActivity.hashid = stkTagResBeans.get(i).getHashid();
                        AvatarListActivity.title = stkTagResBeans.get(i).getName();
                        startActivity(AvatarListActivity.class);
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
        // Registration here is paired with the unregister in onDestroy, which keeps onMessageEvent
        // from being delivered to a destroyed fragment.
        EventBus.getDefault().register(this);
        return R.layout.fragment2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        //记录当前点选的资源
        this.pos = position;

        //点击头像预览的ID、预览页面的标题
        AvatarDetailsActivity.url = this.adapter.getItem(position).getUrl();
        // url and title are handed over through static fields, so both are set before
        // startActivity. The position recorded above is what onMessageEvent later redraws.
        AvatarDetailsActivity.title = getString(R.string.avatarDetails);

        startActivity(AvatarDetailsActivity.class);
    }
}
