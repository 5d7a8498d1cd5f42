package app.collection;

import java.util.LinkedHashMap;

/**
 * The emoji tables' map: text token to drawable id, kept in the order the entries were put, which
 * is the order the emoji picker lays them out.
 */
public final class KeyValueMap extends LinkedHashMap<String, Integer> {
    public KeyValueMap(int initialCapacity) {
        super(initialCapacity);
    }
}
