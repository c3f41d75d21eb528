// Stand-in for EasyHttp's HttpException (com.hjq.http.exception): base of the request failures.
package com.hjq.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
