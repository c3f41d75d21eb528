/*
 * ApiException subtype that wraps a network failure, keeping it as the cause.
 */
package app.errors;

/**
 * 网络异常
 *
 */
public final class NetworkApiException extends ApiException {
    public NetworkApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
