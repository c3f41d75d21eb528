/*
 * Resolves app-specific cache and download directories, creating them on demand, and copies a
 * local image or video file into the device's shared media collection through MediaStore.
 * saveToGallery first builds the row metadata, then inserts a row and streams the file's bytes
 * into the returned content Uri. On Android 10 and later the row stays pending while it is
 * written, and it is deleted if writing fails. getLocalPath and the two-argument saveToGallery are
 * shortcuts that supply the application context or the video flag.
 */
package app.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.jalrotro.richway.App;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class MediaSaver {

    public static String getVideoCacheDir(Context context) {
        // The trailing separator lets callers append a file name directly. The same string is
        // returned whether or not mkdirs succeeds.
        String dir = context.getExternalCacheDir() + File.separator + "video" + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    public static String getDownloadDir(Context context) {
        // getExternalFilesDir("") is the app's external files root, so the result is "<files
        // root>/download/".
        String dir = context.getExternalFilesDir("") + File.separator + "download" + File.separator;
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * path must name a readable local file. The shared copy gets a new display name, "<current
     * millis>.mp4" or ".jpg", not the source file's name.
     */
    public static void saveToGallery(Context context, String path, boolean isVideo) {
        ContentValues contentValues = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        Uri uri;

        if (isVideo) {
            contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, System.currentTimeMillis() + ".mp4");
            contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/*");
        } else {
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1);
            if (isVideo) {
                uri = resolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);
            } else {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }

            // Try-with-resources closes the descriptor and the input stream even when a read or
            // write throws.
            try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "w", null);
                 BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path))) {
                BufferedOutputStream bos = new BufferedOutputStream(new ParcelFileDescriptor.AutoCloseOutputStream(pfd));

                byte[] buffer = new byte[2048];
                int len;
                // read returns -1 only at end of stream, so the loop copies 2048-byte chunks until
                // the file is exhausted.
                while ((len = bis.read(buffer)) >= 0) {
                    bos.write(buffer, 0, len);
                    bos.flush();
                }
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Deleting the row means no empty pending entry is left behind, and the early
                // return skips the update that would publish it.
                resolver.delete(uri, null, null);
                return;
            }

            // Clearing drops the name and MIME values, so the update changes only the pending
            // flag.
            contentValues.clear();
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, contentValues, null, null);

        } else {

            // Before Android 10 there is no pending flag, so the row is visible as soon as it is
            // inserted.
            if (isVideo) {
                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            } else {
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }

            try {
                // If insert returns null, nothing is written and no error is reported.
                if (uri != null) {
                    try (OutputStream outputStream = resolver.openOutputStream(uri)) {
                        if (outputStream != null) {
                            try (FileInputStream inputStream = new FileInputStream(path)) {
                                byte[] buffer = new byte[1024];
                                int byteCount;
                                // The loop stops when read returns -1 at end of file.
                                while ((byteCount = inputStream.read(buffer)) > 0) {
                                    outputStream.write(buffer, 0, byteCount);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // Failures are only printed; a row that was already inserted stays in place.
                e.printStackTrace();
            }
        }
    }

    /** Where a downloaded file of this name is kept (the DIY screen's form). */
    public static String getLocalPath(String name) {
        // Relies on App.context; for example, name "a.mp4" gives "<files root>/download/a.mp4".
        return getDownloadDir(App.context) + name;
    }

    /** Copies the video at path into the shared collection (the DIY screen's form). */
    public static void saveToGallery(String path, Context context) {
        // The argument order is the reverse of the three-argument form, and the file is always
        // treated as a video.
        saveToGallery(context, path, true);
    }
}
