/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** What a handler answers: a status and a JSON (or raw) body. */
public final class ApiReply {
    public final int status;
    public final byte[] body;
    public final String contentType;

    private ApiReply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** 200 with any object serialized by Gson (JsonElement, List, Map, POJO). */
    public static ApiReply ok(Object body) {
        return json(200, body);
    }

    public static ApiReply json(int status, Object body) {
        String text = body instanceof JsonElement ? Json.GSON.toJson((JsonElement) body) : Json.GSON.toJson(body);
        return new ApiReply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static ApiReply raw(int status, byte[] body, String contentType) {
        return new ApiReply(status, body, contentType);
    }

    /**
     * The service's usual envelope (Models/BasicResponse in the app): ResultCode as text, Message,
     * and Data (null, or e.g. the prospect a call created or changed).
     */
    public static JsonObject basic(String resultCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ResultCode", resultCode);
        o.addProperty("Message", message);
        o.add("Data", data);
        return o;
    }

    public static ApiReply basicOk(String message, JsonElement data) {
        return ok(basic("200", message, data));
    }

    public static ApiReply basic(int status, String message) {
        return json(status, basic(String.valueOf(status), message, null));
    }
}
