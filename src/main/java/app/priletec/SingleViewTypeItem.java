/*
 * PkViewModel variant whose getPkType always returns 1.
 */
package app.priletec;

public final class SingleViewTypeItem extends PkViewModel {
    @Override
    public final int getPkType() {
        return 1;
    }
}
