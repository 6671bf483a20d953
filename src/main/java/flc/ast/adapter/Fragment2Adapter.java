/*
 * Adds a collected mark to each avatar in the plain image grid. Each holder gets an item binding
 * when it is created. convert loads the image through the parent class, then sets the mark from
 * AvatarCollectManager, using the item's url as the key.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.databinding.ItemFragment2Binding;
import flc.ast.manager.AvatarCollectManager;

import glxx.sjztbz.sjtks.R;

import stark.common.bean.StkResBean;

/**
 * Grid of popular avatars: each item shows its image and whether the avatar collection holds it.
 */
public class Fragment2Adapter extends WallpaperListAdapter {
    public Fragment2Adapter() {
        super(R.layout.item_fragment2);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder holder, int viewType) {
        // The binding is created for its effect on the item view and is not kept here; convert
        // obtains it again through DataBindingUtil.bind.
        new ItemFragment2Binding(holder.itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, StkResBean item) {
        super.convert(holder, item);
        ItemFragment2Binding binding = DataBindingUtil.bind(holder.itemView);
        // The state is read at bind time, so a change in the collection shows only when the row is
        // bound again.
        binding.setCollected(AvatarCollectManager.getInstance().isCollect(item.getUrl()));
    }
}
