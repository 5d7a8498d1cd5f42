/*
 * Holds one shared `GiftPool`, built with argument 1 at class load.
 */
package app.gift;

import app.pool.GiftPool;

public abstract class GiftDefaults {
    public static final GiftPool defaultInstance = new GiftPool(1);
}
