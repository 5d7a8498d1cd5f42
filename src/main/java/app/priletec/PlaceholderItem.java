/*
 * Subclass of PkViewModel that adds and overrides nothing.
 */
package app.priletec;

public final class PlaceholderItem extends PkViewModel {
}
