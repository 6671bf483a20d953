/*
 * Shows emoji resources in a three-column grid, grouped by tags that become tabs. initData calls
 * getHashId, which fetches the child tags, stores them in stkTagResBeans, adds one custom tab per
 * tag, then makes the first tag's hashid current and loads its resources through getData.
 * Selecting a tab restyles it, takes the hashid at the same index and reloads, and a pull to
 * refresh reloads the current hashid. Clicking an item opens EmojiDetailsActivity with the item's
 * url and a title set in static fields.
 */
package flc.ast.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import flc.ast.activity.EmojiDetailsActivity;
import flc.ast.adapter.AvatarListAdapter;
import flc.ast.databinding.Fragment3Binding;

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

public class Fragment3 extends BaseNoModelFragment<Fragment3Binding> {

    private AvatarListAdapter adapter = new AvatarListAdapter();
    private List<StkTagResBean> stkTagResBeans = new ArrayList<>();
    /**
     * The current tag's hashid, set by getHashId and then by each tab selection.
     */
    private String hashid;

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.flAd);
        //3列显示
        mDataBinding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        mDataBinding.rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        mDataBinding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));

        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // Selected tabs get white text on bt_1 and unselected ones get #8993B5 on bt_2, so exactly
        // one tab looks active.
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //获取自定义标签的View
                View customView = tab.getCustomView();
                // Tabs without a custom view are ignored. Tab position indexes stkTagResBeans
                // because tabs are added in the same order the beans are appended.
                if (customView != null) {
                    //点击哪个标签，就获取哪个标签
                    TextView tabText = customView.findViewById(R.id.tabText);
                    //获取对应的颜色
                    tabText.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    tabText.setBackgroundResource(R.drawable.bt_1);

                    //通过点击选定标签的位置，获取当前的标签
                    hashid = stkTagResBeans.get(tab.getPosition()).getHashid();
                    getData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tabText = customView.findViewById(R.id.tabText); //获取自定义标签的View
                    tabText.setTextColor(Color.parseColor("#8993B5")); //获取对应的颜色
                    tabText.setBackgroundResource(R.drawable.bt_2);
                }
            }

            // Tapping the tab that is already selected does nothing, so it does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    private void getData() {
        // hashid is null until the tag list arrives, so no request is made before then and a
        // pull to refresh ends at once.
        if (TextUtils.isEmpty(hashid)) {
            mDataBinding.refreshLayout.finishRefresh();
            return;
        }
        // Asks for StkResApi.createParamMap(1, 27) of the current tag. The refresh is finished
        // before the result check, and a failed or empty result keeps the grid as it was.
        StkResApi.getTagResourceList(null, "http://resapi.example/api/tag/getTagResourceList/" + hashid, StkResApi.createParamMap(1, 27),false, new ResultCallback<List<StkResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkResBean> list) {
                mDataBinding.refreshLayout.finishRefresh();
                if (!success || list == null || list.size() == 0) {
                    return;
                }
                // Replaces the grid with the current tag's resources.
                adapter.setList(list);
            }
        });
    }

    //初始化tagId
    private void getHashId() {
        StkResApi.getChildTagList(null, "http://resapi.example/api/tag/getChildTagAndResource/" +
                "5w3vumDNKzD", StkResApi.createParamMap(1, 10), new ResultCallback<List<StkTagResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkTagResBean> list) {
                if (!success || list == null || list.size() == 0) {
                    return;
                }
                // The beans are stored before any tab is created, so a selection callback fired
                // while tabs are added can already find the bean at the tab's position.
                stkTagResBeans.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    TabLayout.Tab tab = mDataBinding.tabLayout.newTab();
                    //生成自定义标签Tag
                    View view = LayoutInflater.from(mContext).inflate(R.layout.my_tablayout, null);
                    TextView tabText = view.findViewById(R.id.tabText);
                    tabText.setText(list.get(i).getName());
                    tab.setCustomView(view);
                    //添加标签
                    mDataBinding.tabLayout.addTab(tab);
                }
                // The list is non-empty here because of the check above, so index 0 exists. The
                // first tag becomes current and its resources load.
                hashid = stkTagResBeans.get(0).getHashid();
                getData();
            }
        });
    }

    @Override
    public int getPageType() {
        return 3;
    }

    @Override
    public void initData() {
        // Tags load first; resources follow from the tag callback once a hashid exists.
        getHashId();
    }

    @Override
    public int onCreate() {
        return R.layout.fragment3;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // url and title reach EmojiDetailsActivity through static fields set before it starts.
        EmojiDetailsActivity.url = this.adapter.getItem(position).getUrl();
        EmojiDetailsActivity.title = getString(R.string.PreviewEmoji);
        startActivity(EmojiDetailsActivity.class);
    }
}
