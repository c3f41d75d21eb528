/*
 * ApiException subtype that wraps a certificate or SSL failure, keeping it as the cause.
 */
package app.errors;

/**
 * 安全证书异常
 *
 */
public final class SslApiException extends ApiException {
    public SslApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
