package flc.ast.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout activity_home, written as the data binding compiler would generate it.
 */
public class ActivityHomeBinding extends ViewDataBinding {
    public final LinearLayout llWallpaper;
    /** The bottom bar entries of the avatar, emoji and GIF pages. */
    public final View[] pageTabs;

    public ActivityHomeBinding(View root) {
        super(root);
        llWallpaper = root.findViewById(R.id.llWallpaper);
        pageTabs = new View[]{root.findViewById(R.id.tvAvatar), root.findViewById(R.id.tvEmoji), root.findViewById(R.id.tvGif)};
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.ivCollection, R.id.tvPopularWallpaper, R.id.tvLatestWallpaper, R.id.tvAvatar, R.id.tvEmoji, R.id.tvGif}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }
}
