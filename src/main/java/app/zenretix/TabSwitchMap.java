/*
 * Builds the same table as TabOrderMap, with 1 in slot 0, 2 in slot 1 and 0 elsewhere, exposed
 * under a different field name.
 */
package app.zenretix;

public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$app$zenretix$EditType;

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
        $SwitchMap$app$zenretix$EditType = mapping;
    }
}
