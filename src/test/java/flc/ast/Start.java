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

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import glxx.sjztbz.sjtks.R;
import stark.common.bean.StkResBean;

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
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        FragmentActivity home = (FragmentActivity) Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = home.findViewById(R.id.rvList);
        Host.until(() -> grid.getAdapter().getItemCount() > 0);
        Host.until(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0).findViewById(R.id.ivImg)).getDrawable() != null);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        System.out.println("screen: " + info.activityInfo.name + ", page " + home.getSupportFragmentManager().findFragmentById(R.id.flContainer));
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tab1, R.id.tab2, R.id.tab3, R.id.tab4, R.id.ivPopular}) {
            texts.append(((TextView) home.findViewById(id)).getText()).append(' ');
        }
        System.out.println("tabs: " + texts);
        System.out.println("items: " + adapter.getItemCount());
        for (int i = 0; i < Math.min(3, adapter.getItemCount()); i++) {
            System.out.println("  " + ((StkResBean) adapter.getItem(i)).getUrl());
        }
        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }
}
