/*
 * ApiException subtype for data-parsing failures, with the parser's exception as the cause.
 */
package app.errors;

/**
 * 数据解析异常
 *
 */
public final class ParseApiException extends ApiException {
    public ParseApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
