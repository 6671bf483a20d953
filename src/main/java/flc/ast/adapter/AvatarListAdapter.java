package flc.ast.adapter;

import glxx.sjztbz.sjtks.R;

/**
 * Grid of avatars: each square item shows its image.
 */
public class AvatarListAdapter extends WallpaperListAdapter {
    public AvatarListAdapter() {
        super(R.layout.item_avatar);
    }
}
