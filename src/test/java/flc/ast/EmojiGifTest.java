/*
 * Covers the emoji page and the GIF page of HomeActivity and the emoji details, GIF list and GIF
 * popular screens they open. The page helper switches pages through the bottom bar and returns the
 * view of the fragment now shown, so lookups stay inside that page. GIF rows open
 * WallpaperDetailsActivity with its static url set. The list screens read their tag and title from
 * static fields, so a test that opens one relies on the statics left by the last click. The last
 * test checks that a failed reload leaves the earlier rows in place.
 */
package flc.ast;

import static flc.ast.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import flc.ast.activity.EmojiDetailsActivity;
import flc.ast.activity.GIFListActivity;
import flc.ast.activity.GIFPopularActivity;
import flc.ast.activity.WallpaperDetailsActivity;
import flc.ast.manager.EmojiCollectManager;
import glxx.sjztbz.sjtks.R;

@RunWith(RobolectricTestRunner.class)
public class EmojiGifTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        start();
        home = open(HomeActivity.class);
    }

    /**
     * Returns the view of the first visible fragment after the click, or null when none is
     * visible.
     */
    private View page(int bar) {
        home.findViewById(bar).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getView();
        }
        return null;
    }

    @Test
    public void emojiTabsAreChildTagsAndLoadTheirEmoji() throws Exception {
        View page = page(R.id.tvEmoji);
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        // The first tab loads emoji1 to emoji3.
        assertEquals(Arrays.asList(url("emoji1.png"), url("emoji2.png"), url("emoji3.png")), urls(page));
        assertEquals(3, tabs.getTabCount());
        // Tab titles sit in custom views, so the text is read from their tabText child.
        assertEquals("日常表情", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tabText)).getText());
        tabs.getTabAt(2).select();
        // Selecting a tab reloads the list in the background, so the check waits for the third
        // tab's items: emoji1, emoji3 and emoji4.
        until(() -> shown(page).equals(Arrays.asList(url("emoji1.png"), url("emoji3.png"), url("emoji4.png"))));
    }

    @Test
    public void emojiDetailsCollectAndSave() throws Exception {
        View page = page(R.id.tvEmoji);
        urls(page);
        // Row 1 is emoji2.png, the item that the details screen collects and saves below.
        assertEquals(EmojiDetailsActivity.class.getName(), started(((RecyclerView) page.findViewById(R.id.rvList)).getChildAt(1)).getComponent().getClassName());
        assertEquals("表情预览", EmojiDetailsActivity.title);
        EmojiDetailsActivity details = open(EmojiDetailsActivity.class);
        details.findViewById(R.id.ivCollection).performClick();
        assertTrue(EmojiCollectManager.getInstance().isCollect(url("emoji2.png")));
        // The icon is read from the details window, since the button belongs to that activity.
        assertEquals(R.drawable.icon_sc2, icon(details.getWindow().getDecorView(), R.id.ivCollection));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        details.findViewById(R.id.ivSave).performClick();
        until(() -> "已保存到系统相册".equals(toast()));
        // Exactly one file was saved.
        assertEquals(1, pictures().length);
    }

    @Test
    public void gifPageFillsTwoColumnsAndOpensDetails() throws Exception {
        View page = page(R.id.tvGif);
        RecyclerView list = page.findViewById(R.id.rvList);
        assertEquals(Arrays.asList(url("gif1.gif"), url("gif2.gif"), url("gif3.gif"), url("gif4.gif")), urls(page));
        // The GIF grid lays out two columns.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // GIF rows open the wallpaper details and store their URL in its static field.
        assertEquals(WallpaperDetailsActivity.class.getName(), started(list.getChildAt(0)).getComponent().getClassName());
        assertEquals(url("gif1.gif"), WallpaperDetailsActivity.url);
    }

    @Test
    public void gifShortcutsAndLatest() throws Exception {
        View page = page(R.id.tvGif);
        // Expected tags, in the same order as the shortcut ids.
        String[] tags = {"gfCool", "gfCute", "gfSimple", "gfScene"};
        int[] ids = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 0; i < 4; i++) {
            assertEquals(GIFListActivity.class.getName(), started(page.findViewById(ids[i])).getComponent().getClassName());
            assertEquals(tags[i], GIFListActivity.hashid);
        }
        // Read after the loop, so the title belongs to the fourth shortcut, gfScene.
        assertEquals("风景自然", GIFListActivity.title);
        // With gfScene still stored, the list opened here holds gif4 then gif1.
        assertEquals(Arrays.asList(url("gif4.gif"), url("gif1.gif")), urls(open(GIFListActivity.class)));
        assertEquals(GIFPopularActivity.class.getName(), started(page.findViewById(R.id.ivPopular)).getComponent().getClassName());
        assertEquals("最新精选", GIFPopularActivity.title);
        assertEquals(4, urls(open(GIFPopularActivity.class)).size());
    }

    @Test
    public void failedReloadKeepsTheList() throws Exception {
        // Set before open, so the first load uses gfCool, which gives two GIFs.
        GIFListActivity.hashid = "gfCool";
        GIFListActivity list = open(GIFListActivity.class);
        assertEquals(2, urls(list).size());
        // A tag that returns no data, so the next refresh fails.
        GIFListActivity.hashid = "missing";
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // First wait for the refresh to start, then for it to end; waiting only for None could
        // pass before it began.
        until(() -> refresh.getState() != RefreshState.None);
        until(() -> refresh.getState() == RefreshState.None);
        // The two rows from the first load are still there.
        assertEquals(Arrays.asList(url("gif1.gif"), url("gif2.gif")), urls(list));
    }
}
