/*
 * ApiException subtype for timeouts, keeping the original exception as the cause.
 */
package app.errors;

/**
 * 超时异常
 *
 */
public final class TimeoutApiException extends ApiException {
    public TimeoutApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
