/*
 * Binds StkResBean items into a grid by loading each bean's url into the ivImg view with Glide.
 * Subclasses reuse it with their own item layouts, which must contain ivImg.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import glxx.sjztbz.sjtks.R;

import stark.common.bean.StkResBean;

/**
 * Grid of wallpapers: each item shows its image.
 */
public class WallpaperListAdapter extends BaseQuickAdapter<StkResBean, BaseViewHolder> {
    public WallpaperListAdapter() {
        this(R.layout.item_wallpaper);
    }

    protected WallpaperListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResBean item) {
        ImageView image = holder.getView(R.id.ivImg);
        // The load is tied to the image view, so a recycled row replaces the earlier request.
        Glide.with(image).load(item.getUrl()).into(image);
    }
}
