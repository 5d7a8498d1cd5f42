/*
 * Wraps any throwable as an unchecked exception and keeps it as the cause.
 */
package app.error;

public final class WrappedException extends RuntimeException {

    private static final long serialVersionUID = -635323496745601589L;

    public WrappedException(Throwable throwable) {
        super(throwable);
    }

}
