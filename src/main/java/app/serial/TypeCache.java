/*
 * Serializable holder of a HashMap with initial capacity 8. writeReplace empties the live map
 * itself before serialization, so this object loses its entries too.
 */
package app.serial;

import java.io.Serializable;
import java.util.HashMap;

public final class TypeCache implements Serializable {
    private static final long serialVersionUID = 1;

    public final HashMap cache = new HashMap<>(8);

    public TypeCache() {
        new m3.b_2(Math.min(64, 500), 2000);
    }

    // Pending entries are not serialized.
    public Object writeReplace() {
        cache.clear();
        return this;
    }
}
