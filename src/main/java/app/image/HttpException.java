package app.image;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * An exception to represent an http error code and status message (if given).
 */
public final class HttpException extends IOException {
    private static final long serialVersionUID = 1L;
    /**
     * This is the raw status code as passed in. The message also carries it.
     */
    public final int statusCode;

    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    public HttpException(String message, int statusCode) {
        this(message, statusCode, /*cause=*/ null);
    }

    public HttpException(String message, int statusCode, @Nullable Throwable cause) {
        // For example, the message "Http request failed" with code 404 gives "Http request failed,
        // status code: 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
