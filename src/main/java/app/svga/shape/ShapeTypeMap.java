/*
 * Builds three lookup tables indexed by enum ordinal, one each for shape type, line cap and line
 * join, each giving 1-based case numbers in the order listed. Each array is sized by its enum's
 * constant count, so any ordinal indexes safely, and constants not listed keep 0, which a switch
 * on these tables treats as its default.
 */
package app.svga.shape;

import com.aldavia.svgaplayer.proto.ShapeEntity;

public abstract class ShapeTypeMap {
    /**
     * Indexed by ShapeType.ordinal(): SHAPE 1, RECT 2, ELLIPSE 3, KEEP 4.
     */
    public static final int[] $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeType;
    public static final int[] $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap;
    public static final int[] $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin;

    static {
        int[] iArr = new int[ShapeEntity.ShapeType.values().length];
        try {
            iArr[ShapeEntity.ShapeType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShapeEntity.ShapeType.RECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShapeEntity.ShapeType.ELLIPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ShapeEntity.ShapeType.KEEP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeType = iArr;
        // LineCap table: BUTT 1, ROUND 2, SQUARE 3.
        int[] capArr = new int[ShapeEntity.ShapeStyle.LineCap.values().length];
        try {
            capArr[ShapeEntity.ShapeStyle.LineCap.LineCap_BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            capArr[ShapeEntity.ShapeStyle.LineCap.LineCap_ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            capArr[ShapeEntity.ShapeStyle.LineCap.LineCap_SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeStyle$LineCap = capArr;
        // LineJoin table: BEVEL 1, MITER 2, ROUND 3; the same catch guard applies to each entry.
        int[] joinArr = new int[ShapeEntity.ShapeStyle.LineJoin.values().length];
        try {
            joinArr[ShapeEntity.ShapeStyle.LineJoin.LineJoin_BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            joinArr[ShapeEntity.ShapeStyle.LineJoin.LineJoin_MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            joinArr[ShapeEntity.ShapeStyle.LineJoin.LineJoin_ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$playtimes$svgaplayer$proto$ShapeEntity$ShapeStyle$LineJoin = joinArr;
    }
}
