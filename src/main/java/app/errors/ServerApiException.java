/*
 * ApiException that carries an error code string in a public final field, alongside the message.
 */
package app.errors;

/**
 * 服务器端异常
 *
 */
public final class ServerApiException extends ApiException {
    public final String errorCode;

    public ServerApiException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
