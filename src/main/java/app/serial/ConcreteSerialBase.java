/*
 * Instantiable SerialBase subclass adding only a serialVersionUID.
 */
package app.serial;

public final class ConcreteSerialBase extends SerialBase {
    private static final long serialVersionUID = 1;

    public ConcreteSerialBase() {
    }
}
