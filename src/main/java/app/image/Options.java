/*
 * Holds option-to-value pairs for a load and serves as a cache key. The digest receives each
 * stored option's key bytes and value through that option's updater, and equality compares the
 * whole map.
 */
package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A data class for containing the mappings from {@link Option} to value.
 */
public final class Options implements Key {
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings("unchecked")
    public static <T> void updateEntry(
            @NonNull Option<T> option, @NonNull Object value, @NonNull MessageDigest digest) {
        // The unchecked cast holds because set() only stores a value of the option's own type.
        option.update((T) value, digest);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            updateEntry(values.keyAt(i), values.valueAt(i), messageDigest);
        }
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(@NonNull Option<T> option) {
        // containsKey decides here, not a null check; an absent option falls back to its default,
        // which may be null.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    /**
     * Adds the given {@link Options} and overwrites any overlapping {@link Option}s.
     */
    public void merge(@NonNull Options other) {
        // The cast selects the putAll overload for SimpleArrayMap. Entries from other replace this
        // map's entries that have an equal option key.
        this.values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
    }

    /**
     * Sets the value for the given {@link Option}.
     */
    @NonNull
    public <T> Options set(@NonNull Option<T> option, @NonNull T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Options) {
            Options otherOptions = (Options) other;
            return values.equals(otherOptions.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }
}
