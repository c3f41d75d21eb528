package com.jalrotro.richway.net.exception;

import com.jalrotro.richway.net.config.HttpResponse;

import http.ApiException;

/**
 * 业务不正确的异常
 */
public final class ResultException extends ApiException {

    /**
     * Holds the whole response whose business result was rejected, not only its message.
     */
    private final HttpResponse<?> mData;

    public ResultException(String msg, HttpResponse<?> data) {
        super(msg);
        mData = data;
    }
}
