/*
 * ApiException subtype that wraps an I/O failure, keeping it as the cause.
 */
package app.errors;

/**
 * IO异常
 *
 */
public final class IoApiException extends ApiException {
    public IoApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
