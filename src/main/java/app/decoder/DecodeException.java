/*
 * Checked codec error that carries a message, a cause or both.
 */
package app.decoder;

import codec.CodecException;

public final class DecodeException extends CodecException {
    public DecodeException(String str) {
        super(str);
    }

    public DecodeException(String str, Throwable th) {
        super(str, th);
    }

    public DecodeException(Throwable th) {
        super(th);
    }
}
