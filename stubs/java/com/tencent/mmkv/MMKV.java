// Stand-in for Tencent MMKV (com.tencent:mmkv): its native library is built for Android's libc only and
// cannot load on the host JVM that runs the app here. A working key-value store with the members the app
// calls, kept in the app's SharedPreferences (one file per MMKV id); Parcelables are stored as their Parcel bytes.
// Writes are applied, not committed: like MMKV's, they return at once and are read back at once. A commit made on a
// background thread while another write is pending waits on the system's write queue, and under Robolectric that
// queue's message can be dropped between tests, which left the writer (the app's token interceptor) waiting forever.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(context.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return write(prefs.edit().putBoolean(key, value));
    }

    public boolean encode(String key, int value) {
        return write(prefs.edit().putInt(key, value));
    }

    public boolean encode(String key, long value) {
        return write(prefs.edit().putLong(key, value));
    }

    public boolean encode(String key, String value) {
        return value == null ? remove(key) : write(prefs.edit().putString(key, value));
    }

    public boolean encode(String key, Set<String> value) {
        return value == null ? remove(key) : write(prefs.edit().putStringSet(key, value));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) return remove(key);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return write(prefs.edit().putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)));
        } finally {
            parcel.recycle();
        }
    }

    public void clearAll() {
        write(prefs.edit().clear());
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public String decodeString(String key) {
        return prefs.getString(key, null);
    }

    public Set<String> decodeStringSet(String key) {
        return prefs.getStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String stored = prefs.getString(key, null);
        if (stored == null) return null;
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    private boolean remove(String key) {
        return write(prefs.edit().remove(key));
    }

    private static boolean write(SharedPreferences.Editor editor) {
        editor.apply();
        return true;
    }
}
