/*
 * Gson adapter that reads a Boolean from a JSON boolean, string or number and returns null for
 * JSON null. Objects and arrays are skipped, then rejected with IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter writer, Boolean value) throws IOException {
        writer.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case BOOLEAN:
                return in.nextBoolean();

            case STRING:
                // parseBoolean is true only for "true" in any case, so "yes" or "1" read as false.
                return Boolean.parseBoolean(in.nextString());

            case NUMBER:
                return in.nextInt() != 0;

            case NULL:
                in.nextNull();
                return null;

            default:
                in.skipValue();
                break;
        }

        throw new IllegalArgumentException();
    }

}
