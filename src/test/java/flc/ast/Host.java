package flc.ast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ResServer;

/** The stand-in resource server for the start and the tests, and waiting on the main looper. */
public final class Host {
    private static ResServer server;

    /** Starts the server once, points the API host at it and hands utilcode this test's app. */
    public static void start() throws IOException {
        if (server == null) {
            server = ResServer.start(new File("stubs/server"));
            System.setProperty("stark.api.host", server.host());
        }
        Utils.init(RuntimeEnvironment.getApplication());
    }

    public static String url(String file) {
        return "http://" + server.host() + "/files/" + file;
    }

    /** Runs the main looper, its clock moving on, until done holds (work on other threads posts back to it). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The text of the latest toast (utilcode's toasts carry their own view). */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
