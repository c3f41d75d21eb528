/*
 * Gson adapter that reads a BigDecimal from a JSON number or string. Empty text becomes zero and
 * JSON null stays null. Any other token is skipped and yields null. Writing hands the value
 * straight to the JsonWriter.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class BigDecimalAdapter extends TypeAdapter<BigDecimal> {

    @Override
    public void write(JsonWriter writer, BigDecimal value) throws IOException {
        writer.value(value);
    }

    @Override
    public BigDecimal read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();

        switch (token) {
            case STRING:
            case NUMBER:
                String value = reader.nextString();

                // new BigDecimal("") would throw, so empty text maps to zero; non-numeric text
                // such as "abc" still throws NumberFormatException below.
                if (value == null || "".equals(value)) {
                    return new BigDecimal(0);
                }

                return new BigDecimal(value);

            case NULL:
                reader.nextNull();
                return null;

            default:
                reader.skipValue();
        }

        return null;
    }
}
