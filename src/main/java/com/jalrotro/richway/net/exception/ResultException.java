/*
 * Exception for a response whose business result is not acceptable; it keeps the message and the
 * parsed HttpResponse that caused it.
 */
package com.jalrotro.richway.net.exception;

import com.jalrotro.richway.net.config.HttpResponse;

import com.hjq.http.exception.HttpException;

/**
 * 业务不正确的异常
 */
public final class ResultException extends HttpException {

    private final HttpResponse<?> mData;

    public ResultException(String msg, HttpResponse<?> data) {
        super(msg);
        mData = data;
    }
}
