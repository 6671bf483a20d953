/*
 * Exercises WallpaperDetailsActivity for still images and GIFs, selected through its static url,
 * which details sets before opening the activity. Collecting goes to ImageCollectManager for a
 * still image and to GifCollectManager for a GIF. Saving first needs the media permissions.
 * Setting a still image calls WallpaperManager directly, while a GIF is downloaded and then
 * offered to the live wallpaper chooser, and the success toast appears only once the chooser
 * returns RESULT_OK.
 */
package flc.ast;

import static flc.ast.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.stark.callshow.service.VideoWallpaperService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import flc.ast.activity.WallpaperDetailsActivity;
import flc.ast.manager.GifCollectManager;
import flc.ast.manager.ImageCollectManager;
import glxx.sjztbz.sjtks.R;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        start();
    }

    private WallpaperDetailsActivity details(String file) {
        // The static must be set before open, because the activity is built without an intent.
        WallpaperDetailsActivity.url = url(file);
        return open(WallpaperDetailsActivity.class);
    }

    @Test
    public void collectTogglesImageOrGifCollection() {
        WallpaperDetailsActivity still = details("wallpaper1.png");
        still.findViewById(R.id.ivCollect).performClick();
        assertTrue(ImageCollectManager.getInstance().isCollect(url("wallpaper1.png")));
        assertEquals(R.drawable.icon_sc2, icon(still.getWindow().getDecorView(), R.id.ivCollect));
        still.findViewById(R.id.ivCollect).performClick();
        assertFalse(ImageCollectManager.getInstance().isCollect(url("wallpaper1.png")));
        assertEquals(R.drawable.icon_sc1, icon(still.getWindow().getDecorView(), R.id.ivCollect));
        // A GIF is collected in GifCollectManager, and the image collection stays empty.
        details("gif1.gif").findViewById(R.id.ivCollect).performClick();
        assertEquals(Collections.singletonList(url("gif1.gif")), GifCollectManager.getInstance().getCollectList());
        assertTrue(ImageCollectManager.getInstance().getCollectList().isEmpty());
    }

    @Test
    public void saveAsksPermissionAndDownloadsOnlyWhenGranted() throws Exception {
        WallpaperDetailsActivity details = details("wallpaper2.png");
        details.findViewById(R.id.ivSave).performClick();
        // Without permission, save starts utilcode's permission screen, and after the pause
        // nothing has been saved.
        assertEquals(UtilsTransActivity.class.getName(), next().getComponent().getClassName());
        Thread.sleep(300);
        assertEquals(0, pictures().length);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        details.findViewById(R.id.ivSave).performClick();
        // Once the permissions are granted, a second click downloads the file, and its bytes match
        // the served file.
        until(() -> "下载成功".equals(toast()));
        assertArrayEquals(served("wallpaper2.png"), Files.readAllBytes(pictures()[0].toPath()));
    }

    @Test
    public void stillImageBecomesTheWallpaper() throws Exception {
        details("wallpaper3.png").findViewById(R.id.ivSetWallpaper).performClick();
        until(() -> "设置壁纸成功".equals(toast()));
        // The WallpaperManager shadow now holds a system bitmap, and the progress dialog has
        // closed.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gifBecomesLiveWallpaperThroughTheChooser() throws Exception {
        WallpaperDetailsActivity details = details("gif2.gif");
        details.findViewById(R.id.ivSetWallpaper).performClick();
        ShadowActivity shadow = shadowOf(details);
        // The chooser starts only after the GIF has been downloaded in the background, so the test
        // waits for it.
        until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        ComponentName service = chooser.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(VideoWallpaperService.class.getName(), service.getClassName());
        // The chooser setup leaves sound muted and the downloaded file's URI in the callShow
        // preferences.
        SharedPreferences sp = app.getSharedPreferences("callShow", 0);
        assertTrue(sp.getBoolean("is_mute", false));
        File video = new File(Uri.parse(sp.getString("wallpaper_video", "")).getPath());
        assertArrayEquals(served("gif2.gif"), Files.readAllBytes(video.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Feeding RESULT_OK back to the activity is what shows the live wallpaper success toast.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals("设置动态壁纸成功", toast());
    }
}
