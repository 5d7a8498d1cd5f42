/*
 * Unchecked wrapper for an IOException that keeps it in two fields: a fixed original cause and a
 * reassignable reportedCause.
 */
package app.net;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {

    public final IOException cause;
    public IOException reportedCause;

    public WrappedIoException(IOException iOException) {
        super(iOException);
        this.cause = iOException;
        this.reportedCause = iOException;
    }

}
