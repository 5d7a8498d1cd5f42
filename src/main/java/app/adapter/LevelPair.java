/*
 * Immutable pair of a charm level and a rich level, stored as given without null checks.
 */
package app.adapter;

import com.aldavia.boba.common.CharmLevel;
import com.aldavia.boba.common.RichLevel;

public final class LevelPair {
    public LevelPair(CharmLevel charmLevel, RichLevel richLevel) {
        this.charmLevel = charmLevel;
        this.richLevel = richLevel;
    }
    public final CharmLevel charmLevel;
    public final RichLevel richLevel;
}
