package app.pool;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A pool of reusable objects (TypedPool's base): obtain hands out a pooled object after reset, or a
 * new one from create when the pool is empty; callers put objects back into pool themselves.
 */
public abstract class AdapterDelegate {
    public final int size;
    public final Queue pool = new LinkedList();

    public AdapterDelegate(int size) {
        this.size = size;
    }

    public abstract Object create();

    public abstract Object reset(Object obj);

    public Object obtain() {
        return pool.isEmpty() ? create() : reset(pool.poll());
    }
}
