/*
 * Exposes one shared UnwrappedBase instance through INSTANCE.
 */
package app.serial;

public final class UnwrappedSingleton extends UnwrappedBase {
    public static final UnwrappedSingleton INSTANCE = new UnwrappedSingleton();
    private static final long serialVersionUID = 1;
}
