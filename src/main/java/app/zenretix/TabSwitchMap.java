package app.zenretix;

public abstract class TabSwitchMap {
    public static final int[] $SwitchMap$app$zenretix$CinemaItem;

    // Constants missing at runtime are skipped
    static {
        // Slots 0 and 1 are written by raw index as cases 1 and 2; any later constants read 0.
        int[] mapping = new int[CinemaItem.values().length];
        try {
            // Reading Favorites first means that if the constant is absent, the slot is skipped.
            CinemaItem item = CinemaItem.Favorites;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CinemaItem item = CinemaItem.Favorites;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$zenretix$CinemaItem = mapping;
    }
}
