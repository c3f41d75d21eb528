// Stand-in for EasyHttp's IRequestInterceptor (com.hjq.http.config): sees each request's parameters and
// headers, the OkHttp request before it is sent and the response before it is parsed.
package com.hjq.http.config;

import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;

public interface IRequestInterceptor {

    default void interceptArguments(HttpRequest<?> httpRequest, HttpParams params, HttpHeaders headers) {}

    default Request interceptRequest(HttpRequest<?> httpRequest, Request request) {
        return request;
    }

    default Response interceptResponse(HttpRequest<?> httpRequest, Response response) {
        return response;
    }
}
