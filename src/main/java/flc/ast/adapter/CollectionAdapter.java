package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import glxx.sjztbz.sjtks.R;

import java.util.ArrayList;
import java.util.List;

import q1.a_2;

/**
 * Grid of collected items. In manage mode (b) each item shows whether it is chosen; select all (c)
 * chooses every item. d is the item layout.
 */
public class CollectionAdapter extends BaseQuickAdapter<a_2, BaseViewHolder> {
    public boolean b;
    public boolean c;
    public final int d;

    public CollectionAdapter(int layoutResId, List<a_2> data) {
        super(layoutResId, data);
        d = layoutResId;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, a_2 item) {
        ImageView image = holder.getView(R.id.ivImg);
        Glide.with(image).load(item.b).into(image);
        item.a |= c;
        holder.setGone(R.id.ivSelect, !b);
        holder.setImageResource(R.id.ivSelect, item.a ? R.drawable.icon_sc2 : R.drawable.icon_sc1);
    }

    /** The keys of the chosen items. */
    public List<String> e() {
        List<String> keys = new ArrayList<>();
        for (a_2 item : getData()) {
            item.a |= c;
            if (item.a) {
                keys.add(item.b);
            }
        }
        return keys;
    }
}
