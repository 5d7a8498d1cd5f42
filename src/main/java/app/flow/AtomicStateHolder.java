package app.flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicStateHolder extends f9.b_2 {
    // Atomic access to _state, which the updater looks up by name.
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicStateHolder.class, Object.class, "_state");
    /**
     * This field must stay volatile and keep the name _state, or creating the updater fails.
     */
    private volatile Object _state;
}
