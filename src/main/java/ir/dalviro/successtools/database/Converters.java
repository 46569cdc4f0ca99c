package ir.dalviro.successtools.database;

import com.google.gson.b.a_2;
import com.google.gson.e;
import com.google.gson.l;

import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    /**
     * The anonymous subclass keeps ArrayList<String> available at runtime, so getType() returns
     * the full generic type.
     */
    public static ArrayList<String> fromString(String value) {
        Type listType = new a_2<ArrayList<String>>() {
        }.getType();
        return (ArrayList<String>) new e().a(value, listType);
    }

    public static String fromArrayLisr(ArrayList<String> list) {
        e gson = new e();
        String json;
        // A null list takes its own branch, so getClass() is never called on null.
        if (list == null) {
            StringWriter writer = new StringWriter();
            gson.a(l.a, writer);
            json = writer.toString();
        } else {
            StringWriter writer = new StringWriter();
            gson.a(list, list.getClass(), writer);
            json = writer.toString();
        }
        return json;
    }
}
