// Stand-in for uCrop (com.yalantis.ucrop, PictureSelector's fork). It crops without a screen of its own: the source
// is loaded through the UCropImageEngine (or decoded), cut around its centre to the aspect ratio, written to the
// destination, and the outcome reaches the fragment's onActivityResult with uCrop's result extras. Skipped mime
// types are copied unchanged.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Unlike uCrop, the user never adjusts anything: the cut is always centred on the aspect ratio,
 * the Options setters only fill a bundle that nothing here reads, and all work except the engine's
 * load runs on a new thread, with only the result posted back to the main thread.
 */
public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_OUTPUT_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OUTPUT_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    private static final int MAX_SIDE = 4096;

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private UCropImageEngine imageEngine;
    private ContentResolver resolver;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void setImageEngine(UCropImageEngine engine) {
        this.imageEngine = engine;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Context app = context.getApplicationContext();
        resolver = app.getContentResolver();
        Handler main = new Handler(Looper.getMainLooper());
        Deliver deliver = (code, data) -> main.post(() -> {
            // The result is dropped if the fragment is not added when the post runs, whereas uCrop
            // returns it through startActivityForResult once its crop activity finishes.
            if (fragment.isAdded()) fragment.onActivityResult(requestCode, code, data);
        });
        String mime = resolver.getType(source);
        String name = source.getLastPathSegment() == null ? "" : source.getLastPathSegment().toLowerCase(Locale.ROOT);
        boolean gifOrWebp = (mime != null && (mime.endsWith("gif") || mime.endsWith("webp"))) || name.endsWith(".gif") || name.endsWith(".webp");
        if ((mime != null && options.skipMimeTypes.contains(mime)) || (gifOrWebp && options.forbidGifWebp)) {
            new Thread(() -> run(deliver, () -> { copy(); return null; })).start();
            return;
        }
        boolean[] handled = {false};
        UCropImageEngine.OnCallbackListener<Bitmap> onLoaded = bitmap -> {
            if (handled[0]) return;
            handled[0] = true;
            if (bitmap == null) {
                new Thread(() -> run(deliver, () -> decode())).start();
                return;
            }
            Bitmap cropped = crop(bitmap);
            new Thread(() -> run(deliver, () -> cropped)).start();
        };
        if (imageEngine != null) {
            imageEngine.loadImage(context, source, MAX_SIDE, MAX_SIDE, onLoaded);
        } else {
            onLoaded.onCall(null);
        }
    }

    private interface Deliver {
        void send(int resultCode, Intent data);
    }

    private interface Job {
        Bitmap make() throws Exception;
    }

    private void run(Deliver deliver, Job job) {
        Intent data = new Intent();
        try {
            Bitmap bitmap = job.make();
            int width = 0, height = 0;
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                try (OutputStream out = openOutput()) {
                    bitmap.compress(format(), 90, out);
                }
            }
            // Both offsets stay 0 here even though the cut is centred, and the ratio is worked out
            // from the output size; uCrop reports where its crop rectangle lies in the source
            // image.
            data.putExtra(EXTRA_OUTPUT_URI, destination)
                    .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, width)
                    .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, height)
                    .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, height == 0 ? 0f : width / (float) height)
                    .putExtra(EXTRA_OUTPUT_OFFSET_X, 0)
                    .putExtra(EXTRA_OUTPUT_OFFSET_Y, 0);
            deliver.send(Activity.RESULT_OK, data);
        } catch (Exception | OutOfMemoryError e) {
            data.putExtra(EXTRA_ERROR, e);
            deliver.send(RESULT_ERROR, data);
        }
    }

    private OutputStream openOutput() throws Exception {
        if ("file".equals(destination.getScheme()) || destination.getScheme() == null) {
            return new java.io.FileOutputStream(destination.getPath());
        }
        return resolver.openOutputStream(destination);
    }

    private void copy() throws Exception {
        byte[] buffer = new byte[8192];
        try (InputStream in = resolver.openInputStream(source); OutputStream out = openOutput()) {
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }

    private Bitmap decode() throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        while (Math.max(bounds.outWidth, bounds.outHeight) / (opts.inSampleSize == 0 ? 1 : opts.inSampleSize) > MAX_SIDE) {
            opts.inSampleSize = opts.inSampleSize == 0 ? 2 : opts.inSampleSize * 2;
        }
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, opts);
        }
        if (bitmap == null) throw new IllegalArgumentException("Cannot decode " + source);
        return crop(bitmap);
    }

    private Bitmap crop(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (options.aspectX > 0 && options.aspectY > 0) {
            float ratio = options.aspectX / options.aspectY;
            if (width / (float) height > ratio) width = Math.round(height * ratio);
            else height = Math.round(width / ratio);
        }
        int left = (bitmap.getWidth() - width) / 2, top = (bitmap.getHeight() - height) / 2;
        Bitmap out = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, new Rect(left, top, left + width, top + height), new Rect(0, 0, width, height), null);
        return out;
    }

    private Bitmap.CompressFormat format() {
        String path = String.valueOf(destination.getLastPathSegment()).toLowerCase(Locale.ROOT);
        return path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    public static class Options {
        /**
         * Only written to and never read, so the hide-controls, free-style, frame, grid and scale
         * settings change nothing here; in uCrop they set up its crop screen.
         */
        private final Bundle bundle = new Bundle();
        float aspectX, aspectY;
        boolean forbidGifWebp;
        List<String> skipMimeTypes = new ArrayList<>();

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean("com.yalantis.ucrop.ShowCropFrame", show);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            bundle.putFloat("com.yalantis.ucrop.MaxScaleMultiplier", multiplier);
        }

        public void withAspectRatio(float x, float y) {
            aspectX = x;
            aspectY = y;
        }

        public void setSkipCropMimeType(String... mimeTypes) {
            skipMimeTypes = new ArrayList<>(Arrays.asList(mimeTypes));
        }

        public void isForbidCropGifWebp(boolean forbid) {
            forbidGifWebp = forbid;
        }
    }
}
