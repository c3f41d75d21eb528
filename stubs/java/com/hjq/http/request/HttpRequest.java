// Stand-in for EasyHttp's HttpRequest (com.hjq.http.request): builds an OkHttp request from the API object
// (host + getApi(), its fields as parameters), runs the configured interceptor, sends it on the configured
// OkHttpClient (with the configured retries), parses the reply with the configured handler or Gson into the
// listener's type argument and reports on the main thread while the lifecycle owner lives (the call is
// cancelled when it is destroyed).
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public abstract class HttpRequest<T extends HttpRequest<?>> {

    static final Gson GSON = new Gson();
    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final LifecycleOwner mLifecycleOwner;
    private HttpMethod mMethod;
    private IRequestApi mRequestApi;
    private String mTag;

    protected HttpRequest(LifecycleOwner lifecycleOwner, HttpMethod method) {
        mLifecycleOwner = lifecycleOwner;
        mMethod = method;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(String tag) {
        mTag = tag;
        return (T) this;
    }

    public String getTag() {
        return mTag;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    void setMethod(HttpMethod method) {
        mMethod = method;
    }

    /** The API object when it names its own server, else the configured one. */
    protected IRequestServer getServer() {
        // EasyHttp's HttpRequest can also be handed a server of its own through server(); this
        // stub has no such setter, so only the API object or EasyConfig can supply it.
        return mRequestApi instanceof IRequestServer ? (IRequestServer) mRequestApi
                : EasyConfig.getInstance().getServer();
    }

    protected String getUrl() {
        String path = mRequestApi.getApi();
        return path.startsWith("http://") || path.startsWith("https://") ? path : getServer().getHost() + path;
    }

    /** The parameters as a form (multipart when one is a File) or as JSON, by the server's body type. */
    protected RequestBody createBody(HttpParams params) {
        Map<String, Object> map = params.getParams();
        if (getServer().getBodyType() == BodyType.JSON) {
            return RequestBody.create(GSON.toJson(map), JSON);
        }
        boolean multipart = false;
        for (Object value : map.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof File) {
                File file = (File) entry.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream")));
            } else {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return body.build();
    }

    protected final Request createRequest() throws Exception {
        EasyConfig config = EasyConfig.getInstance();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        params.getParams().putAll(config.getParams().getParams());
        headers.getHeaders().putAll(config.getHeaders().getHeaders());
        // Every non-static, non-transient field is sent under its own name; EasyHttp's field
        // annotations for leaving a field out or renaming it (HttpIgnore, HttpRename) have no
        // effect in this stub.
        for (Class<?> c = mRequestApi != null ? mRequestApi.getClass() : Object.class; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                params.put(field.getName(), field.get(mRequestApi));
            }
        }
        IRequestInterceptor interceptor = config.getInterceptor();
        if (interceptor != null) {
            interceptor.interceptArguments(this, params, headers);
        }
        HttpUrl url = HttpUrl.get(getUrl());
        RequestBody body = null;
        if (mMethod == HttpMethod.GET) {
            HttpUrl.Builder builder = url.newBuilder();
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            url = builder.build();
        } else {
            body = createBody(params);
        }
        Request.Builder builder = new Request.Builder().url(url).method(mMethod.name(), body);
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = builder.build();
        return interceptor != null ? interceptor.interceptRequest(this, request) : request;
    }

    protected final Response intercept(Response response) {
        IRequestInterceptor interceptor = EasyConfig.getInstance().getInterceptor();
        return interceptor != null ? interceptor.interceptResponse(this, response) : response;
    }

    protected final Exception fail(Exception e) {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        return handler != null ? handler.requestFail(this, e) : e;
    }

    protected final Call newCall(Request request) {
        return getServer().getOkHttpClient().newCall(request);
    }

    /** Runs on the main thread, unless the lifecycle owner has been destroyed by then. */
    protected final void post(Runnable runnable) {
        MAIN.post(() -> {
            if (mLifecycleOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    /** Sends the call, retried on I/O failure as often as configured and cancelled when the owner is destroyed. */
    protected final void enqueue(Call call, Callback callback) {
        Lifecycle lifecycle = mLifecycleOwner.getLifecycle();
        Call[] current = {call};
        int[] retries = {EasyConfig.getInstance().getRetryCount()};
        LifecycleEventObserver observer = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                current[0].cancel();
            }
        };
        post(() -> lifecycle.addObserver(observer));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // This stub sends the cloned call again at once; EasyHttp waits the configured
                // retry time before each new try.
                if (retries[0]-- > 0 && !c.isCanceled()) {
                    current[0] = c.clone();
                    current[0].enqueue(this);
                    return;
                }
                MAIN.post(() -> lifecycle.removeObserver(observer));
                callback.onFailure(c, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                MAIN.post(() -> lifecycle.removeObserver(observer));
                callback.onResponse(c, response);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void request(OnHttpListener<?> listener) {
        OnHttpListener<Object> target = (OnHttpListener<Object>) listener;
        Type type = resultType(listener);
        Request request;
        try {
            request = createRequest();
        } catch (Exception e) {
            Exception error = fail(e);
            post(() -> {
                target.onFail(error);
                target.onEnd(null);
            });
            return;
        }
        if (listener instanceof OnUpdateListener && request.body() != null) {
            request = request.newBuilder()
                    .method(request.method(), new ProgressBody(request.body(), (OnUpdateListener<?>) listener))
                    .build();
        }
        Call call = newCall(request);
        post(() -> target.onStart(call));
        enqueue(call, new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(c, e);
            }

            private void failed(Call c, Exception e) {
                Exception error = fail(e);
                post(() -> {
                    target.onFail(error);
                    target.onEnd(c);
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Object result;
                try {
                    result = parse(intercept(response), type);
                } catch (Exception e) {
                    failed(c, e);
                    return;
                }
                post(() -> {
                    target.onSucceed(result);
                    target.onEnd(c);
                });
            }
        });
    }

    private Object parse(Response response, Type type) throws Exception {
        try {
            IRequestHandler handler = EasyConfig.getInstance().getHandler();
            if (handler != null) {
                return handler.requestSucceed(this, response, type);
            }
            if (type == Response.class) {
                return response;
            }
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new HttpException(response.code() + " " + response.message());
            }
            String text = body.string();
            return type == String.class ? text : GSON.fromJson(text, type);
        } finally {
            if (type != Response.class) {
                response.close();
            }
        }
    }

    /** The type argument the listener gives OnHttpListener, found through its classes. */
    private static Type resultType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            List<Type> types = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
            types.add(c.getGenericSuperclass());
            for (Type t : types) {
                if (t instanceof ParameterizedType
                        && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) t).getRawType())) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof WildcardType) {
                        arg = ((WildcardType) arg).getUpperBounds()[0];
                    }
                    if (!(arg instanceof TypeVariable)) {
                        return arg;
                    }
                }
            }
        }
        return Object.class;
    }

    /** A request body that tells the listener how much of it has been written, in percent. */
    private final class ProgressBody extends RequestBody {

        private final RequestBody mBody;
        private final OnUpdateListener<?> mListener;

        ProgressBody(RequestBody body, OnUpdateListener<?> listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mSent;
                private int mLast = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mSent += byteCount;
                    int progress = total > 0 ? (int) (mSent * 100 / total) : 0;
                    if (progress != mLast) {
                        mLast = progress;
                        post(() -> mListener.onUpdateProgressChange(progress));
                    }
                }
            });
            mBody.writeTo(counting);
            counting.flush();
        }
    }
}
