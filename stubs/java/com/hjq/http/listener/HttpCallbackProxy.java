// Stand-in for EasyHttp's HttpCallbackProxy (com.hjq.http.listener): a request listener that hands each event
// on to another listener (none when constructed with null); subclasses override what they need.
package com.hjq.http.listener;

import okhttp3.Call;

public class HttpCallbackProxy<T> implements OnHttpListener<T> {

    private final OnHttpListener<T> mListener;

    public HttpCallbackProxy(OnHttpListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        if (mListener != null) {
            mListener.onStart(call);
        }
    }

    @Override
    public void onSucceed(T result) {
        if (mListener != null) {
            mListener.onSucceed(result);
        }
    }

    @Override
    public void onFail(Exception e) {
        if (mListener != null) {
            mListener.onFail(e);
        }
    }

    @Override
    public void onEnd(Call call) {
        if (mListener != null) {
            mListener.onEnd(call);
        }
    }
}
