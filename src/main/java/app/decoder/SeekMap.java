/*
 * Maps between times in microseconds and indexes, and supplies the cues for a time and a period
 * count.
 */
package app.decoder;

import java.util.List;

public interface SeekMap {
    int getIndexForTimeUs(long j);

    long getTimeUsForIndex(int i);

    List getCues(long j);

    int getPeriodCount();
}
