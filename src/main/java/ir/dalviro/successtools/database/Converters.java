/*
 * Converts between string lists and their JSON text with Gson, so a list can be stored as one
 * string and read back.
 */
package ir.dalviro.successtools.database;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    /**
     * A null string gives null; ["a","b"] gives a list of two elements.
     */
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayLisr(ArrayList<String> list) {
        Gson gson = new Gson();
        String json;
        // A null list is written as the JSON literal null, which fromString reads back as null.
        if (list == null) {
            StringWriter writer = new StringWriter();
            gson.toJson(JsonNull.INSTANCE, writer);
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            gson.toJson(list, list.getClass(), writer);
            json = writer.toString();
        }
        return json;
    }
}
