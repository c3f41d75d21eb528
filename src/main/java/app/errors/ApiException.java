/*
 * Base for the app's API exceptions: getMessage returns a message that setMessage can replace, and
 * when a cause is given, getCause and getStackTrace report that cause, so logs point at the
 * original failure site.
 */
package app.errors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 异常的基类
 *
 */
public class ApiException extends Exception {

    private String mMessage;
    private Throwable mThrowable;

    public ApiException(String message) {
        super(message);
        mMessage = message;
    }

    public ApiException(String message, Throwable throwable) {
        super(message, throwable);
        mMessage = message;
        mThrowable = throwable;
    }

    /**
     * Changes only what getMessage returns; the message held by Throwable stays as constructed.
     */
    public void setMessage(String message) {
        mMessage = message;
    }

    @Nullable
    @Override
    public synchronized Throwable getCause() {
        if (mThrowable != null) {
            return mThrowable;
        }
        return super.getCause();
    }

    @Override
    public String getMessage() {
        return mMessage;
    }

    @NonNull
    @Override
    public StackTraceElement[] getStackTrace() {
        if (mThrowable != null) {
            return mThrowable.getStackTrace();
        }
        return super.getStackTrace();
    }
}
