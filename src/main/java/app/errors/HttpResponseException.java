/*
 * ApiException that keeps the OkHttp Response it was raised for, readable both as a public final
 * field and through getResponse.
 */
package app.errors;

import okhttp3.Response;

/**
 * HTTP 响应异常
 *
 */
public final class HttpResponseException extends ApiException {

    public final Response response;

    public HttpResponseException(String message, Response response) {
        super(message);
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
