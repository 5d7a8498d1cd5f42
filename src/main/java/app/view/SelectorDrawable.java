/*
 * A StateListDrawable subtype that adds no behavior of its own.
 */
package app.view;

import android.graphics.drawable.StateListDrawable;

public final class SelectorDrawable extends StateListDrawable {
}
