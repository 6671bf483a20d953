/*
 * It finds the launcher activity through the package manager instead of naming a class, builds it
 * with the launch intent and waits for the grid data through Host.urls. It then waits again until
 * every laid-out row's ivImg has a drawable, so the picture shows images rather than empty cells.
 * Native graphics mode makes drawing the decor view into a bitmap produce real pixels for the PNG.
 */
package flc.ast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import glxx.sjztbz.sjtks.R;

/**
 * The start (README): runs the stand-in resource server on 127.0.0.1, points the API host at it,
 * launches the launcher activity of the manifest under Robolectric as the launcher would, waits
 * for the popular avatars, prints what the screen holds and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Host.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Matches MAIN with LAUNCHER within this app's package; if the manifest has no such
        // activity, info is null and the next line fails.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        // Cast to FragmentActivity because the fragment manager is used to name the shown page.
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        List<String> urls = Host.urls(home);
        RecyclerView grid = home.findViewById(R.id.rvList);
        // Host.urls only waits for data; this also waits until every laid-out row has its image
        // loaded.
        Host.until(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.ivImg)).getDrawable() == null) return false;
            }
            return true;
        });
        // The page name is the class of the fragment in flContainer.
        System.out.println("screen: " + info.activityInfo.name + ", page " + home.getSupportFragmentManager().findFragmentById(R.id.flContainer).getClass().getSimpleName());
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.ivPopular}) {
            texts.append(((TextView) home.findViewById(id)).getText()).append(' ');
        }
        System.out.println("tabs: " + texts);
        // At most three URLs; Math.min keeps subList in range when fewer items have loaded.
        System.out.println("items: " + urls.size() + ", first: " + urls.subList(0, Math.min(3, urls.size())));
        View root = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target directory must already exist, or opening the stream fails.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
