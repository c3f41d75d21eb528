/*
 * Gson adapter that reads an Integer from a JSON number or string, with empty text giving 0 and
 * JSON null giving null. Fractional or oversized values are truncated instead of failing. Objects
 * and arrays are skipped, then rejected with IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class IntegerAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        writer.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        switch (in.peek()) {

            case NUMBER:
                Integer result;

                try {
                    result = in.nextInt();
                } catch (NumberFormatException e) {
                    // nextInt fails on 3.7 or on values outside int range, so the value is reread
                    // as a double and cast. 3.7 becomes 3, and too-large values clamp to
                    // Integer.MAX_VALUE or MIN_VALUE.
                    result = (int)in.nextDouble();
                }

                return result;

            case STRING:
                String text = in.nextString();
                if (text == null || "".equals(text)) {
                    return 0;
                }

                try {
                    return Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Text like "3.7" or "1e3" goes through BigDecimal and a truncating cast,
                    // giving 3 and 1000; non-numeric text still throws.
                    return (int)new BigDecimal(text).doubleValue();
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
