package app.tracker;

import kotlin.LazyThreadSafetyMode;

/**
 * Holds one static object created through SingletonFactory.
 */
public final class UpdateLocks {
    // Lazily created, with synchronized initialization.
    public static final Object lock = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingletonFactory.INSTANCE);
}
