/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All in-memory stores of the stand-in, loaded from data.json.
 *
 * <p>File layout: {"settings": {...}, "tables": {"name": {"key": "IdField", "rows": [...]}}}.
 * A new store for a later endpoint is one more entry under "tables" (or {@link #table(String,
 * String)} at run time).
 *
 * <p>It is read from the class path: {@code crmapi/data.json}, then each {@code
 * crmapi/data-<area>.json} of {@link #AREAS} that exists, whose tables are added to the stores.
 */
public final class CrmData {
    /** Data files of later endpoint groups, each with its own tables. */
    static final String[] AREAS = {"prospects", "detail", "calendar", "contacts", "settings"};

    private final JsonObject settings;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    /** Where the data came from, for messages. */
    public final String origin;

    private CrmData(JsonObject root, String origin) {
        this.origin = origin;
        this.settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
        addTables(root);
    }

    private void addTables(JsonObject root) {
        JsonObject t = root.has("tables") ? root.getAsJsonObject("tables") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            JsonObject def = e.getValue().getAsJsonObject();
            Table table = new Table(e.getKey(), def.get("key").getAsString());
            JsonArray rows = def.has("rows") ? def.getAsJsonArray("rows") : new JsonArray();
            for (JsonElement r : rows) table.insert(r.getAsJsonObject().deepCopy());
            tables.put(e.getKey(), table);
        }
    }

    /** Loads data.json and the area files from the class path. */
    public static CrmData loadDefault() throws IOException {
        CrmData data = new CrmData(read("data.json"), "classpath:crmapi/data.json");
        for (String area : AREAS) {
            JsonObject more = read("data-" + area + ".json");
            if (more != null) data.addTables(more);
        }
        return data;
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = CrmData.class.getResourceAsStream(name)) {
            if (in == null) return null;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
    }

    /** The store with that name; 500 if the data file has no such table. */
    public Table table(String name) {
        Table t = tables.get(name);
        if (t == null) throw new IllegalStateException("crmapi: no table '" + name + "' in " + origin);
        return t;
    }

    /** The store with that name, created empty with the given key field if missing. */
    public Table table(String name, String key) {
        return tables.computeIfAbsent(name, n -> new Table(n, key));
    }

    public Map<String, Table> tables() {
        return tables;
    }

    public JsonObject settings() {
        return settings;
    }

    public String setting(String name, String dflt) {
        String v = Json.str(settings, name);
        return v == null ? dflt : v;
    }
}
