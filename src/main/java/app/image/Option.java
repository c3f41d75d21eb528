package app.image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/**
 * An optional config that can be included in an {@link Options}.
 *
 * <p>Instances of this class can be created using {@link Option#forKey(String)} and its relative
 * methods, specifying the key for the configured value.
 *
 * @param <T> The type of data associated with this option.
 */
public final class Option<T> {
    /**
     * An {@link OptionUpdater} that takes no action.
     */
    public static final OptionUpdater<Object> EMPTY_UPDATER = new OptionUpdater<Object>() {
                // This ignores both key and value, so an option using it leaves the digest
                // untouched.
                @Override
                public void update(
                        @NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };

    /**
     * Defines how this {@link Option} updates the message digest when this {@link Option} is
     * included in a digest.
     *
     * @param <T> The type of the value we want to include in keys.
     */
    public interface OptionUpdater<T> {
        /**
         * Updates the message digest to reflect the given value.
         *
         * @param keyBytes the key bytes of the associated {@link Option}.
         * @param value the option value associated with the given keyBytes
         * @param messageDigest the message digest to update
         */
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    /**
     * Options.get returns this when no value is set. It is null for options made with forKey.
     */
    public final T defaultValue;

    public final OptionUpdater<T> updater;

    public final String key;

    /**
     * getKeyBytes fills this lazily from key. It is volatile so other threads see the finished
     * array. A race only encodes the key twice, and both results hold the same bytes.
     */
    public volatile byte[] keyBytes;

    /**
     * @param key A non-empty key used to uniquely identify this {@code Option}. Generally this is a
     *            package and name spaced String such as "com.example.app.CodeType".
     * @param defaultValue A default value that will be used if the {@code Option} is not specified
     * @param updater An {@link OptionUpdater} used to update a passed in {@link MessageDigest}.
     */
    public Option(@NonNull String key, @Nullable T defaultValue, @NonNull OptionUpdater<T> updater) {
        // The key must be non-empty, because equality and hashing depend on the key alone.
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    /**
     * Returns a new {@code Option} for the given key, with no default value and an updater that
     * takes no action.
     *
     * <p>{@code Option}s are equal when their keys are equal, so any {@code Option} created with the
     * same key will be equal.
     *
     * @param key A non-empty key used to uniquely identify this {@code Option}. Generally this is a
     *            package and name spaced String such as "com.example.app.OptionName".
     * @param <T> The type of the {@link Option}'s value.
     */
    @NonNull
    public static <T> Option<T> forKey(@NonNull String key) {
        // With no default, Options.get returns null for this option unless a value has been set.
        return new Option<>(key, /*defaultValue=*/ null, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new {@code Option} for the given key and default value, with an updater that takes
     * no action.
     *
     * @param key          A non-empty key used to uniquely identify this {@code Option}. Generally this is a
     *                     package and name spaced String such as "com.example.app.OptionName".
     * @param defaultValue A default value that will be used if the {@code Option} is not specified
     * @param <T>          The type of the {@link Option}'s value.
     */
    @NonNull
    public static <T> Option<T> ofValue(@NonNull String key, @NonNull T defaultValue) {
        return new Option<>(key, defaultValue, Option.<T>emptyUpdater());
    }

    /**
     * Returns a new {@code Option} for the given {@link String} name, an optional default value, and
     * an {@link OptionUpdater} that includes the option's value in a message digest.
     *
     * @param key          A non-empty key used to uniquely identify this {@code Option}.
     * @param defaultValue The default value that will be used if not other value is specified. May be null.
     * @param updater      Updates the digest with the option's value.
     * @param <T>          The type of data associated with this option.
     */
    @NonNull
    public static <T> Option<T> of(
            @NonNull String key, @Nullable T defaultValue, @NonNull OptionUpdater<T> updater) {
        return new Option<>(key, defaultValue, updater);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> OptionUpdater<T> emptyUpdater() {
        // The unchecked cast holds because the shared updater never reads its value, so one
        // instance serves every T.
        return (OptionUpdater<T>) EMPTY_UPDATER;
    }

    @Nullable
    public T getDefaultValue() {
        return defaultValue;
    }

    @NonNull
    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            // Encoding with Key.CHARSET keeps the bytes fed to the digest fixed for a given key.
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            // Only the key counts. Options with the same key but different defaults or updaters
            // are equal, and they replace each other in Options.
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{key='" + key + "'}";
    }

    /**
     * Updates the given messageDigest with this option's key bytes and the given value, using the
     * option's {@link OptionUpdater}.
     */
    public void update(@NonNull T value, @NonNull MessageDigest messageDigest) {
        // The updater receives the key bytes too, and decides whether to digest them alongside the
        // value.
        updater.update(getKeyBytes(), value, messageDigest);
    }
}
