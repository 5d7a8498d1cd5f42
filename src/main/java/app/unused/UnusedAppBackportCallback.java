/*
 * Binder interface whose descriptor string has every '$' replaced by '.' when the class loads.
 */
package app.unused;

import android.os.IInterface;

public interface UnusedAppBackportCallback extends IInterface {
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportCallback"
        .replace('$', '.');
}
