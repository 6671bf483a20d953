/*
 * Binds collected images into a grid. In manage mode each item shows a selection mark drawn from
 * its bean's selected flag. selectAll is folded into each item's flag both when the item is bound
 * and when getSelectedUrls runs, so the returned keys match the marks. The mode fields are plain,
 * so changes appear only after rows are bound again.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.CollectionBean;

import glxx.sjztbz.sjtks.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of collected items. In manage mode each item shows whether it is chosen; select all chooses
 * every item.
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectionBean, BaseViewHolder> {
    public boolean manageMode;
    public boolean selectAll;
    public final int layoutId;

    public CollectionAdapter(int layoutResId, List<CollectionBean> data) {
        super(layoutResId, data);
        layoutId = layoutResId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CollectionBean item) {
        ImageView image = holder.getView(R.id.ivImg);
        Glide.with(image).load(item.url).into(image);
        // The OR means select-all can only turn marks on. Clearing selectAll later leaves items
        // that were already bound still selected.
        item.selected |= selectAll;
        // The mark is hidden outside manage mode.
        holder.setGone(R.id.ivSelect, !manageMode);
        holder.setImageResource(R.id.ivSelect, item.selected ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
    }

    /** The keys of the chosen items. */
    public List<String> getSelectedUrls() {
        List<String> keys = new ArrayList<>();
        for (CollectionBean item : getData()) {
            // Uses the same fold as convert, so items that were never bound are counted too. With
            // three items and selectAll set, all three urls are returned.
            item.selected |= selectAll;
            if (item.selected) {
                keys.add(item.url);
            }
        }
        return keys;
    }
}
