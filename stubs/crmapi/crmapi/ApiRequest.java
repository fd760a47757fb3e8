/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * One incoming call: method, path, query and body, with parsing helpers. Query and form keys are
 * matched case-insensitively, as model binding on the real service does.
 */
public final class ApiRequest {
    public final String method;
    /** Decoded path without the query string, always starting with "/" and without a trailing "/". */
    public final String path;
    public final Map<String, String> query;
    public final byte[] body;
    private final HttpExchange exchange;
    private Map<String, String> form;
    /** The session of the bearer token, set by the server for routes that need authorization. */
    Session session;

    ApiRequest(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = normalizePath(exchange.getRequestURI().getPath());
        this.query = parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        this.body = readAll(exchange.getRequestBody());
    }

    static String normalizePath(String p) {
        if (p == null || p.isEmpty()) return "/";
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public Session session() {
        return session;
    }

    /** Query parameter, or null when absent. */
    public String q(String name) {
        return query.get(name);
    }

    /** Query parameter, or null when absent or blank. */
    public String qNonBlank(String name) {
        String v = query.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    public Integer qInt(String name) {
        String v = qNonBlank(name);
        if (v == null) return null;
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw ApiException.badRequest("El parámetro " + name + " no es un número válido.");
        }
    }

    public Boolean qBool(String name) {
        String v = qNonBlank(name);
        if (v == null) return null;
        if (v.equalsIgnoreCase("true") || v.equals("1")) return true;
        if (v.equalsIgnoreCase("false") || v.equals("0")) return false;
        throw ApiException.badRequest("El parámetro " + name + " no es un valor booleano válido.");
    }

    /** Body as application/x-www-form-urlencoded fields. */
    public Map<String, String> form() {
        if (form == null) form = parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        return form;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** Body parsed as JSON; JsonNull for an empty body; 400 for malformed JSON. */
    public JsonElement json() {
        String text = bodyText().trim();
        if (text.isEmpty()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            throw ApiException.badRequest("El cuerpo de la solicitud no es un JSON válido.");
        }
    }

    /** Body bound to a class with Gson. */
    public <T> T json(Class<T> type) {
        return Json.GSON.fromJson(json(), type);
    }

    static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.putIfAbsent(k, v);
        }
        return Collections.unmodifiableMap(out);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buf.write(chunk, 0, n);
        return buf.toByteArray();
    }
}
