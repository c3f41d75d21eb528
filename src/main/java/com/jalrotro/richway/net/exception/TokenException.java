/*
 * Authentication failure, raised as an HttpException that carries only a message.
 */
package com.jalrotro.richway.net.exception;

import com.hjq.http.exception.HttpException;

/**
 * 认证异常
 */
public final class TokenException extends HttpException {

    public TokenException(String msg) {
        super(msg);
    }
}
