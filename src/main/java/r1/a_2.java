package r1;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of avatars.
 */
public class a_2 extends BaseCollectManager {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }
}
