/*
 * Unchecked exception offering the four usual constructors: no detail, a message, a message with a
 * cause, or a cause alone.
 */
package app.family.adapter;

public final class SdkException extends RuntimeException {

    public SdkException() {
    }

    public SdkException(String detailMessage) {
        super(detailMessage);
    }

    public SdkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SdkException(Throwable throwable) {
        super(throwable);
    }

}
