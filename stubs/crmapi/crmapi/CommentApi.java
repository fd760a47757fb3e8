/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Comment calls over the store "comments" (key ComentarioProspectoID: ProspectoID, UsuarioID,
 * Descripcion, FechaCreacion, FechaModificacion, CreadoPorApp, and _ActividadID for a comment an
 * activity wrote). Only the author, or a user with co01, may change or delete a comment; those
 * created by WhatsApp (CreadoPorApp WHAPPS / WHAPPS_CRM) are locked.
 */
final class CommentApi {
    private CommentApi() {
    }

    static void register(CrmApiStub api) {
        api.route("GET", "/web_api/Comment/V1/GetCommentsByProspect", true, r -> list(api, r));
        api.route("POST", "/web_api/Comment/V1/CreateComment", true, r -> create(api, r));
        api.route("POST", "/web_api/Comment/V1/UpdateComment", true, r -> update(api, r));
        api.route("POST", "/web_api/Comment/V1/DeleteComment", true, r -> delete(api, r));
    }

    static Table comments(CrmApiStub api) {
        return api.data().table("comments");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT).format(new Date());
    }

    /** The prospect's comments, newest first, each with its author as Usuario. */
    private static ApiReply list(CrmApiStub api, ApiRequest r) {
        String id = Json.str(ProspectApi.ofCompany(api, r, r.qNonBlank("ProspectoID")), "ProspectoID");
        List<JsonObject> rows = comments(api).where(c -> id.equals(Json.str(c, "ProspectoID")));
        rows.sort(Comparator.comparing((JsonObject c) -> String.valueOf(Json.str(c, "FechaCreacion"))).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject c : rows) {
            JsonObject o = CatalogApi.publicCopy(c);
            o.add("Usuario", ProspectApi.user(api, Json.str(c, "UsuarioID")));
            a.add(o);
        }
        return ApiReply.ok(a);
    }

    /** CreateComment {Descripcion, ProspectoID, isWhatsAppResponseMessage}: the latter is sent by WhatsApp too. */
    private static ApiReply create(CrmApiStub api, ApiRequest r) {
        JsonObject in = ProspectApi.body(r);
        String text = Json.str(in, "Descripcion");
        if (text == null || text.trim().isEmpty()) throw ApiException.badRequest("El comentario no puede estar vacío.");
        JsonObject c = new JsonObject();
        c.add("ProspectoID", ProspectApi.ofCompany(api, r, Json.str(in, "ProspectoID")).get("ProspectoID"));
        c.add("UsuarioID", api.user(r).get("UsuarioID"));
        c.addProperty("Descripcion", text);
        c.addProperty("FechaCreacion", now());
        c.addProperty("CreadoPorApp", Json.bool(in, "isWhatsAppResponseMessage", false) ? "WHAPPS_CRM" : "CRM");
        comments(api).insertNew(c);
        return ApiReply.basicOk("Se creó el comentario de manera satisfactoria.", null);
    }

    /** The comment the user may change: of the company, by the user (or co01), not from WhatsApp. */
    private static JsonObject editable(CrmApiStub api, ApiRequest r, JsonObject in) {
        JsonObject c = comments(api).find(Json.str(in, "ComentarioProspectoID"));
        if (c == null) throw ApiException.notFound("No se encontró el comentario.");
        ProspectApi.ofCompany(api, r, Json.str(c, "ProspectoID"));
        JsonObject user = api.user(r);
        if (!Json.same(Json.str(c, "UsuarioID"), Json.str(user, "UsuarioID")) && !ProspectApi.can(user, "co01")) {
            throw ApiException.forbidden("Solo el autor puede modificar este comentario.");
        }
        String app = Json.str(c, "CreadoPorApp");
        if ("WHAPPS".equals(app) || "WHAPPS_CRM".equals(app)) {
            throw ApiException.badRequest("Los comentarios recibidos por WhatsApp no se pueden modificar.");
        }
        return c;
    }

    private static ApiReply update(CrmApiStub api, ApiRequest r) {
        JsonObject in = ProspectApi.body(r);
        String text = Json.str(in, "Descripcion");
        if (text == null || text.trim().isEmpty()) throw ApiException.badRequest("El comentario no puede estar vacío.");
        JsonObject c = editable(api, r, in);
        c.addProperty("Descripcion", text);
        c.addProperty("FechaModificacion", now());
        return ApiReply.basicOk("Se actualizó el comentario de manera satisfactoria.", null);
    }

    /** DeleteComment: a comment an activity wrote stays, with the message the app shows. */
    private static ApiReply delete(CrmApiStub api, ApiRequest r) {
        JsonObject c = editable(api, r, ProspectApi.body(r));
        if (Json.str(c, "_ActividadID") != null) {
            return ApiReply.basicOk("No se puede eliminar el comentario debido a que pertenece a una actividad.", null);
        }
        comments(api).delete(Json.str(c, "ComentarioProspectoID"));
        return ApiReply.basicOk("Se eliminó el comentario de manera satisfactoria.", null);
    }
}
