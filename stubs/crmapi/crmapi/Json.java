/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

/** Gson instance and small accessors over JsonObject rows. */
public final class Json {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** Field as text (numbers and booleans included), or null when absent or JSON null. */
    public static String str(JsonObject o, String field) {
        if (o == null) return null;
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    public static int integer(JsonObject o, String field, int dflt) {
        String s = str(o, field);
        if (s == null || s.isEmpty()) return dflt;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** True for JSON true, "true", or a non-zero number. */
    public static boolean bool(JsonObject o, String field, boolean dflt) {
        String s = str(o, field);
        if (s == null || s.isEmpty()) return dflt;
        if (s.equalsIgnoreCase("true")) return true;
        if (s.equalsIgnoreCase("false")) return false;
        try {
            return Double.parseDouble(s) != 0;
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** True when both values are present and equal as text (so 1 and "1" match). */
    public static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    public static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** Copy of the object with only the named fields (those present). */
    public static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) out.add(f, o.get(f).deepCopy());
        }
        return out;
    }

    /** Copy of the object without the named fields. */
    public static JsonObject omit(JsonObject o, String... fields) {
        JsonObject out = o.deepCopy();
        for (String f : fields) out.remove(f);
        return out;
    }
}
