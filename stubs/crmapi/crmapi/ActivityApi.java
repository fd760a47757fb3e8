/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the activities (appointments): month, status list, create, update, delete, detail.
 *
 * <p>Store "activities" (data-calendar.json, key CitaID). A row holds the ids only: CitaID,
 * CompanyID, ProspectoID, UsuarioID (the executive), TareaID, Status (0 pending, 1 done, 2
 * cancelled), Fecha as yyyy-MM-dd'T'HH:mm:ss, FechaCreacion, FechaRealizada, FechaCancelada,
 * ProductoHasVersionID (absent when none), Observaciones. Answers are AppointmentModel objects
 * built from the row with the nested objects the app reads (see {@link #appointment}); other
 * areas (e.g. the prospect detail) may call it on the same rows.
 */
final class ActivityApi {
    private ActivityApi() {}

    static final int PENDING = 0;
    static final int DONE = 1;
    static final int CANCELLED = 2;

    /** Date format the app sends (ModulesHelper.MMddyyyyHHmm). */
    private static final String APP_DATE = "MM/dd/yyyy HH:mm";
    /** Date format the service answers (ModulesHelper.datetimeExtendedAlterLily). */
    private static final String STORE_DATE = "yyyy-MM-dd'T'HH:mm:ss";

    static void register(CrmApiStub api) {
        api.route("POST", "/web_api/Activity/V1/CreateActivity", true, r -> create(api, r));
        api.route("POST", "/web_api/Activity/V1/UpdateActivity", true, r -> update(api, r));
        api.route("POST", "/web_api/Activity/V1/Delete", true, r -> delete(api, r));
        api.route("GET", "/web_api/Activity/V1/GetActivities", true, r -> month(api, r));
        api.route("GET", "/web_api/Activity/V1/GetAllActivities", true, r -> all(api, r));
        api.route("GET", "/web_api/Activity/V1/CitaDetail", true, r -> detail(api, r));
    }

    static Table activities(CrmApiStub api) {
        return api.data().table("activities", "CitaID");
    }

    /** Activities of the signed-in user's company, optionally of one prospect. */
    static List<JsonObject> ofCompany(CrmApiStub api, ApiRequest r, String prospectoId) {
        String company = api.companyId(r);
        return activities(api).where(a -> Json.same(Json.str(a, "CompanyID"), company)
                && (prospectoId == null || Json.same(Json.str(a, "ProspectoID"), prospectoId)));
    }

    // ------------------------------------------------------------------ writes

    /**
     * ActivityRequest body: Fecha (MM/dd/yyyy HH:mm), Status, TareaID, ProspectoID of the
     * company, optional UsuarioID (the executive; the signed-in user when absent),
     * ProductoHasVersionID and Observaciones. Stores a new row under a new CitaID.
     */
    private static ApiReply create(CrmApiStub api, ApiRequest r) {
        JsonObject body = body(r);
        JsonObject row = new JsonObject();
        row.addProperty("CompanyID", api.companyId(r));
        row.addProperty("FechaCreacion", format(new Date(api.tokens().now()), STORE_DATE));
        row.addProperty("UsuarioID", Json.str(api.user(r), "UsuarioID"));
        apply(api, r, row, body);
        row.addProperty("CitaID", java.util.UUID.randomUUID().toString());
        activities(api).insert(row);
        return ApiReply.basicOk("Actividad creada: " + Json.str(row, "CitaID"), JsonNull.INSTANCE);
    }

    /** Same body with CitaID: changes the company's appointment; 404 when there is none. */
    private static ApiReply update(CrmApiStub api, ApiRequest r) {
        JsonObject body = body(r);
        JsonObject row = find(api, r, Json.str(body, "CitaID"));
        JsonObject changed = row.deepCopy();
        apply(api, r, changed, body);
        activities(api).insert(changed);
        return ApiReply.basicOk("Actividad actualizada", JsonNull.INSTANCE);
    }

    /** {CitaID}: removes the company's appointment; needs permission p02 as the app does. */
    private static ApiReply delete(CrmApiStub api, ApiRequest r) {
        JsonObject body = body(r);
        JsonElement perms = api.user(r).get("Permisos");
        if (perms == null || !perms.isJsonArray() || !perms.getAsJsonArray().toString().contains("\"p02\"")) {
            throw ApiException.forbidden("No tienes permiso para eliminar esta tarea.");
        }
        JsonObject row = find(api, r, Json.str(body, "CitaID"));
        activities(api).delete(Json.str(row, "CitaID"));
        return ApiReply.basicOk("Actividad eliminada", JsonNull.INSTANCE);
    }

    private static JsonObject body(ApiRequest r) {
        JsonElement e = r.json();
        if (!e.isJsonObject()) throw ApiException.badRequest("Se esperaba un objeto JSON.");
        return e.getAsJsonObject();
    }

    private static JsonObject find(CrmApiStub api, ApiRequest r, String citaId) {
        JsonObject row = activities(api).find(citaId);
        if (row == null || !Json.same(Json.str(row, "CompanyID"), api.companyId(r))) {
            throw ApiException.notFound("No se encontró la actividad.");
        }
        return row;
    }

    /** Checks the body's values and copies them into the row; a status change stamps its date. */
    private static void apply(CrmApiStub api, ApiRequest r, JsonObject row, JsonObject body) {
        String company = api.companyId(r);
        Date fecha = parse(Json.str(body, "Fecha"), APP_DATE);
        if (fecha == null) throw ApiException.badRequest("La fecha no es válida (MM/dd/yyyy HH:mm).");
        JsonObject prospect = ProspectApi.prospects(api).find(Json.str(body, "ProspectoID"));
        if (prospect == null || !Json.same(Json.str(prospect, "CompanyID"), company)) {
            throw ApiException.badRequest("El prospecto no existe.");
        }
        String tareaId = Json.str(body, "TareaID");
        if (task(api, company, tareaId) == null) throw ApiException.badRequest("La tarea no existe.");
        int status = Json.integer(body, "Status", PENDING);
        if (status < PENDING || status > CANCELLED) throw ApiException.badRequest("Estatus no válido.");
        String usuarioId = Json.str(body, "UsuarioID");
        if (usuarioId != null) {
            JsonObject user = api.data().table("users").find(usuarioId);
            if (user == null || !Json.same(Json.str(user, "CompanyID"), company)) {
                throw ApiException.badRequest("El ejecutivo no existe.");
            }
            row.addProperty("UsuarioID", usuarioId);
        }
        int before = Json.integer(row, "Status", -1);
        if (status != before && status == DONE) row.addProperty("FechaRealizada", format(new Date(api.tokens().now()), STORE_DATE));
        if (status != before && status == CANCELLED) row.addProperty("FechaCancelada", format(new Date(api.tokens().now()), STORE_DATE));
        row.addProperty("Fecha", format(fecha, STORE_DATE));
        row.addProperty("Status", status);
        row.addProperty("TareaID", Integer.parseInt(tareaId));
        row.addProperty("ProspectoID", Json.str(prospect, "ProspectoID"));
        int version = Json.integer(body, "ProductoHasVersionID", 0);
        if (version != 0) row.addProperty("ProductoHasVersionID", version);
        else row.remove("ProductoHasVersionID");
        String note = Json.str(body, "Observaciones");
        row.addProperty("Observaciones", note == null ? "" : note);
    }

    // ------------------------------------------------------------------ reads

    /** Month (1-12) and Year, optionally ProspectoID: that month's appointments by date. */
    private static ApiReply month(CrmApiStub api, ApiRequest r) {
        Integer month = r.qInt("Month");
        Integer year = r.qInt("Year");
        if (month == null || year == null || month < 1 || month > 12) {
            throw ApiException.badRequest("Month y Year son obligatorios.");
        }
        String prefix = String.format(Locale.ROOT, "%04d-%02d-", year, month);
        List<JsonObject> rows = ofCompany(api, r, r.qNonBlank("ProspectoID"));
        rows.removeIf(a -> !String.valueOf(Json.str(a, "Fecha")).startsWith(prefix));
        rows.sort(Comparator.comparing(a -> String.valueOf(Json.str(a, "Fecha"))));
        return ApiReply.ok(answer(api, rows));
    }

    /**
     * pageNumber (from 1), _pageSize, optional ProspectoID and Status: 0 pending, 1 done, 2
     * expired (pending with a date already past, as the app's own filter reads it); all statuses
     * without Status. Newest first.
     */
    private static ApiReply all(CrmApiStub api, ApiRequest r) {
        int page = r.qInt("pageNumber") == null ? 1 : Math.max(1, r.qInt("pageNumber"));
        int size = r.qInt("_pageSize") == null ? 10 : Math.max(1, r.qInt("_pageSize"));
        Integer status = r.qInt("Status");
        String now = format(new Date(api.tokens().now()), STORE_DATE);
        List<JsonObject> rows = ofCompany(api, r, r.qNonBlank("ProspectoID"));
        rows.removeIf(a -> {
            if (status == null) return false;
            int s = Json.integer(a, "Status", PENDING);
            if (status == 2) return s != PENDING || String.valueOf(Json.str(a, "Fecha")).compareTo(now) >= 0;
            return s != status;
        });
        rows.sort(Comparator.comparing((JsonObject a) -> String.valueOf(Json.str(a, "Fecha"))).reversed());
        int from = Math.min(rows.size(), (page - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return ApiReply.ok(answer(api, rows.subList(from, to)));
    }

    /** id: one appointment of the company, as a single AppointmentModel; 404 when unknown. */
    private static ApiReply detail(CrmApiStub api, ApiRequest r) {
        return ApiReply.ok(appointment(api, find(api, r, r.qNonBlank("id"))));
    }

    private static JsonArray answer(CrmApiStub api, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject a : rows) out.add(appointment(api, a));
        return out;
    }

    /**
     * AppointmentModel of a row: its ids and dates, Tarea, Prospecto, ProspectoHasEjecutivo (the
     * prospect and the executive with Usuario), ProductoHasVersion when the row names one (from
     * the store keyed ProductoHasVersionID, if any) and ComentarioProspecto for the notes.
     */
    static JsonObject appointment(CrmApiStub api, JsonObject a) {
        String company = Json.str(a, "CompanyID");
        String citaId = Json.str(a, "CitaID");
        JsonObject o = Json.pick(a, "CitaID", "Fecha", "FechaCreacion", "FechaCancelada", "FechaRealizada",
                "Status", "TareaID", "ProductoHasVersionID");

        JsonObject task = task(api, company, Json.str(a, "TareaID"));
        if (task != null) {
            JsonObject t = Json.pick(task, "TareaID", "Nombre", "Descripcion", "Icono");
            t.addProperty("CompanyID", company);
            o.add("Tarea", t);
        }

        JsonObject prospect = ProspectApi.prospects(api).find(Json.str(a, "ProspectoID"));
        JsonObject p = prospect == null ? null : Json.pick(prospect, "Tratamiento", "Nombre", "Apellidos", "RazonSocial", "TipoPersona");
        if (p != null) o.add("Prospecto", p);

        JsonObject user = api.data().table("users").find(Json.str(a, "UsuarioID"));
        JsonObject assigned = byKey(api, "ProspectoHasEjecutivoID", l -> Json.same(Json.str(l, "ProspectoID"), Json.str(a, "ProspectoID"))
                && Json.same(Json.str(l, "UsuarioID"), Json.str(a, "UsuarioID")));
        String linkId = assigned != null ? Json.str(assigned, "ProspectoHasEjecutivoID")
                : Json.str(a, "ProspectoID") + "-" + Json.str(a, "UsuarioID");
        JsonObject link = new JsonObject();
        link.addProperty("ProspectoHasEjecutivoID", linkId);
        link.addProperty("UsuarioID", Json.integer(a, "UsuarioID", 0));
        link.addProperty("ProspectoID", Json.str(a, "ProspectoID"));
        link.addProperty("isPrincipal", assigned != null && Json.bool(assigned, "isPrincipal", false));
        if (p != null) link.add("Prospecto", p.deepCopy());
        if (user != null) link.add("Usuario", usuario(user));
        o.addProperty("ProspectoHasEjecutivoID", linkId);
        o.add("ProspectoHasEjecutivo", link);

        if (a.has("ProductoHasVersionID")) {
            String versionId = Json.str(a, "ProductoHasVersionID");
            JsonObject version = byKey(api, "ProductoHasVersionID", v -> Json.same(Json.str(v, "ProductoHasVersionID"), versionId));
            JsonObject v = version != null ? CatalogApi.publicCopy(version) : Json.pick(a, "ProductoHasVersionID");
            JsonObject product = byKey(api, "ProductoID", x -> Json.same(Json.str(x, "ProductoID"), Json.str(v, "ProductoID")));
            if (!v.has("CompleteName") && product != null) {
                v.addProperty("CompleteName", Json.str(product, "Nombre") + " - " + Json.str(v, "NombreVersion"));
            }
            o.add("ProductoHasVersion", v);
        } else {
            o.addProperty("ProductoHasVersionID", 0);
        }

        String note = Json.str(a, "Observaciones");
        if (note != null && !note.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("ComentarioProspectoID", citaId);
            c.addProperty("Descripcion", note);
            c.addProperty("ProspectoID", Json.str(a, "ProspectoID"));
            c.addProperty("UsuarioID", Json.integer(a, "UsuarioID", 0));
            c.addProperty("FechaCreacion", Json.str(a, "FechaCreacion"));
            o.addProperty("ComentarioProspectoID", citaId);
            o.add("ComentarioProspecto", c);
        }
        return o;
    }

    /** UsuarioRedox of a users row (Habilitado as text, as the app declares it). */
    private static JsonObject usuario(JsonObject user) {
        JsonObject u = Json.pick(user, "UsuarioID", "Nombre", "ApellidoPaterno", "ApellidoMaterno", "Email",
                "ProfileImage", "CompanyID");
        u.addProperty("Tipo", Json.str(user, "TipoUsuario"));
        u.addProperty("Habilitado", String.valueOf(Json.bool(user, "Habilitado", true)));
        u.addProperty("NombreCompleto", AccountApi.fullName(user));
        return u;
    }

    /**
     * First row matching the test in the store keyed by that field, whatever its name (product
     * versions, products and prospect executives belong to the prospect detail's data), or null.
     */
    private static JsonObject byKey(CrmApiStub api, String keyField, java.util.function.Predicate<JsonObject> test) {
        for (Table t : api.data().tables().values()) {
            if (!t.key.equals(keyField)) continue;
            JsonObject row = t.first(test);
            if (row != null) return row;
        }
        return null;
    }

    /** The task of that id the company may use (shared or its own), or null. */
    private static JsonObject task(CrmApiStub api, String company, String tareaId) {
        if (tareaId == null) return null;
        for (JsonObject t : CatalogApi.forCompany(api.data().table("tasks"), company)) {
            if (Json.same(Json.str(t, "TareaID"), tareaId)) return t;
        }
        return null;
    }

    private static Date parse(String text, String pattern) {
        if (text == null) return null;
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setLenient(false);
        try {
            return f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(d);
    }
}
