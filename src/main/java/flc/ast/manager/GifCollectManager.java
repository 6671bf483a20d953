/*
 * Keeps one eagerly created instance, so every caller of getInstance shares one GIF collection.
 */
package flc.ast.manager;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of GIFs.
 */
public class GifCollectManager extends BaseCollectManager {
    private static final GifCollectManager INSTANCE = new GifCollectManager();

    public static GifCollectManager getInstance() {
        return INSTANCE;
    }
}
