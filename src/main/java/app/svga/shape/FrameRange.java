/*
 * Reads an audio entity's start and end frames into ints, with open override fields for
 * replacement values.
 */
package app.svga.shape;

import com.aldavia.svgaplayer.proto.AudioEntity;

public final class FrameRange {
    public final int endFrame;
    /**
     * Left null by the constructor; it is assigned only from outside this class.
     */
    public Integer endOverride;
    public final int startFrame;
    public Integer startOverride;

    public FrameRange(AudioEntity audioEntity) {
        Integer num = audioEntity.startFrame;
        // A missing start frame becomes 0, and the end frame below follows the same rule.
        this.startFrame = num == null ? 0 : num.intValue();
        Integer num2 = audioEntity.endFrame;
        this.endFrame = num2 != null ? num2.intValue() : 0;
    }
}
