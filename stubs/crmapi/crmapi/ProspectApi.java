/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Prospect calls over the "prospects" store (key ProspectoID). Rows use the field names of the
 * app's ProspectModel (ProspectoID, TipoPersona 1 = physical / 2 = moral, Nombre, Apellidos,
 * RazonSocial, NombreCompleto, Email, Habilitado 1/0, IsClient, CompanyID, ...), so later calls
 * (detail, create, update, delete) can read and write the same rows.
 */
final class ProspectApi {
    private ProspectApi() {
    }

    static final int PHYSICAL = 1;
    static final int MORAL = 2;

    static void register(CrmApiStub api) {
        for (JsonObject p : prospects(api).all()) normalize(p);
        api.route("GET", "/web_api/Prospect/V1/GetProspects", true, r -> getProspects(api, r));
        api.route("POST", "/web_api/Prospect/V1/DeleteProspect", true, r -> deleteProspect(api, r));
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
        return CatalogApi.list(rows.subList(from, to));
    }

    /** Removes the prospect {ProspectoID} of the signed-in user's company; 404 when there is none. */
    private static ApiReply deleteProspect(CrmApiStub api, ApiRequest r) {
        String id = r.json().isJsonObject() ? Json.str(r.json().getAsJsonObject(), "ProspectoID") : null;
        JsonObject p = prospects(api).find(id);
        if (p == null || !Json.same(Json.str(p, "CompanyID"), api.companyId(r))) throw ApiException.notFound("El prospecto no existe.");
        prospects(api).delete(id);
        return ApiReply.basicOk("Prospecto eliminado.", null);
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
