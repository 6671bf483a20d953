/*
 * Checks that HomeActivity starts on Fragment2 and that its bottom bar swaps among Fragment2,
 * Fragment3 and Fragment4, and that the collection button opens CollectionActivity. It also
 * follows the wallpaper entry points to the popular list, the latest list and a tag list built
 * from the intent the click produced. page finds the visible fragment's class, and waits go
 * through Host.until because the lists fill in the background.
 */
package flc.ast;

import static flc.ast.Host.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import flc.ast.activity.CollectionActivity;
import flc.ast.activity.LatestWallpaperListActivity;
import flc.ast.activity.WallpaperListActivity;
import flc.ast.activity.WallpaperPopularActivity;
import flc.ast.fragment.Fragment2;
import flc.ast.fragment.Fragment3;
import flc.ast.fragment.Fragment4;
import glxx.sjztbz.sjtks.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        start();
        home = open(HomeActivity.class);
    }

    /**
     * The class of the first visible fragment, or null when none is visible.
     */
    private Class<?> page() {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void startShowsAvatarPageAndBarSwitchesPages() {
        assertEquals(Fragment2.class, page());
        home.findViewById(R.id.tvEmoji).performClick();
        assertEquals(Fragment3.class, page());
        home.findViewById(R.id.tvGif).performClick();
        assertEquals(Fragment4.class, page());
        // The bar marks the tapped item as selected.
        assertTrue(home.findViewById(R.id.tvGif).isSelected());
        home.findViewById(R.id.tvAvatar).performClick();
        assertEquals(Fragment2.class, page());
        home.findViewById(R.id.ivCollection).performClick();
        // The start here is immediate, so next is read without waiting.
        assertEquals(CollectionActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void popularWallpapers() throws Exception {
        assertEquals(WallpaperPopularActivity.class.getName(), started(home.findViewById(R.id.tvPopularWallpaper)).getComponent().getClassName());
        WallpaperPopularActivity list = open(WallpaperPopularActivity.class);
        assertEquals("热门壁纸", WallpaperPopularActivity.title);
        assertEquals(6, urls(list).size());
        // The popular list starts with wallpaper1.png.
        assertEquals(url("wallpaper1.png"), urls(list).get(0));
    }

    @Test
    public void latestWallpapers() throws Exception {
        assertEquals(LatestWallpaperListActivity.class.getName(), started(home.findViewById(R.id.tvLatestWallpaper)).getComponent().getClassName());
        // The latest list starts with wallpaper6.png, the last wallpaper.
        assertEquals(url("wallpaper6.png"), urls(open(LatestWallpaperListActivity.class)).get(0));
    }

    @Test
    public void wallpaperRowOpensEachTag() throws Exception {
        LinearLayout row = home.findViewById(R.id.llWallpaper);
        // The row gets its five tag views only once the tags have loaded.
        until(() -> row.getChildCount() == 5);
        assertEquals("动漫壁纸", ((TextView) row.getChildAt(3)).getText());
        Intent intent = started(row.getChildAt(3));
        assertEquals(WallpaperListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("wpAnime", WallpaperListActivity.hashid);
        // Built with the captured intent, the wpAnime list loads two wallpapers.
        assertEquals(2, urls(Robolectric.buildActivity(WallpaperListActivity.class, intent).setup().get()).size());
    }
}
