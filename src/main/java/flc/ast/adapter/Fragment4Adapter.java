package flc.ast.adapter;

import glxx.sjztbz.sjtks.R;

/**
 * Grid of GIFs: each square item shows its image.
 */
public class Fragment4Adapter extends WallpaperListAdapter {
    public Fragment4Adapter() {
        super(R.layout.item_avatar);
    }
}
