/*
 * Bridges org.json JSONObject and Gson by passing the value through text in both directions.
 * Writing turns the object into a string and reparses it as a JsonElement before emitting it.
 * Reading parses the next value into a JsonElement and rebuilds a JSONObject from its text. It
 * returns null when that value is not an object or fails to parse.
 */
package adapters;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectAdapter extends TypeAdapter<JSONObject> {

    /**
     * Public and non-final; both read and write use it.
     */
    public TypeAdapter<JsonElement> elementAdapter = TypeAdapters.JSON_ELEMENT;

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        elementAdapter.write(out, elementAdapter.fromJson(value.toString()));
    }

    @Override
    public JSONObject read(JsonReader reader) throws IOException {
        // A JSON null comes back as JsonNull, which is not an object, so it yields null.
        JsonElement element = elementAdapter.read(reader);

        if (!element.isJsonObject()) {
            return null;
        }
        try {
            return new JSONObject(element.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
