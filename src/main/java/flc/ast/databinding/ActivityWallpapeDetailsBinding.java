/*
 * Holds the views of the wallpaper detail layout. The image view is private, so it is reached only
 * through setImageUrl.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import flc.ast.view.MyTitleView;

import androidx.databinding.ViewDataBinding;

import glxx.sjztbz.sjtks.R;

/**
 * Binding of the layout activity_wallpape_details, written as the data binding compiler would generate it.
 */
public class ActivityWallpapeDetailsBinding extends ViewDataBinding {
    public final ImageView ivCollect;
    public final MyTitleView myTitle;
    private final ImageView ivImg;

    public ActivityWallpapeDetailsBinding(View root) {
        super(root);
        ivCollect = root.findViewById(R.id.ivCollect);
        myTitle = root.findViewById(R.id.myTitle);
        ivImg = root.findViewById(R.id.ivImg);
    }

    /**
     * ivSetWallpaper and ivSave have no fields and are reached only here, so the layout must
     * contain all three ids or the lookup throws.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : new int[]{R.id.ivCollect, R.id.ivSetWallpaper, R.id.ivSave}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }

    /** Shows the image at url. */
    public void setImageUrl(String url) {
        Glide.with(ivImg).load(url).into(ivImg);
    }
}
