/*
 * Builds a table sized to EditType's constants that holds 1 in slot 0 and 2 in slot 1, with 0 in
 * any further slot.
 */
package app.zenretix;

public abstract class TabOrderMap {
    public static final int[] switchMap;

    // Constants missing at runtime are skipped
    static {
        int[] mapping = new int[EditType.values().length];
        try {
            EditType item = EditType.Favorites;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EditType item = EditType.Favorites;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = mapping;
    }
}
