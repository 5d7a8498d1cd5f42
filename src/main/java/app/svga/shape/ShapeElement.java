/*
 * Holds one shape's style, transform, path and paints, and provides two checks that pick a factor
 * for turning colour components into the 0 to 255 range.
 */
package app.svga.shape;

import android.graphics.Matrix;
import android.graphics.Path;

import com.aldavia.svgaplayer.proto.ShapeEntity;

import java.util.HashMap;

import org.json.JSONArray;

public final class ShapeElement {
    public ShapeStyleData shapeStyle;
    public StyleData style;
    public Matrix transform;
    public Path path;
    public HashMap paints;

    /**
     * Returns 255 when red, green and blue are all at most 1, for example [0.5, 0.2, 1.0], and 1
     * otherwise, for example [128, 0, 0]. A missing entry gives NaN from optDouble, which fails
     * the comparison and yields 1.
     */
    public static float arrayColorScale(JSONArray array) {
        if (array.optDouble(0) <= 1.0d && array.optDouble(1) <= 1.0d && array.optDouble(2) <= 1.0d) {
            return 255.0f;
        }
        return 1.0f;
    }

    // Components all in [0, 1] are normalized and need scaling to 0..255
    public static float colorScale(ShapeEntity.ShapeStyle.RGBAColor color) {
        Float red = color.r;
        float blueValue = 0.0f;
        // A null component counts as 0 and so still allows the 255 result.
        float redValue = red == null ? 0.0f : red.floatValue();
        // The negated test also sends NaN to the 1.0 result, not just values above 1.
        if (!(redValue <= 1.0f)) {
            return 1.0f;
        }
        Float green = color.g;
        float greenValue = green == null ? 0.0f : green.floatValue();
        if (!(greenValue <= 1.0f)) {
            return 1.0f;
        }
        Float blue = color.b;
        if (blue != null) {
            blueValue = blue.floatValue();
        }
        // For example r 0.2, g 0.4, b null gives 255, while b 200 gives 1.
        return blueValue <= 1.0f ? 255.0f : 1.0f;
    }
}
