// Stand-in for EasyHttp's IRequestApi (com.hjq.http.config): names the path of a request; the implementing
// object's fields are sent as the request's parameters.
package com.hjq.http.config;

public interface IRequestApi {

    String getApi();
}
