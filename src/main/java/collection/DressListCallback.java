package collection;

import java.util.Map;

/**
 * A token-keyed icon table, as the icon tables hold it (CompactMap is the one kind).
 */
public interface DressListCallback extends Map<String, Object> {
}
