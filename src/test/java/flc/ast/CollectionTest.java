/*
 * Exercises CollectionActivity, whose first three tabs list what the image, avatar and emoji
 * collect managers hold and whose fourth tab offers a way back home. Each test fills the managers
 * before opening the activity and then drives it through small helpers: row and tap reach list
 * rows, click presses a view by id, and counter waits for the chosen-count text. Manage mode opens
 * with ivRight and closes with tvRightTitle. While it is open, taps choose rows instead of opening
 * details, ivSave downloads the chosen items and CancelFavorite removes them from the collection.
 */
package flc.ast;

import static flc.ast.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import flc.ast.activity.AvatarDetailsActivity;
import flc.ast.activity.CollectionActivity;
import flc.ast.activity.EmojiDetailsActivity;
import flc.ast.activity.WallpaperDetailsActivity;
import flc.ast.manager.AvatarCollectManager;
import flc.ast.manager.EmojiCollectManager;
import flc.ast.manager.ImageCollectManager;
import glxx.sjztbz.sjtks.R;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    private CollectionActivity collection;

    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * The child view laid out at that index, or null when the list has no such child.
     */
    private View row(int position) {
        return ((RecyclerView) collection.findViewById(R.id.rvList)).getChildAt(position);
    }

    /** Taps a row once the list has laid out its last change (till then a tap has no position). */
    private void tap(int position) throws InterruptedException {
        RecyclerView list = collection.findViewById(R.id.rvList);
        until(() -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        list.getChildAt(position).performClick();
    }

    private void click(int id) {
        collection.findViewById(id).performClick();
    }

    private void counter(int chosen) throws InterruptedException {
        // For example, after select all with three wallpapers collected, the text waits to read
        // the count 3.
        until(() -> ((TextView) collection.findViewById(R.id.tvManageNum)).getText().toString().equals("管理收藏(已选" + chosen + ")"));
    }

    @Test
    public void tabsListEachCollectionAndOpenItsDetails() throws Exception {
        // One item goes into each manager, so each of the first three tabs lists exactly one URL.
        ImageCollectManager.getInstance().add(url("wallpaper1.png"));
        AvatarCollectManager.getInstance().add(url("avatar1.png"));
        EmojiCollectManager.getInstance().add(url("emoji1.png"));
        collection = open(CollectionActivity.class);
        TabLayout tabs = collection.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Indexed like the tabs, so details[i] and files[i] belong to tab i.
        Class<?>[] details = {WallpaperDetailsActivity.class, AvatarDetailsActivity.class, EmojiDetailsActivity.class};
        String[] files = {"wallpaper1.png", "avatar1.png", "emoji1.png"};
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            assertEquals(Collections.singletonList(url(files[i])), urls(collection));
            assertEquals(details[i].getName(), started(row(0)).getComponent().getClassName());
        }
        // The last row clicked in the loop was the emoji row, so the static URL holds emoji1.png.
        assertEquals(url("emoji1.png"), EmojiDetailsActivity.url);
        tabs.getTabAt(3).select();
        // The fourth tab's content appears only after selection is processed, so its button is
        // waited for.
        until(() -> collection.findViewById(R.id.toHome) != null);
        assertEquals(HomeActivity.class.getName(), started(collection.findViewById(R.id.toHome)).getComponent().getClassName());
        // Besides starting HomeActivity, the toHome button finishes the collection screen.
        assertTrue(collection.isFinishing());
    }

    @Test
    public void manageModeChoosesSavesAndCancels() throws Exception {
        for (String file : new String[]{"wallpaper1.png", "wallpaper2.png", "wallpaper3.png"}) {
            ImageCollectManager.getInstance().add(url(file));
        }
        collection = open(CollectionActivity.class);
        urls(collection);
        // ivRight shows the manage bar and tvRightTitle hides it again.
        click(R.id.ivRight);
        assertEquals(View.VISIBLE, collection.findViewById(R.id.llManage).getVisibility());
        click(R.id.tvRightTitle);
        assertEquals(View.GONE, collection.findViewById(R.id.llManage).getVisibility());
        // Outside manage mode a tap opens the wallpaper details.
        tap(0);
        assertEquals(WallpaperDetailsActivity.class.getName(), next().getComponent().getClassName());
        click(R.id.ivRight);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Saving with nothing chosen shows no dialog.
        click(R.id.ivSave);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Inside manage mode a tap chooses the row and starts no activity.
        tap(0);
        counter(1);
        assertNull(next());
        // Select all gives 3; tapping row 1 then unchooses wallpaper2.png, leaving 2 chosen,
        // wallpaper1.png and wallpaper3.png.
        click(R.id.tvSelectAll);
        counter(3);
        tap(1);
        counter(2);
        click(R.id.ivSave);
        // Both chosen files end up in the pictures folder.
        until(() -> "已保存到系统相册".equals(toast()) && pictures().length == 2);
        click(R.id.CancelFavorite);
        until(() -> "取消收藏成功".equals(toast()));
        // Cancelling removes the two chosen URLs, so only wallpaper2.png remains, in the manager
        // and in the list, and the manage bar closes.
        assertEquals(Collections.singletonList(url("wallpaper2.png")), ImageCollectManager.getInstance().getCollectList());
        assertEquals(Collections.singletonList(url("wallpaper2.png")), urls(collection));
        assertEquals(View.GONE, collection.findViewById(R.id.llManage).getVisibility());
    }

    @Test
    public void aFailedDownloadEndsTheSaveWithNoSuccess() throws Exception {
        ImageCollectManager.getInstance().add(url("wallpaper1.png"));
        // The server has no such file, so its download fails and the error toast is expected to
        // mention 404.
        ImageCollectManager.getInstance().add(url("missing.png"));
        collection = open(CollectionActivity.class);
        urls(collection);
        click(R.id.ivRight);
        click(R.id.tvSelectAll);
        counter(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        click(R.id.ivSave);
        int size = served("wallpaper1.png").length;
        // Waits for the error toast and for exactly one saved file whose size matches
        // wallpaper1.png.
        until(() -> toast() != null && toast().contains("404") && pictures().length == 1 && pictures()[0].length() == size);
        // The pause and the idle let any late toast or dialog change land before the checks below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Every toast shown so far is checked, so a success toast shown before the error would
        // also fail the test.
        for (Toast shown : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            assertNotEquals("已保存到系统相册", ((TextView) shown.getView().findViewById(android.R.id.message)).getText().toString());
        }
    }

    @Test
    public void manageWithNothingCollectedOnlyTellsSo() throws Exception {
        // Nothing is collected, so manage mode must not open.
        collection = open(CollectionActivity.class);
        click(R.id.ivRight);
        assertEquals("暂无数据", toast());
        assertEquals(View.GONE, collection.findViewById(R.id.llManage).getVisibility());
    }

    @Test
    public void itemUncollectedInDetailsIsGoneOnReturn() throws Exception {
        AvatarCollectManager.getInstance().add(url("avatar1.png"));
        AvatarCollectManager.getInstance().add(url("avatar2.png"));
        collection = open(CollectionActivity.class);
        ((TabLayout) collection.findViewById(R.id.tabLayout)).getTabAt(1).select();
        urls(collection);
        // Row 1 holds avatar2.png; the returned intent is not used, and the details activity is
        // built directly without it.
        started(row(1));
        ActivityController<AvatarDetailsActivity> details = Robolectric.buildActivity(AvatarDetailsActivity.class).setup();
        details.get().findViewById(R.id.ivCollection).performClick();
        // Driving details to destroy brings the collection back into view, and its list is then
        // expected to hold only avatar1.png.
        details.pause().stop().destroy();
        until(() -> shown(collection.getWindow().getDecorView()).equals(Collections.singletonList(url("avatar1.png"))));
    }
}
