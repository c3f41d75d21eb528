/*
 * Gson adapter that reads a Float from a JSON number or numeric string, with empty text giving 0
 * and JSON null giving null. Any other token is skipped, then rejected with
 * IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class FloatAdapter extends TypeAdapter<Float> {

    @Override
    public void write(JsonWriter writer, Float value) throws IOException {
        writer.value(value);
    }

    @Override
    public Float read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NUMBER:
                // The number is read as a double and narrowed, so extra precision is rounded and
                // values beyond float range become infinity.
                return (float)in.nextDouble();

            case STRING:
                String text = in.nextString();
                if (text == null || "".equals(text)) {
                    return 0f;
                }

                return Float.parseFloat(text);

            case NULL:
                in.nextNull();
                return null;

            default:
                in.skipValue();
        }

        throw new IllegalArgumentException();
    }

}
