// Stand-in for EasyHttp's DownloadRequest (com.hjq.http.request): streams a URL into a file through the
// configured client and interceptor, reporting start, progress, completion or error on the main thread.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.FileContentResolver;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadRequest extends HttpRequest<DownloadRequest> {

    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner, HttpMethod.GET);
    }

    public DownloadRequest method(HttpMethod method) {
        setMethod(method);
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    /**
     * EasyHttp's DownloadRequest can be given an md5 to check the file against; this stub has no
     * such check, so the file is always fetched and written again and never verified.
     */
    public DownloadRequest start() {
        File file = mFile;
        OnDownloadListener listener = mListener;
        Request request;
        try {
            request = createRequest();
        } catch (Exception e) {
            failed(file, listener, e);
            return this;
        }
        post(() -> listener.onStart(file));
        enqueue(newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(file, listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response reply = intercept(response)) {
                    ResponseBody body = reply.body();
                    if (!reply.isSuccessful() || body == null) {
                        throw new HttpException(reply.code() + " " + reply.message());
                    }
                    long total = body.contentLength();
                    File parent = file.getParentFile();
                    if (parent != null && !(file instanceof FileContentResolver)) {
                        parent.mkdirs();
                    }
                    try (InputStream in = body.byteStream();
                         OutputStream out = file instanceof FileContentResolver
                                 ? ((FileContentResolver) file).openOutputStream() : new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int last = -1;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                post(() -> listener.onProgress(file, progress));
                            }
                        }
                    }
                } catch (Exception e) {
                    if (!(file instanceof FileContentResolver)) {
                        file.delete();
                    }
                    failed(file, listener, e);
                    return;
                }
                post(() -> {
                    listener.onComplete(file);
                    listener.onEnd(file);
                });
            }
        });
        return this;
    }

    private void failed(File file, OnDownloadListener listener, Exception e) {
        Exception error = fail(e);
        post(() -> {
            listener.onError(file, error);
            listener.onEnd(file);
        });
    }
}
