/*
 * Keeps one eagerly created instance, so every caller of getInstance shares the same emoji
 * collection.
 */
package flc.ast.manager;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of emoji.
 */
public class EmojiCollectManager extends BaseCollectManager {
    private static final EmojiCollectManager INSTANCE = new EmojiCollectManager();

    public static EmojiCollectManager getInstance() {
        return INSTANCE;
    }
}
