package app.image;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * An interface for decoding resources.
 * 解码资源的接口
 */
public interface ResourceDecoder<T, Z> {

    /**
     * Returns {@code true} if this decoder can decode the given source.
     * 返回true表示能解码源
     *
     * @param source The source the resource loaded from.
     * @param options The current {@link Options} set for this load.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Returns an {@link Resource} containing the decoded resource or {@code null} if no resource could
     * be decoded.
     *
     * @see #handles(Object, Options)
     *
     * @param source The data to decode the resource from.
     * @param width The ideal width in pixels of the decoded resource.
     * @param height The ideal height in pixels of the decoded resource.
     * @param options The current {@link Options} set for this load.
     *
     * @throws IOException  If any fatal errors occur while decoding.
     */
    @Nullable Resource<Z> decode(
            @NonNull T source, int width, int height, @NonNull Options options)
            throws IOException;
}
