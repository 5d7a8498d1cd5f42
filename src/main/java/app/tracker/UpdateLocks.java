package app.tracker;

import threading.LockMode;

/**
 * Holds one static object created through SingletonFactory.
 */
public final class UpdateLocks {
    // Lazily created, with synchronized initialization.
    public static final Object lock = android.support.v4.media.session.f_2.N(LockMode.SYNCHRONIZED, SingletonFactory.INSTANCE);
}
