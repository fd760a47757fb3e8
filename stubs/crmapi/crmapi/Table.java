/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * An in-memory store of JSON rows keyed by one field (e.g. "ProspectoID"). Rows keep whatever
 * fields the data file or a create call gives them, so new endpoints can read and write fields
 * without changing this class. Not synchronized itself: the server runs handlers under one lock.
 */
public final class Table {
    public final String name;
    public final String key;
    private final List<JsonObject> rows = new ArrayList<>();

    public Table(String name, String key) {
        this.name = name;
        this.key = key;
    }

    /** Live rows, in insertion order (a copy of the list, the rows themselves are shared). */
    public List<JsonObject> all() {
        return new ArrayList<>(rows);
    }

    public int size() {
        return rows.size();
    }

    /** Row whose key equals id as text, or null. */
    public JsonObject find(Object id) {
        if (id == null) return null;
        String s = String.valueOf(id);
        for (JsonObject r : rows) {
            if (s.equals(Json.str(r, key))) return r;
        }
        return null;
    }

    public List<JsonObject> where(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (p.test(r)) out.add(r);
        return out;
    }

    public JsonObject first(Predicate<JsonObject> p) {
        for (JsonObject r : rows) if (p.test(r)) return r;
        return null;
    }

    /**
     * Adds the row as it is, giving it a new key only when it has none (missing, null or blank).
     * A row whose key is already present replaces the old one. Returns the stored row.
     */
    public JsonObject insert(JsonObject row) {
        String k = Json.str(row, key);
        if (k == null || k.trim().isEmpty()) {
            row.add(key, nextKey());
        } else {
            JsonObject old = find(k);
            if (old != null) rows.remove(old);
        }
        rows.add(row);
        return row;
    }

    /** Adds the row under a new key, whatever key it carries (for create calls). */
    public JsonObject insertNew(JsonObject row) {
        row.add(key, nextKey());
        rows.add(row);
        return row;
    }

    public boolean delete(Object id) {
        JsonObject r = find(id);
        return r != null && rows.remove(r);
    }

    public void clear() {
        rows.clear();
    }

    /**
     * Next key: when every existing key is an integer, max + 1 (as a JSON number if the keys are
     * numbers, else as text); otherwise a new UUID string.
     */
    public JsonElement nextKey() {
        long max = 0;
        boolean numbers = true;
        boolean anyNumber = false;
        for (JsonObject r : rows) {
            JsonElement e = r.get(key);
            if (e == null || e.isJsonNull()) continue;
            try {
                max = Math.max(max, Long.parseLong(e.getAsString()));
                if (e.getAsJsonPrimitive().isNumber()) anyNumber = true;
            } catch (RuntimeException ex) {
                numbers = false;
            }
        }
        if (!numbers) return new JsonPrimitive(UUID.randomUUID().toString());
        return anyNumber || rows.isEmpty() ? new JsonPrimitive(max + 1) : new JsonPrimitive(String.valueOf(max + 1));
    }
}
