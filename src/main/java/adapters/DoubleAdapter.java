/*
 * Gson adapter that reads a Double from a JSON number or numeric string, with empty text giving 0
 * and JSON null giving null. Any other token is skipped, then rejected with
 * IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class DoubleAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        writer.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NUMBER:
                return in.nextDouble();

            case STRING:
                String text = in.nextString();
                if (text == null || "".equals(text)) {
                    return 0d;
                }

                // Text that is not a number makes parseDouble throw NumberFormatException.
                return Double.parseDouble(text);

            case NULL:
                in.nextNull();
                return null;

            default:
                in.skipValue();
        }

        throw new IllegalArgumentException();
    }
}
