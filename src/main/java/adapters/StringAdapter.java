/*
 * Gson adapter that reads any JSON scalar as a String. Numbers keep their text, booleans become
 * "true" or "false", and JSON null stays null. Objects and arrays are skipped, then rejected with
 * IllegalArgumentException.
 */
package adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        writer.value(value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case STRING:
            case NUMBER:
                // nextString also accepts a number token and returns its text.
                return in.nextString();

            case BOOLEAN:
                return Boolean.toString(in.nextBoolean());

            case NULL:
                in.nextNull();
                return null;

            default:
                in.skipValue();
        }

        throw new IllegalArgumentException();
    }

}
