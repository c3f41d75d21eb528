package t1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.binding.GlideImageEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * Stand-in for an unidentified image-picker library, seen only as its minified builder
 * {@code t1.b.a().f(..).b(..).d(..).a(..).e(activity, requestCode)} (PostWallpaperActivity), whose
 * result the caller reads in onActivityResult as the string list "select_result" (picked paths).
 * The picking itself is handed on to the served PictureSelector. The flags f, b, d and a are kept
 * as given: their callers do not reveal what they mean, so they change nothing here.
 */
public final class b {
    private final boolean[] flags = new boolean[4];

    public static b a() {
        return new b();
    }

    public b f(boolean value) { flags[0] = value; return this; }

    public b b(boolean value) { flags[1] = value; return this; }

    public b d(boolean value) { flags[2] = value; return this; }

    public b a(boolean value) { flags[3] = value; return this; }

    /** Opens the picker; the caller's onActivityResult gets requestCode and "select_result". */
    public void e(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, Pick.class), requestCode);
    }

    /** Opens PictureSelector's gallery of pictures and returns the picked paths to its caller. */
    public static class Pick extends Activity implements OnResultCallbackListener<LocalMedia> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.Companion.getInstance()).forResult(this);
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            ArrayList<String> paths = new ArrayList<>();
            for (LocalMedia media : result) paths.add(media.getRealPath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
            finish();
        }

        @Override
        public void onCancel() {
            finish();
        }
    }
}
