// Stand-in for EasyHttp's OnDownloadListener (com.hjq.http.listener): the course of a download, on the main
// thread.
package com.hjq.http.listener;

import java.io.File;

public interface OnDownloadListener {

    default void onStart(File file) {}

    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    default void onEnd(File file) {}
}
