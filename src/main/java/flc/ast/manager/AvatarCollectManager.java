/*
 * Keeps one eagerly created instance, so every caller of getInstance shares the same avatar
 * collection.
 */
package flc.ast.manager;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of avatars.
 */
public class AvatarCollectManager extends BaseCollectManager {
    private static final AvatarCollectManager INSTANCE = new AvatarCollectManager();

    public static AvatarCollectManager getInstance() {
        return INSTANCE;
    }
}
