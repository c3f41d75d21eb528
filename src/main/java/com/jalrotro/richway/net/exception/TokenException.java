package com.jalrotro.richway.net.exception;

import http.ApiException;

/**
 * 认证异常
 */
public final class TokenException extends ApiException {

    /**
     * Carries only a message; unlike ResultException it keeps no response.
     */
    public TokenException(String msg) {
        super(msg);
    }
}
