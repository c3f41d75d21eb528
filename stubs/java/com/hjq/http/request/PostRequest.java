// Stand-in for EasyHttp's PostRequest (com.hjq.http.request): a POST whose body is the API object's
// parameters, or the map given to json().
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import java.util.Map;

import okhttp3.RequestBody;

public final class PostRequest extends HttpRequest<PostRequest> {

    private Map<?, ?> mJson;

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner, HttpMethod.POST);
    }

    public PostRequest json(Map<?, ?> map) {
        mJson = map;
        return this;
    }

    @Override
    protected RequestBody createBody(HttpParams params) {
        return mJson != null ? RequestBody.create(GSON.toJson(mJson), JSON) : super.createBody(params);
    }
}
