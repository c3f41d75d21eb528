/*
 * Bridges org.json JSONArray and Gson by passing the value through text in both directions.
 * Writing turns the array into a string and reparses it as a JsonElement before emitting it.
 * Reading parses the next value into a JsonElement and rebuilds a JSONArray from its text. It
 * returns null when that value is not an array or fails to parse.
 */
package adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayAdapter extends TypeAdapter<JSONArray> {

    /**
     * Public and non-final; both read and write use it.
     */
    public TypeAdapter<JsonElement> elementAdapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        elementAdapter.write(out, elementAdapter.fromJson(value.toString()));
    }

    @Override
    public JSONArray read(JsonReader reader) throws IOException {
        // A JSON null comes back as JsonNull, which is not an array, so it yields null.
        JsonElement element = elementAdapter.read(reader);

        if (!element.isJsonArray()) {
            return null;
        }
        try {
            return new JSONArray(element.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
