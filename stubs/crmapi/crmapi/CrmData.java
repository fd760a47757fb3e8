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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All in-memory stores of the stand-in, loaded from data.json.
 *
 * <p>File layout: {"settings": {...}, "tables": {"name": {"key": "IdField", "rows": [...]}}}.
 * A new store for a later endpoint is one more entry under "tables" (or {@link #table(String,
 * String)} at run time).
 *
 * <p>Where the file is found, first hit wins:
 * <ol>
 * <li>the path in system property {@code crmapi.data};</li>
 * <li>the class path resource {@code crmapi/data.json} (next to these classes, if the build
 * copies it);</li>
 * <li>the file {@code stubs/crmapi/crmapi/data.json} under the working directory or any of its
 * parents (Maven runs tests with the project root as working directory).</li>
 * </ol>
 */
public final class CrmData {
    public static final String SOURCE_RELATIVE_PATH = "stubs/crmapi/crmapi/data.json";

    private final JsonObject settings;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    /** Where the data came from, for messages. */
    public final String origin;

    private CrmData(JsonObject root, String origin) {
        this.origin = origin;
        this.settings = root.has("settings") ? root.getAsJsonObject("settings") : new JsonObject();
        JsonObject t = root.has("tables") ? root.getAsJsonObject("tables") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.entrySet()) {
            JsonObject def = e.getValue().getAsJsonObject();
            Table table = new Table(e.getKey(), def.get("key").getAsString());
            JsonArray rows = def.has("rows") ? def.getAsJsonArray("rows") : new JsonArray();
            for (JsonElement r : rows) table.insert(r.getAsJsonObject().deepCopy());
            tables.put(e.getKey(), table);
        }
    }

    public static CrmData parse(String json, String origin) {
        return new CrmData(JsonParser.parseString(json).getAsJsonObject(), origin);
    }

    public static CrmData load(Path file) throws IOException {
        return parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), file.toAbsolutePath().toString());
    }

    /** Loads from the first of the places listed in the class comment. */
    public static CrmData loadDefault() throws IOException {
        String prop = System.getProperty("crmapi.data");
        if (prop != null && !prop.trim().isEmpty()) return load(Paths.get(prop.trim()));

        try (InputStream in = CrmData.class.getResourceAsStream("data.json")) {
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new CrmData(JsonParser.parseReader(r).getAsJsonObject(), "classpath:crmapi/data.json");
                }
            }
        }

        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(SOURCE_RELATIVE_PATH);
            if (Files.isRegularFile(candidate)) return load(candidate);
            dir = dir.getParent();
        }
        throw new IOException("crmapi: data.json not found (set -Dcrmapi.data=<path>, put crmapi/data.json on the"
                + " class path, or run from the project root so " + SOURCE_RELATIVE_PATH + " resolves)");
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
