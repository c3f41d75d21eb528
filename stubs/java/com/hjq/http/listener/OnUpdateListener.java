// Stand-in for EasyHttp's OnUpdateListener (com.hjq.http.listener): a request listener that is also told how
// much of the request body has been sent, in percent.
package com.hjq.http.listener;

public interface OnUpdateListener<T> extends OnHttpListener<T> {

    void onUpdateProgressChange(int progress);
}
