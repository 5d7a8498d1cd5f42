/*
 * Maps VideoItem status and item-type ordinals to fixed case numbers: LOSE 1, AUDITING 2,
 * REJECTION 3, AUDITED 4, and SINGLE 1, SET 2. Any constant not listed keeps 0, and each array is
 * sized by its enum's values() so every ordinal is in range.
 */
package app.zenretix;

import com.garlerix.model.CinemaModel;

public abstract class CinemaItemSwitchMap {
    public static final int[] statusMap;
    public static final int[] itemTypeMap;

    // Constants missing at runtime are skipped
    static {
        int[] statusMapping = new int[CinemaModel.VideoItem.Status.values().length];
        try {
            statusMapping[CinemaModel.VideoItem.Status.LOSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CinemaModel.VideoItem.Status.AUDITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CinemaModel.VideoItem.Status.REJECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[CinemaModel.VideoItem.Status.AUDITED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        statusMap = statusMapping;
        // For example, SET's ordinal indexes a slot holding 2, whatever position SET has in the
        // enum.
        int[] itemTypeMapping = new int[CinemaModel.VideoItem.ItemType.values().length];
        try {
            itemTypeMapping[CinemaModel.VideoItem.ItemType.SINGLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMapping[CinemaModel.VideoItem.ItemType.SET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        itemTypeMap = itemTypeMapping;
    }
}
