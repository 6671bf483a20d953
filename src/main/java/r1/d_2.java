package r1;

import stark.common.basic.collect.BaseCollectManager;

/**
 * The collection of emoji.
 */
public class d_2 extends BaseCollectManager {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }
}
