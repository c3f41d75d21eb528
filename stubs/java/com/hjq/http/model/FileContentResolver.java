// Stand-in for EasyHttp's FileContentResolver (com.hjq.http.model): a download target behind a content Uri;
// DownloadRequest writes it through the ContentResolver.
package com.hjq.http.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

public class FileContentResolver extends File {

    private final Context mContext;
    private final Uri mContentUri;

    public FileContentResolver(Context context, Uri contentUri, String fileName) {
        super(fileName);
        mContext = context.getApplicationContext();
        mContentUri = contentUri;
    }

    public Uri getContentUri() {
        return mContentUri;
    }

    public OutputStream openOutputStream() throws FileNotFoundException {
        return mContext.getContentResolver().openOutputStream(mContentUri);
    }
}
