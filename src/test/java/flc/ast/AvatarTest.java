/*
 * Exercises the avatar page of HomeActivity and the avatar screens it opens, with the app's
 * requests sent to the resource server that Host.start runs. Each test begins in setUp, which sets
 * the API host before the activity is built, so requests go to that server. Several assertions
 * read static fields such as AvatarListActivity.hashid and title right after a click, so they
 * check what that click stored. Anything finished on another thread is awaited through Host.until,
 * which keeps idling the main looper until the condition holds.
 */
package flc.ast;

import static flc.ast.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import flc.ast.activity.AvatarDetailsActivity;
import flc.ast.activity.AvatarListActivity;
import flc.ast.activity.AvatarPopularActivity;
import flc.ast.manager.AvatarCollectManager;
import glxx.sjztbz.sjtks.R;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Must run before open, because the API host property it sets has to be in place before
        // the first request.
        start();
        home = open(HomeActivity.class);
    }

    @Test
    public void popularAvatarsFillThroughTheRefresh() throws Exception {
        // urls first waits until the grid has items and laid-out rows, so this call also waits out
        // the first refresh; the second call reads the same six entries.
        assertEquals(url("avatar1.png"), urls(home).get(0));
        assertEquals(6, urls(home).size());
    }

    @Test
    public void collectFromGridToggles() throws Exception {
        // Called only for its wait, so that getChildAt(0) below finds a laid-out row.
        urls(home);
        View row = ((RecyclerView) home.findViewById(R.id.rvList)).getChildAt(0);
        // The first click collects and the second uncollects; the icon is checked through the
        // resource id its drawable was created from, icon_sc2 when collected and icon_sc1 when
        // not.
        row.findViewById(R.id.tvCollection).performClick();
        assertTrue(AvatarCollectManager.getInstance().isCollect(url("avatar1.png")));
        assertEquals(R.drawable.icon_sc2, icon(row, R.id.tvCollection));
        row.findViewById(R.id.tvCollection).performClick();
        assertFalse(AvatarCollectManager.getInstance().isCollect(url("avatar1.png")));
        assertEquals(R.drawable.icon_sc1, icon(row, R.id.tvCollection));
    }

    @Test
    public void tagShortcutsOpenMatchingTag() throws Exception {
        // Pairs of expected hashid and title, in the same order as tab1 to tab4 in ids.
        String[][] tabs = {{"avCouple", "情侣头像"}, {"avGirl", "女生头像"}, {"avBoy", "男生头像"}, {"avPet", "萌宠头像"}};
        int[] ids = {R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4};
        for (int i = 0; i < 4; i++) {
            // started clicks until an intent appears, and only then are the statics read, so they
            // hold what that tab's click set.
            assertEquals(AvatarListActivity.class.getName(), started(home.findViewById(ids[i])).getComponent().getClassName());
            assertEquals(tabs[i][0], AvatarListActivity.hashid);
            assertEquals(tabs[i][1], AvatarListActivity.title);
        }
        // After the loop the statics still hold the last tab, avPet, so the list opened here is
        // expected to start with avatar3.png.
        assertEquals(url("avatar3.png"), urls(open(AvatarListActivity.class)).get(0));
    }

    @Test
    public void failedRequestsLeaveGridEmptyAndAvatarAndGifTabsDead() throws Exception {
        // Port 1 on the loopback address, so every request fails; the next test's setUp sets the
        // real host again.
        System.setProperty("stark.api.host", "127.0.0.1:1");
        HomeActivity offline = open(HomeActivity.class);
        SmartRefreshLayout refresh = offline.findViewById(R.id.refreshLayout);
        // The pause lets the refresh start before the wait, so the wait for None cannot pass
        // before the refresh has begun.
        Thread.sleep(300);
        until(() -> refresh.getState() == RefreshState.None);
        offline.findViewById(R.id.tab1).performClick();
        // With nothing loaded, a tag shortcut starts no activity.
        assertNull(next());
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.rvList)).getAdapter().getItemCount());
        offline.findViewById(R.id.tvGif).performClick();
        Thread.sleep(300);
        until(() -> refresh.getState() == RefreshState.None);
        // Fragment index 1 is the GIF page after the tvGif click; its first shortcut also starts
        // nothing.
        offline.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tab1).performClick();
        assertNull(next());
    }

    @Test
    public void guessLikeOpensPopularAvatars() throws Exception {
        assertEquals(AvatarPopularActivity.class.getName(), started(home.findViewById(R.id.ivPopular)).getComponent().getClassName());
        assertEquals("猜你喜欢", AvatarPopularActivity.title);
        assertEquals(6, urls(open(AvatarPopularActivity.class)).size());
    }

    @Test
    public void detailsCollectRedrawsRowAndSaveDownloads() throws Exception {
        urls(home);
        RecyclerView list = home.findViewById(R.id.rvList);
        // Row 1 holds avatar2.png, which is the item the details screen then collects and saves.
        Intent intent = started(list.getChildAt(1));
        assertEquals(AvatarDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("头像详情", AvatarDetailsActivity.title);
        AvatarDetailsActivity details = open(AvatarDetailsActivity.class);
        details.findViewById(R.id.ivCollection).performClick();
        assertTrue(AvatarCollectManager.getInstance().isCollect(url("avatar2.png")));
        // Waited for because the grid row redraws its icon after the collect change made in the
        // details screen.
        until(() -> icon(list.getChildAt(1), R.id.tvCollection) == R.drawable.icon_sc2);
        // Both media permissions are granted, so the save downloads at once instead of asking for
        // permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        details.findViewById(R.id.ivSave).performClick();
        until(() -> "已保存到系统相册".equals(toast()));
        // The saved file must match the served bytes exactly.
        File saved = pictures()[0];
        assertArrayEquals(served("avatar2.png"), Files.readAllBytes(saved.toPath()));
    }
}
