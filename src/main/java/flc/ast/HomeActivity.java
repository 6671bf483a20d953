/*
 * Runs the home screen. The three fragments in pages take turns in one container through showPage,
 * the page field remembers which one is showing, and the bottom-bar tabs mirror that choice.
 * initData fetches the wallpaper categories once, and each category becomes a tappable entry.
 * Tapping an entry sets WallpaperListActivity's static hashid and title, then starts it. Other
 * clicks set the target screen's static title and then open the collection or the popular or
 * latest wallpaper list.
 */
package flc.ast;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.activity.CollectionActivity;
import flc.ast.activity.LatestWallpaperListActivity;
import flc.ast.activity.WallpaperListActivity;
import flc.ast.activity.WallpaperPopularActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.Fragment2;
import flc.ast.fragment.Fragment3;
import flc.ast.fragment.Fragment4;
import flc.ast.view.MyTitleView;

import glxx.sjztbz.sjtks.R;

import java.util.List;

import stark.common.api.ResultCallback;
import stark.common.api.StkResApi;
import stark.common.bean.StkTagResBean;

/**
 * The launcher: the avatar, emoji and GIF pages behind a bottom bar, a row of wallpaper lists and
 * the way to the collection.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /** The server's tag whose child tags are the wallpaper categories. */
    private static final String WALLPAPER_TAG = "Wq7LpTg2Zk9";
    /**
     * The indexes must match pageTabs in the binding and the indexes passed in onClickCallback: 0
     * is avatar, 1 is emoji, 2 is GIF.
     */
    private final Fragment[] pages = {new Fragment2(), new Fragment3(), new Fragment4()};
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int page = -1;

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // The binding wires all six clickable views to this activity, which routes them to
        // onClickCallback.
        mDataBinding.setOnClickListener(this);
        showPage(0);
    }

    @Override
    public void initData() {
        StkResApi.getChildTagList(null, "http://resapi.example/api/tag/getChildTagList/" + WALLPAPER_TAG,
                StkResApi.createParamMap(1, 10), new ResultCallback<List<StkTagResBean>>() {
            @Override
            public void onResult(boolean success, String msg, @Nullable List<StkTagResBean> list) {
                // On failure or a null list nothing is added, and the category row stays empty.
                if (!success || list == null) {
                    return;
                }
                for (StkTagResBean tag : list) {
                    // Inflated against llWallpaper with attach set to false so the row's layout
                    // params apply; the entry is then added explicitly below.
                    TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_wallpaper_tag, mDataBinding.llWallpaper, false);
                    entry.setText(tag.getName());
                    entry.setOnClickListener(v -> {
                        // The static fields carry the choice to the next screen, so they must be
                        // set before startActivity. The lambda captures this tag, so each entry
                        // opens its own category.
                        WallpaperListActivity.hashid = tag.getHashid();
                        WallpaperListActivity.title = tag.getName();
                        startActivity(WallpaperListActivity.class);
                    });
                    mDataBinding.llWallpaper.addView(entry);
                }
            }
        });
    }

    @Override
    public MyTitleView getMyTitle() {
        return null;
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCollection:
                startActivity(CollectionActivity.class);
                break;
            case R.id.tvPopularWallpaper:
                WallpaperPopularActivity.title = getString(R.string.popularWallpaper);
                startActivity(WallpaperPopularActivity.class);
                break;
            case R.id.tvLatestWallpaper:
                LatestWallpaperListActivity.title = getString(R.string.latestWallpaper);
                startActivity(LatestWallpaperListActivity.class);
                break;
            case R.id.tvAvatar:
                showPage(0);
                break;
            case R.id.tvEmoji:
                showPage(1);
                break;
            case R.id.tvGif:
                showPage(2);
                break;
        }
    }

    /**
     * Hides the current page and shows the chosen one, adding it to flContainer the first time.
     * Each fragment is therefore added once and afterwards only hidden or shown. commitNow applies
     * the change at once, so isAdded is correct on the next call. Trace: showPage(0) with page at
     * -1 adds pages[0]; showPage(1) hides 0 and adds 1; showPage(0) hides 1 and shows 0.
     */
    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (page >= 0) {
            transaction.hide(pages[page]);
        }
        if (pages[index].isAdded()) {
            transaction.show(pages[index]);
        } else {
            transaction.add(R.id.flContainer, pages[index]);
        }
        transaction.commitNow();
        // Marks only the chosen tab as selected.
        for (int i = 0; i < pages.length; i++) {
            mDataBinding.pageTabs[i].setSelected(i == index);
        }
        page = index;
    }
}
