/*
 * Holds the six room-tag shape drawable ids in one static array, indexed 0 to 5.
 */
package app.home2;

import com.aldavia.boba.R;

public abstract class RoomTagDrawables {
    /**
     * Entries are boxed Integers; any index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static final Integer[] tagDrawables = new Integer[]{
            Integer.valueOf(R.drawable.shape_room_tag0),
            Integer.valueOf(R.drawable.shape_room_tag1),
            Integer.valueOf(R.drawable.shape_room_tag2),
            Integer.valueOf(R.drawable.shape_room_tag3),
            Integer.valueOf(R.drawable.shape_room_tag4),
            Integer.valueOf(R.drawable.shape_room_tag5)
    };

    public RoomTagDrawables() {
    }
}
