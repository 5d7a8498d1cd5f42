/*
 * Abstract Y2.c_2 subclass adding only a serialVersionUID and a no-argument constructor.
 */
package app.serial;

public abstract class SerialBase extends Y2.c_2 {
    private static final long serialVersionUID = 1;

    public SerialBase() {
    }
}
