/*
 * IOException subtype for a decode failure, carrying a message and its underlying cause.
 */
package app.image2;

import java.io.IOException;

public final class DecodeException extends IOException {
    private static final long serialVersionUID = 1;

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
