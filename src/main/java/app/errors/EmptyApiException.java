/*
 * Message-only ApiException subtype with no cause; final, so it cannot be extended.
 */
package app.errors;

/**
 * 空异常
 *
 */
public final class EmptyApiException extends ApiException {
    public EmptyApiException(String message) {
        super(message);
    }
}
