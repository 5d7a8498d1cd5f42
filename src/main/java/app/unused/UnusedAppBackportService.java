/*
 * Binder interface whose descriptor string has every '$' replaced by '.' when the class loads.
 */
package app.unused;

import android.os.IInterface;

public interface UnusedAppBackportService extends IInterface {
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService"
        .replace('$', '.');
}
