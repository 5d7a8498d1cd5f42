/*
 * Holds one shared empty android Path for code that needs a path with no segments.
 */
package app.svga.shape;

import android.graphics.Path;

public abstract class PathConstants {
    public static final Path emptyPath = new Path();
}
