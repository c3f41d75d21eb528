/*
 * Gson adapter that reads a Long from a JSON number or string, with empty text giving 0 and JSON
 * null giving null. Values that are not exact longs fall back to BigDecimal. Objects and arrays
 * are skipped, then rejected with IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class LongAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter writer, Long value) throws IOException {
        writer.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NUMBER:
                Long result;

                try {
                    result = in.nextLong();
                } catch (NumberFormatException e) {
                    // nextLong fails for fractional or oversized numbers, so the raw text is
                    // reread through BigDecimal.longValue. That truncates 12.9 to 12 and keeps
                    // only the low 64 bits of an out-of-range value.
                    result = new BigDecimal(in.nextString()).longValue();
                }

                return result;

            case STRING:
                String text = in.nextString();
                if (text == null || "".equals(text)) {
                    return 0L;
                }

                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    // The same fallback applies to strings, so "1e3" gives 1000 and non-numeric
                    // text throws NumberFormatException.
                    return new BigDecimal(text).longValue();
                }

            case NULL:
                in.nextNull();
                return null;

            default:
                in.skipValue();
        }

        throw new IllegalArgumentException();
    }

}
