/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Catalog calls. Each answers a JSON array straight away (the app declares List&lt;X&gt; for
 * all of them), built from a store in data.json. Stores whose rows carry CompanyID are scoped to
 * the signed-in user's company; rows without CompanyID are shared by every company.
 */
final class CatalogApi {
    private CatalogApi() {
    }

    static void register(CrmApiStub api) {
        // Shared catalogs.
        api.route("GET", "/web_api/Prospect/V1/GetCountries", true, r -> list(api.data().table("countries").all()));
        api.route("GET", "/web_api/Prospect/V1/GetSectorCatalog", true, r -> list(api.data().table("sectors").all()));
        api.route("GET", "/web_api/Prospect/V1/GetInterestLevels", true, r -> list(api.data().table("interestLevels").all()));
        api.route("GET", "/web_api/Contact/V1/GetDepartments", true, r -> list(api.data().table("departments").all()));
        api.route("GET", "/web_api/Contact/V1/GetMobilePhoneTypes", true, r -> list(api.data().table("mobilePhoneTypes").all()));
        api.route("GET", "/web_api/Tag/V1/FetchTagColors", true, r -> list(api.data().table("tagColors").all()));

        // Company catalogs: the company is the token's, whatever CompanyID the query names.
        api.route("GET", "/web_api/Prospect/V1/GetChannels", true,
                r -> list(forCompany(api.data().table("channels"), api.companyId(r))));
        api.route("GET", "/web_api/Sucursal/V1/GetSucursales", true, r -> branches(api, r));
        api.route("GET", "/web_api/Activity/V1/GetTasks", true, r -> tasks(api, r));
    }

    /** Rows of the company plus shared rows (no CompanyID), enabled ones only. */
    static List<JsonObject> forCompany(Table t, String companyId) {
        return t.where(row -> {
            String c = Json.str(row, "CompanyID");
            return (c == null || c.equals(companyId)) && Json.bool(row, "Habilitado", true);
        });
    }

    /** JSON array of public copies (fields starting with "_" removed). */
    static ApiReply list(List<JsonObject> rows) {
        return ApiReply.ok(publicArray(rows));
    }

    static JsonArray publicArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) a.add(publicCopy(row));
        return a;
    }

    static JsonObject publicCopy(JsonObject row) {
        JsonObject out = new JsonObject();
        row.entrySet().forEach(e -> {
            if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue().deepCopy());
        });
        return out;
    }

    /**
     * Branches of the user's company that are not deleted. The app passes its CompanyID as
     * SearchParam; any other non-blank value filters by branch name (contains, ignoring case).
     */
    private static ApiReply branches(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        String search = r.qNonBlank("SearchParam");
        String needle = search == null || search.equals(company) ? null : search.toLowerCase(Locale.ROOT);
        return list(api.data().table("branches").where(b ->
                Json.same(Json.str(b, "CompanyID"), company)
                        && !Json.bool(b, "Deleted", false)
                        && (needle == null || String.valueOf(Json.str(b, "Nombre")).toLowerCase(Locale.ROOT).contains(needle))));
    }

    /**
     * Activity types: the shared ones (TareaID 0 WhatsApp, 1 call, 2 e-mail, ...) plus the
     * company's own, each answered with the user's CompanyID.
     */
    private static ApiReply tasks(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        JsonArray a = new JsonArray();
        for (JsonObject row : forCompany(api.data().table("tasks"), company)) {
            JsonObject c = publicCopy(row);
            c.addProperty("CompanyID", company);
            a.add(c);
        }
        return ApiReply.ok(a);
    }
}
