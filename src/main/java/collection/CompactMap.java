package collection;

import androidx.collection.ArrayMap;

/**
 * The icon tables' map: bracketed text token to a drawable id (rank and medal tables) or to a
 * frame id array (gif frame table), made with an initial capacity. Readers cast the value.
 */
public class CompactMap extends ArrayMap<String, Object> implements DressListCallback {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
