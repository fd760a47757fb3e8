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
 * Prospect calls over the "prospects" store (key ProspectoID). Rows use the field names of the
 * app's ProspectModel (ProspectoID, TipoPersona 1 = physical / 2 = moral, Nombre, Apellidos,
 * RazonSocial, NombreCompleto, Email, Habilitado 1/0, IsClient, CompanyID, ...), so later calls
 * (detail, create, update, delete) can read and write the same rows.
 *
 * <p>The list, create and update answers add what the cards read: Sucursal (from "branches" by
 * the row's SucursalID), ProspectHasTags (TagApi), ProspectoHasEjecutivos with Usuario (store
 * "prospectExecutives", key ProspectoHasEjecutivoID) and NumeroCotizaciones (0 when absent).
 */
final class ProspectApi {
    private ProspectApi() {
    }

    static final int PHYSICAL = 1;
    static final int MORAL = 2;

    static void register(CrmApiStub api) {
        for (JsonObject p : prospects(api).all()) normalize(p);
        api.route("GET", "/web_api/Prospect/V1/GetProspects", true, r -> getProspects(api, r));
        api.route("POST", "/web_api/Prospect/V1/CreateProspect", true, r -> create(api, r));
        api.route("POST", "/web_api/Prospect/V1/UpdateProspect", true, r -> update(api, r));
        api.route("POST", "/web_api/Prospect/V1/DeleteProspect", true, r -> delete(api, r));
    }

    /** Fields a create or update request sets; an update replaces each with what it carries. */
    static final String[] EDITABLE = {"Tratamiento", "TipoPersona", "Nombre", "Apellidos", "RazonSocial",
            "OtroNombreDepartamento", "DepartamentoID", "PRO_PHONE_EXTENSION", "RFC", "Calle", "Colonia",
            "NumeroInterior", "CanalID", "NumeroExterior", "Ciudad", "Estado", "CountryID", "CodigoPostal", "Email",
            "NombreContacto", "ApellidosContacto", "TelefonoCelular", "TipoTelefono", "Telefono",
            "CountryCallingCodeID", "CatalogoSectorID", "ClasificacionProspectoID", "PhoneCallingCodeID",
            "Birthday", "Cargo", "SucursalID"};
    static final String[] NUMBERS = {"TipoPersona", "DepartamentoID", "CanalID", "CountryID", "TipoTelefono",
            "CountryCallingCodeID", "CatalogoSectorID", "ClasificacionProspectoID", "PhoneCallingCodeID"};

    static final String CREATED = "Se creó el prospecto de manera satisfactoria.";

    /** The request body as a JSON object; 400 otherwise. */
    static JsonObject body(ApiRequest r) {
        if (!r.json().isJsonObject()) throw ApiException.badRequest("El cuerpo de la solicitud no es válido.");
        return r.json().getAsJsonObject();
    }

    /** True when the user's Permisos hold the code. */
    static boolean can(JsonObject user, String code) {
        return AccountApi.permisos(user).contains("\"" + code + "\"");
    }

    /** A prospect of the signed-in user's company; 404 otherwise. */
    static JsonObject ofCompany(CrmApiStub api, ApiRequest r, String id) {
        JsonObject p = prospects(api).find(id);
        if (p == null || !Json.same(Json.str(p, "CompanyID"), api.companyId(r))) {
            throw ApiException.notFound("No se encontró el prospecto.");
        }
        return p;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /**
     * CreateProspect: stores the request's fields (numbers as numbers) for the user's company and
     * attaches its Tags; 400 when names, razón social or a unique e-mail are missing.
     */
    private static ApiReply create(CrmApiStub api, ApiRequest r) {
        JsonObject in = body(r);
        JsonObject p = new JsonObject();
        copy(in, p);
        check(api, r, p, null);
        p.addProperty("CompanyID", api.companyId(r));
        p.addProperty("Habilitado", 1);
        p.addProperty("IsClient", false);
        p.addProperty("EstatusProcesoID", "1");
        p.addProperty("FechaRegistro", now());
        normalize(p);
        prospects(api).insertNew(p);
        String id = Json.str(p, "ProspectoID");
        if (in.has("Tags") && in.get("Tags").isJsonArray()) {
            in.getAsJsonArray("Tags").forEach(t -> TagApi.attach(api, r, id, t.getAsJsonObject()));
        }
        return ApiReply.basicOk(CREATED, view(api, p));
    }

    /** UpdateProspect: needs p02; replaces the editable fields with the request's. */
    private static ApiReply update(CrmApiStub api, ApiRequest r) {
        if (!can(api.user(r), "p02")) throw ApiException.forbidden("No tienes permiso para modificar prospectos.");
        JsonObject in = body(r);
        JsonObject p = ofCompany(api, r, Json.str(in, "ProspectoID"));
        JsonObject changed = p.deepCopy();
        for (String f : EDITABLE) changed.remove(f);
        copy(in, changed);
        check(api, r, changed, Json.str(p, "ProspectoID"));
        for (String f : EDITABLE) p.remove(f);
        copy(changed, p);
        normalize(p);
        return ApiReply.basicOk("Se actualizó el prospecto de manera satisfactoria.", view(api, p));
    }

    /** DeleteProspect: needs p04 or p05; removes the row and its tags, executives and comments. */
    private static ApiReply delete(CrmApiStub api, ApiRequest r) {
        JsonObject user = api.user(r);
        if (!can(user, "p04") && !can(user, "p05")) throw ApiException.forbidden("No tienes permiso para eliminar prospectos.");
        String id = Json.str(ofCompany(api, r, Json.str(body(r), "ProspectoID")), "ProspectoID");
        prospects(api).delete(id);
        for (String[] t : new String[][]{{"prospectTags", "PHT_PROSPECT_ID"}, {"prospectExecutives", "ProspectoID"}, {"comments", "ProspectoID"}}) {
            Table table = api.data().table(t[0]);
            table.where(row -> id.equals(Json.str(row, t[1]))).forEach(row -> table.delete(Json.str(row, table.key)));
        }
        return ApiReply.basicOk("Se eliminó el prospecto de manera satisfactoria.", null);
    }

    /** Copies the editable fields present in the request, numbers as JSON numbers; 400 for a bad number. */
    private static void copy(JsonObject from, JsonObject to) {
        for (String f : EDITABLE) {
            String v = Json.str(from, f);
            if (v == null || (v.trim().isEmpty() && List.of(NUMBERS).contains(f))) continue;
            if (!List.of(NUMBERS).contains(f)) {
                to.addProperty(f, v);
                continue;
            }
            try {
                to.addProperty(f, Integer.parseInt(v.trim()));
            } catch (NumberFormatException e) {
                throw ApiException.badRequest("El valor del campo " + f + " no es válido.");
            }
        }
    }

    /** The service's rules for a prospect about to be stored. */
    private static void check(CrmApiStub api, ApiRequest r, JsonObject p, String selfId) {
        int type = Json.integer(p, "TipoPersona", -1);
        if (type < 0 || type > MORAL) throw ApiException.badRequest("El tipo de persona no es válido.");
        if (type == MORAL && blank(Json.str(p, "RazonSocial"))) throw ApiException.badRequest("La razón social es obligatoria.");
        if (type != MORAL && (blank(Json.str(p, "Nombre")) || blank(Json.str(p, "Apellidos")))) {
            throw ApiException.badRequest("El nombre y los apellidos son obligatorios.");
        }
        String email = Json.str(p, "Email");
        if (!blank(email) && !ofCompany(api, r).stream().allMatch(o -> Json.same(Json.str(o, "ProspectoID"), selfId)
                || !email.trim().equalsIgnoreCase(String.valueOf(Json.str(o, "Email")).trim()))) {
            throw ApiException.badRequest("Ya existe un prospecto con el correo " + email.trim() + ".");
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The ProspectModel the app reads: the row plus Sucursal, tags, executives and quotation count. */
    static JsonObject view(CrmApiStub api, JsonObject p) {
        String id = Json.str(p, "ProspectoID");
        JsonObject o = CatalogApi.publicCopy(p);
        JsonObject branch = api.data().table("branches").find(Json.str(p, "SucursalID"));
        if (branch != null) o.add("Sucursal", CatalogApi.publicCopy(branch));
        o.add("ProspectHasTags", TagApi.ofProspect(api, id));
        JsonArray executives = new JsonArray();
        for (JsonObject e : api.data().table("prospectExecutives").where(e -> id.equals(Json.str(e, "ProspectoID")))) {
            JsonObject x = CatalogApi.publicCopy(e);
            x.add("Usuario", user(api, Json.str(e, "UsuarioID")));
            executives.add(x);
        }
        o.add("ProspectoHasEjecutivos", executives);
        if (!o.has("NumeroCotizaciones")) o.addProperty("NumeroCotizaciones", 0);
        return o;
    }

    /** A user as the app's Usuario / UserRedoxModel read it. */
    static JsonObject user(CrmApiStub api, String userId) {
        JsonObject u = api.data().table("users").find(userId);
        if (u == null) return null;
        JsonObject o = Json.pick(u, "UsuarioID", "Nombre", "ApellidoPaterno", "ApellidoMaterno", "Email", "CompanyID", "ProfileImage");
        o.addProperty("NombreCompleto", AccountApi.fullName(u));
        return o;
    }

    static Table prospects(CrmApiStub api) {
        return api.data().table("prospects");
    }

    /** Fills derived fields the service computes: NombreCompleto. Call after every change. */
    static void normalize(JsonObject p) {
        String name;
        if (Json.integer(p, "TipoPersona", PHYSICAL) == MORAL) {
            name = Json.str(p, "RazonSocial");
        } else {
            name = join(Json.str(p, "Nombre"), Json.str(p, "Apellidos"));
        }
        p.addProperty("NombreCompleto", name == null ? "" : name);
    }

    private static String join(String a, String b) {
        String x = a == null ? "" : a.trim();
        String y = b == null ? "" : b.trim();
        return (x + " " + y).trim();
    }

    /** Prospects of the signed-in user's company. */
    static List<JsonObject> ofCompany(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        return prospects(api).where(p -> Json.same(Json.str(p, "CompanyID"), company));
    }

    /**
     * One path, two shapes (see ConnectionManager):
     * <ul>
     * <li>with OnlyMoral: List&lt;CompanyNameModel&gt; = [{ProspectoID, RazonSocial}] of the
     * company's enabled prospects (only moral ones when OnlyMoral=true), by name;</li>
     * <li>otherwise: List&lt;ProspectModel&gt;, one page (pagenumber from 1, page size setting
     * prospectPageSize) filtered by habilitado, IsClient and SearchParameter (contains, ignoring
     * case, over NombreCompleto, RazonSocial, Email and phones), newest first.</li>
     * </ul>
     */
    private static ApiReply getProspects(CrmApiStub api, ApiRequest r) {
        Boolean onlyMoral = r.qBool("OnlyMoral");
        if (onlyMoral != null) {
            JsonArray out = new JsonArray();
            List<JsonObject> rows = ofCompany(api, r);
            rows.removeIf(p -> Json.integer(p, "Habilitado", 1) == 0
                    || (onlyMoral && Json.integer(p, "TipoPersona", PHYSICAL) != MORAL));
            rows.sort(Comparator.comparing(p -> displayName(p).toLowerCase(Locale.ROOT)));
            for (JsonObject p : rows) {
                JsonObject o = new JsonObject();
                o.add("ProspectoID", p.get("ProspectoID"));
                o.addProperty("RazonSocial", displayName(p));
                out.add(o);
            }
            return ApiReply.ok(out);
        }

        int page = r.qInt("pagenumber") == null ? 1 : Math.max(1, r.qInt("pagenumber"));
        Integer habilitado = r.qInt("habilitado");
        Integer isClient = r.qInt("IsClient");
        String search = r.qNonBlank("SearchParameter");
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        int pageSize = Integer.parseInt(api.data().setting("prospectPageSize", "20"));

        List<JsonObject> rows = ofCompany(api, r);
        rows.removeIf(p -> (habilitado != null && Json.integer(p, "Habilitado", 1) != habilitado)
                || (isClient != null && Json.bool(p, "IsClient", false) != (isClient != 0))
                || (needle != null && !matches(p, needle)));
        rows.sort(Comparator.comparing((JsonObject p) -> String.valueOf(Json.str(p, "FechaRegistro"))).reversed()
                .thenComparing(p -> displayName(p).toLowerCase(Locale.ROOT)));
        int from = Math.min(rows.size(), (page - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray out = new JsonArray();
        for (JsonObject p : rows.subList(from, to)) out.add(view(api, p));
        return ApiReply.ok(out);
    }

    static String displayName(JsonObject p) {
        String rs = Json.str(p, "RazonSocial");
        if (Json.integer(p, "TipoPersona", PHYSICAL) == MORAL && rs != null && !rs.trim().isEmpty()) return rs;
        String n = Json.str(p, "NombreCompleto");
        return n == null ? "" : n;
    }

    private static boolean matches(JsonObject p, String needle) {
        for (String f : new String[]{"NombreCompleto", "RazonSocial", "Email", "Telefono", "TelefonoCelular", "RFC"}) {
            String v = Json.str(p, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(needle)) return true;
        }
        return false;
    }
}
