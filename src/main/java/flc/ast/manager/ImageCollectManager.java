/*
 * Keeps one eagerly created instance, so every caller of getInstance shares the same wallpaper
 * image collection.
 */
package flc.ast.manager;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of still images (wallpapers).
 */
public class ImageCollectManager extends BaseCollectManager {
    private static final ImageCollectManager INSTANCE = new ImageCollectManager();

    public static ImageCollectManager getInstance() {
        return INSTANCE;
    }
}
