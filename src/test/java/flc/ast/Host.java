package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import flc.ast.bean.CollectionBean;
import glxx.sjztbz.sjtks.R;
import server.ResServer;
import stark.common.bean.StkResBean;

/** The stand-in resource server for the start and the tests, and what the tests look at. */
public final class Host {
    private static ResServer server;

    /** Starts the server once, points the API host at it and hands utilcode this test's app. */
    public static void start() throws IOException {
        if (server == null) {
            server = ResServer.start(new File("stubs/server"));
        }
        System.setProperty("stark.api.host", server.host());
        Utils.init(RuntimeEnvironment.getApplication());
    }

    public static String url(String file) {
        return "http://" + server.host() + "/files/" + file;
    }

    /** The bytes of a file that the server serves. */
    public static byte[] served(String file) throws IOException {
        return Files.readAllBytes(new File("stubs/server/files/" + file).toPath());
    }

    /** Runs the main looper, its clock moving on, until done holds (work on other threads posts back to it). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The next activity started, or null. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks v until it starts an activity (what it needs may still be on its way) and returns that intent. */
    public static Intent started(View v) throws InterruptedException {
        Intent[] intent = {null};
        until(() -> {
            v.performClick();
            return (intent[0] = next()) != null;
        });
        return intent[0];
    }

    /** The URLs that the list rvList below root shows, once it shows some. */
    public static List<String> urls(View root) throws InterruptedException {
        RecyclerView list = root.findViewById(R.id.rvList);
        until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        return shown(root);
    }

    /** The URLs that the list rvList below root holds now. */
    public static List<String> shown(View root) {
        RecyclerView list = root.findViewById(R.id.rvList);
        List<String> urls = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            urls.add(item instanceof StkResBean ? ((StkResBean) item).getUrl() : ((CollectionBean) item).url);
        }
        return urls;
    }

    public static List<String> urls(Activity activity) throws InterruptedException {
        return urls(activity.getWindow().getDecorView());
    }

    /** The drawable resource that the ImageView id below root shows. */
    public static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the latest toast (utilcode's toasts carry their own view). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The files saved to the public pictures folder. */
    public static File[] pictures() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        return files == null ? new File[0] : files;
    }
}
