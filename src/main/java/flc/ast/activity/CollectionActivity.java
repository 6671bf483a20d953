/*
 * Shows the user's saved items under tabs, with tab positions 0 to 3 each backed by its own
 * collect manager, and lets the user open, unsave or download them. Selecting a tab reads that
 * manager's list, wraps each entry in an unselected CollectionBean and installs a new
 * CollectionAdapter, so the adapter field is replaced on every tab change and after every delete.
 * Management mode, switched from the title bar, lets items be ticked for delete or download.
 * Outside that mode a tap opens a detail screen through static fields. A PageEvent from a detail
 * screen removes the row at the last tapped position.
 */
package flc.ast.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.stark.downloader.Downloader;
import com.stark.downloader.FailCause;

import flc.ast.BaseAc;
import flc.ast.HomeActivity;
import flc.ast.adapter.CollectionAdapter;
import flc.ast.bean.CollectionBean;
import flc.ast.databinding.ActivityCollectionBinding;
import flc.ast.event.PageEvent;
import flc.ast.manager.AvatarCollectManager;
import flc.ast.manager.EmojiCollectManager;
import flc.ast.manager.GifCollectManager;
import flc.ast.manager.ImageCollectManager;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stark.common.basic.collect.BaseCollectManager;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * tabPos and adapterPos are the state the listeners share: the selected tab picks the manager in
 * map and the detail screen to open, and the last tapped row is the one onMessageEvent removes.
 */
public class CollectionActivity extends BaseAc<ActivityCollectionBinding> {
    /**
     * Page key that EmojiDetailsActivity posts on leaving when its URL is no longer saved;
     * onMessageEvent acts only on this key.
     */
    public static final String MessageID = "CollectionActivity";
    private CollectionAdapter collectionAdapter;
    private TabLayout tabLayout;
    private MotionLayout motionLayout;
    private int tabPos;
    /**
     * Keyed by tab position and filled in initData; only positions 0 to 3 have a manager.
     */
    private Map<Integer, BaseCollectManager> map = new HashMap<>();
    private RecyclerView rvList;
    /**
     * Set on every item tap before the mode check, so it holds the row last opened or toggled.
     */
    private int adapterPos;

    @Override
    public void onClickCallback(View v) {
        switch (v.getId())
        {
            // Unsaves every ticked URL in the current tab; see del.
            case R.id.CancelFavorite:
              del();
                break;
            // Button inside the empty view that each new adapter installs when its list is empty.
            case R.id.toHome:
                startActivity(HomeActivity.class);
                finish();
                break;
            // Leaves management mode: the title returns, the bar collapses and a full rebind drops
            // the check boxes. The selected flags on the beans are not cleared here.
            case R.id.tvRightTitle:
                mDataBinding.tvTitle.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                motionLayout.transitionToStart();
                collectionAdapter.manageMode = false;
                collectionAdapter.notifyDataSetChanged();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivRight:
                // Management mode is refused with a toast when the current tab holds nothing.
                if(collectionAdapter.getData().size() == 0){
                    ToastUtils.showShort(getString(R.string.thereIsCurrentlyNoDataAvailable));
                    return;
                }
                mDataBinding.tvTitle.setVisibility(View.GONE);
                mDataBinding.llManage.setVisibility(View.VISIBLE);
                motionLayout.transitionToEnd();
                collectionAdapter.manageMode = true;
                collectionAdapter.notifyDataSetChanged();
                break;
            case R.id.ivSave:
                checkPermissions();
                break;
            // selectAll is handed to the adapter and applied through a full rebind; the count is
            // read 100 ms later, after the rebind requested here has had a chance to run.
            case R.id.tvSelectAll:
                collectionAdapter.selectAll = true;
                collectionAdapter.notifyDataSetChanged();
                mDataBinding.tvManageNum.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDataBinding.tvManageNum.setText(getString(R.string.ManageFavorites,collectionAdapter.getSelectedUrls().size()));
                    }
                }, 100);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        adapterPos = position;
        // In management mode a tap flips that bean's selected flag and clears selectAll, ending
        // the select-all state; only this row is rebound.
        if(collectionAdapter.manageMode){
            CollectionBean item  = collectionAdapter.getItem(position);
            item.selected = !item.selected;
            collectionAdapter.selectAll = false;
            collectionAdapter.notifyItemChanged(position);
            mDataBinding.tvManageNum.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDataBinding.tvManageNum.setText(getString(R.string.ManageFavorites,collectionAdapter.getSelectedUrls().size()));
                }
            }, 100);
        }else{
            // Outside management mode the adapter's row layout decides the target: item_collection
            // opens an avatar or emoji details screen, the wallpaper layout opens
            // WallpaperDetailsActivity.
            switch (collectionAdapter.layoutId) {
                case R.layout.item_collection:
                {
                    int pos = tabPos;
                    CollectionBean item  = collectionAdapter.getItem(position);
                    // item_collection serves tabs 1 and 2; tab 1 goes to AvatarDetailsActivity and
                    // the other to EmojiDetailsActivity. URL and title travel in static fields, so
                    // they are set before startActivity.
                    if(pos == 1){
                        AvatarDetailsActivity.url = item.url;
                        AvatarDetailsActivity.title = getString(R.string.avatarDetails);
                        startActivity(AvatarDetailsActivity.class);
                    }else{
                        EmojiDetailsActivity.url = item.url;
                        EmojiDetailsActivity.title = getString(R.string.PreviewEmoji);
                        startActivity(EmojiDetailsActivity.class);
                    }
                }
                    break;
                case R.layout.item_collection_wallpape:
                    CollectionBean item  = collectionAdapter.getItem(position);
                    WallpaperDetailsActivity.url = item.url;
                    startActivity(WallpaperDetailsActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Delivered on the main thread. Removes the row at adapterPos without rereading the manager.
     * Example: tap row 4, unsave it in EmojiDetailsActivity, go back, and row 4 disappears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageEvent event) {
        switch (event.page) {
            case MessageID:
                //取消收藏
               collectionAdapter.remove(adapterPos);
        }
    }

    @Override
    public MyTitleView getMyTitle() {
        // This screen supplies no MyTitleView; its back and manage buttons sit in the binding's
        // content layout and are wired in initView.
        return null;
    }

    @Override
    public void initData() {
        // Uses tabLayout, which initView assigns, so initView must run first. Adding the first tab
        // to the empty TabLayout selects it, which fires onTabSelected and loads the list for
        // position 0.
        String[] tabNames = getResources().getStringArray(R.array.tab);
        map.put(0, ImageCollectManager.getInstance());
        map.put(1, AvatarCollectManager.getInstance());
        map.put(2, EmojiCollectManager.getInstance());
        map.put(3, GifCollectManager.getInstance());
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab newTab = tabLayout.newTab();
            // Each tab gets the my_tablayout view so its text and background can be restyled on
            // select and unselect.
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.my_tablayout, null);
            ((TextView) inflate.findViewById(R.id.tabText)).setText(tabNames[i]);
            newTab.setCustomView(inflate);
            tabLayout.addTab(newTab);
        }
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this,mDataBinding.flAd);
        mDataBinding.setOnClickListener(this);
        mDataBinding.content.ivRight.setOnClickListener(this);
        mDataBinding.content.ivBack.setOnClickListener(this);
        // Cached here because initData, the tab listener and del all read these fields.
        tabLayout = mDataBinding.content.tabLayout;
        motionLayout = mDataBinding.content.motion;
        rvList = mDataBinding.content.rvList;
        // ManageFavorites is a format string given the count of ticked items; it is reset to 0
        // here, on each tab change and after each delete.
        mDataBinding.tvManageNum.setText(getString(R.string.ManageFavorites,0));
        String[] tabNames = getResources().getStringArray(R.array.tab);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPos = tab.getPosition();
                mDataBinding.tvManageNum.setText(getString(R.string.ManageFavorites,0));
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tabText);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    textView.setBackgroundResource(R.drawable.bt_1);
                    String charSequence = textView.getText().toString();
                    // The saved URLs are read afresh, so switching tabs also drops any ticks.
                    List<String> userCollectList = map.get(tab.getPosition()).getCollectList();
                    List<CollectionBean> collectionBeanList = new ArrayList<>();
                    for (int i = 0; i < userCollectList.size(); i++) {
                        collectionBeanList.add(new CollectionBean(false, userCollectList.get(i)));
                    }
                    // The layout is chosen by matching the tab text against tab names 1 and 2,
                    // whereas del chooses by position 1 or 2; the two agree while the tab text
                    // equals the name at that position.
                    if (charSequence.contains(tabNames[1]) || charSequence.contains(tabNames[2])) {
                        collectionAdapter = new CollectionAdapter(R.layout.item_collection,collectionBeanList);
                    } else {
                        collectionAdapter = new CollectionAdapter(R.layout.item_collection_wallpape,collectionBeanList);
                    }
                    // A new three-column GridLayoutManager goes with each new adapter.
                    rvList.setLayoutManager(new GridLayoutManager(mContext,3));
                    rvList.setAdapter(collectionAdapter);
                    collectionAdapter.setOnItemClickListener(CollectionActivity.this);
                    // The toHome button is wired again each time because the empty layout belongs
                    // to the newly created adapter.
                    collectionAdapter.setEmptyView(R.layout.collection_empty);
                    View emptyLayout = collectionAdapter.getEmptyLayout();
                    View textView1 = emptyLayout.findViewById(R.id.toHome);
                    textView1.setOnClickListener(CollectionActivity.this);
                }
                // Any tab change also returns the title bar to its non-management state.
                mDataBinding.tvTitle.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                motionLayout.transitionToStart();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tv = customView.findViewById(R.id.tabText);
                    // Unselected tabs get a fixed text colour and the bt_2 background, the reverse
                    // of onTabSelected.
                    tv.setTextColor(Color.parseColor("#8993B5"));
                    tv.setBackgroundResource(R.drawable.bt_2);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void checkPermissions() {
        // download runs only from onGranted; if the permission is refused nothing is saved and no
        // dialog is shown.
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO").reqPermissionDesc(getString(R.string.get_download_permission)).callback(new StkPermissionHelper.ACallback() {
            @Override
            public void onGranted() {
                download();
            }
        }).request();
    }

    /**
     * Deletes in the manager first, then after 100 ms rebuilds the adapter from the manager's list
     * instead of removing rows one by one. Example: ticking 2 of 5 leaves 3 unticked beans in a
     * new adapter and the count reset to 0.
     */
    private void del() {
        List<String> list = collectionAdapter.getSelectedUrls();
        for (int i = 0; i < list.size(); i++) {
            map.get(tabPos).del(list.get(i));
        }
        // new Handler() binds to the calling thread's looper, here the main thread that handled
        // the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<String> userCollectList = map.get(tabPos).getCollectList();
                List<CollectionBean> collectionBeanList = new ArrayList<>();
                for (int i = 0; i < userCollectList.size(); i++) {
                    collectionBeanList.add(new CollectionBean(false, userCollectList.get(i)));
                }
                // Position-based counterpart of the tab-text match in onTabSelected.
                if (tabPos == 1 || tabPos == 2) {
                    collectionAdapter = new CollectionAdapter(R.layout.item_collection,collectionBeanList);
                } else {
                    collectionAdapter = new CollectionAdapter(R.layout.item_collection_wallpape,collectionBeanList);
                }
                rvList.setLayoutManager(new GridLayoutManager(mContext,3));
                rvList.setAdapter(collectionAdapter);
                collectionAdapter.setOnItemClickListener(CollectionActivity.this);
                collectionAdapter.setEmptyView(R.layout.collection_empty);
                View emptyLayout = collectionAdapter.getEmptyLayout();
                View textView1 = emptyLayout.findViewById(R.id.toHome);
                textView1.setOnClickListener(CollectionActivity.this);
                mDataBinding.tvTitle.setVisibility(View.VISIBLE);
                mDataBinding.llManage.setVisibility(View.GONE);
                motionLayout.transitionToStart();
                mDataBinding.tvManageNum.setText(getString(R.string.ManageFavorites,0));
                ToastUtils.showShort(getString(R.string.CancelSuccessful));
            }
        }, 100);

    }

    /**
     * Downloads of the last save still running. A failure sets it to 0, so that the completions
     * after it count below 0 and show no success.
     */
    private int saving;

    private void download() {
        List<String> list = collectionAdapter.getSelectedUrls();
        // With nothing chosen no task starts, and none would dismiss the dialog.
        if (list.isEmpty()) {
            return;
        }
        saving = list.size();
        showDialog(getString(R.string.saving));
        // One download task per key, each reporting to mCallback, which dismisses the dialog once
        // all have completed or on a failure. The index keeps names apart within one millisecond.
        for (int i = 0; i < list.size(); i++) {
            // A key containing .gif is saved with a .gif extension, any other with .jpg.
            Downloader.newTask(this)
                    .url(list.get(i))
                    .saveToPublic(true)
                    .fileName(System.currentTimeMillis() + "_" + i + (list.get(i).contains(".gif") ? ".gif" : ".jpg"))
                    .start(mCallback);
        }
    }

    /**
     * Shared by every task of one download call, so it cannot tell which key finished; only the
     * count in saving separates them.
     */
    private Downloader.ICallback mCallback = new Downloader.ICallback() {
        @Override
        public void onComplete(@NonNull Uri fileUri) {
            // Example: three keys set saving to 3; completions bring it to 2, 1 and then 0, and
            // only the third dismisses the dialog and shows the gallery toast.
            if (--saving != 0) {
                return;
            }
            dismissDialog();
            ToastUtils.showShort(getText(R.string.save_sys_gallery_tip));
        }

        @Override
        public void onStart(int taskId) {

        }

        @Override
        public void onFail(FailCause failCause) {
            // Dismisses at the first failure, even while other tasks are still running.
            saving = 0;
            dismissDialog();
            ToastUtils.showShort(failCause.toString());
        }

        @Override
        public void onProgress(long cur, long total, int progress) {

        }
    };

    @Override
    public int onCreate() {
        // Paired with the unregister call in onDestroy; onMessageEvent can only arrive between the
        // two.
        EventBus.getDefault().register(this);
        return R.layout.activity_collection;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
