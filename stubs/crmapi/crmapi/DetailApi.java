/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the prospect detail: GetProspectData, executives, products, quotations.
 *
 * <p>Stores (data-detail.json): processStatuses (EstatusProcesoID), products (ProductoID, per
 * CompanyID), productVersions (ProductoHasVersionID, ProductoID), prospectProducts
 * (ProspectoHasProductoID: ProspectoID + ProductoHasVersionID), prospectExecutives
 * (ProspectoHasEjecutivoID: ProspectoID + UsuarioID + isPrincipal), quotations
 * (CotizacionMembresiaID, ProspectoID) and quotationConcepts (ConceptoMembresiaID,
 * CotizacionMembresiaID). GetProspectData also reads the stores of other areas when they exist:
 * contacts (rows with ProspectoID), activities (appointments with ProspectoID) and
 * prospectTags (PHT_PROSPECT_ID, with its row of tags). The prospectExecutives rows are the same
 * as in the prospects area's data file, which lists them on its cards.
 */
final class DetailApi {
    private DetailApi() {}

    static final int PAGE_SIZE = 10;

    static void register(CrmApiStub api) {
        api.route("GET", "/web_api/Prospect/V1/GetProspectData", true, r -> prospectData(api, r));
        api.route("GET", "/web_api/Prospect/V1/GetExecutives", true, r -> executives(api, r));
        api.route("GET", "/web_api/Usuario/V1/GetUsers", true, r -> users(api, r));
        api.route("POST", "/web_api/Prospect/V1/ToggleExecutives", true, r -> toggleExecutives(api, r));
        api.route("GET", "/web_api/Product/V1/GetProductsByProspect", true, r -> prospectProducts(api, r));
        api.route("GET", "/web_api/Product/V1/GetProductVersions", true, r -> productVersions(api, r));
        api.route("POST", "/web_api/Product/V1/ToggleProductForProspect", true, r -> toggleProducts(api, r));
        api.route("GET", "/web_api/Cotizacion/V1/GetMembershipQuotations", true, r -> quotations(api, r));
        api.route("GET", "/web_api/Cotizacion/V1/DownloadMembershipQuotation", true, r -> quotationPdf(api, r));
    }

    // ------------------------------------------------------------------ shared

    /** The prospect of the user's company with that id; 404 otherwise. */
    private static JsonObject prospect(CrmApiStub api, ApiRequest r, String id) {
        JsonObject p = ProspectApi.prospects(api).find(id);
        if (p == null || !Json.same(Json.str(p, "CompanyID"), api.companyId(r))) {
            throw ApiException.notFound("El prospecto no existe.");
        }
        return p;
    }

    private static String required(String value, String name) {
        if (value == null || value.trim().isEmpty()) throw ApiException.badRequest("El parámetro " + name + " es obligatorio.");
        return value.trim();
    }

    private static <T> List<T> page(List<T> rows, Integer page) {
        int p = page == null ? 1 : Math.max(1, page);
        int from = Math.min(rows.size(), (p - 1) * PAGE_SIZE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE));
    }

    private static boolean contains(String value, String needle) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** Rows of another area's store, or none while that store does not exist. */
    private static List<JsonObject> rowsOf(CrmApiStub api, String table, String field, String value) {
        Table t = api.data().tables().get(table);
        return t == null ? new ArrayList<>() : t.where(row -> Json.same(Json.str(row, field), value));
    }

    private static JsonArray array(List<JsonObject> rows) {
        return Json.array(rows);
    }

    // ------------------------------------------------------------------ D1 prospect data

    /**
     * ProspectDetailAlterResponse: the prospect row with Country, EstatusProceso and Sucursal
     * objects, and its lists (Ejecutivos, Productos, Contactos, Citas, CotizacionesMembresia,
     * ProspectHasTags, ProspectoHasEjecutivos, ProspectoHasProductos) built from the stores.
     */
    private static ApiReply prospectData(CrmApiStub api, ApiRequest r) {
        JsonObject p = prospect(api, r, required(r.q("ProspectoID"), "ProspectoID"));
        JsonObject d = CatalogApi.publicCopy(p);
        String id = Json.str(p, "ProspectoID");
        JsonObject country = api.data().table("countries").find(Json.str(p, "CountryID"));
        if (country != null) d.add("Country", country.deepCopy());
        JsonObject status = api.data().table("processStatuses").find(Json.str(p, "EstatusProcesoID"));
        if (status != null) d.add("EstatusProceso", status.deepCopy());
        JsonObject branch = api.data().table("branches").find(Json.str(p, "SucursalID"));
        if (branch != null) d.add("Sucursal", CatalogApi.publicCopy(branch));

        JsonArray ejecutivos = new JsonArray();
        JsonArray hasEjecutivos = new JsonArray();
        for (JsonObject link : executiveLinks(api, id)) {
            JsonObject u = api.data().table("users").find(Json.str(link, "UsuarioID"));
            if (u == null) continue;
            JsonObject e = new JsonObject();
            e.add("UsuarioID", u.get("UsuarioID"));
            e.addProperty("Nombre", Json.str(u, "Nombre"));
            e.addProperty("Apellidos", (nz(Json.str(u, "ApellidoPaterno")) + " " + nz(Json.str(u, "ApellidoMaterno"))).trim());
            e.addProperty("FechaCreacion", Json.str(link, "FechaCreacion"));
            e.addProperty("IsPrincipal", Json.bool(link, "isPrincipal", false));
            e.addProperty("Email", Json.str(u, "Email"));
            ejecutivos.add(e);
            hasEjecutivos.add(executiveContainer(link, u));
        }
        d.add("Ejecutivos", ejecutivos);
        d.add("ProspectoHasEjecutivos", hasEjecutivos);

        JsonArray productos = new JsonArray();
        JsonArray hasProductos = new JsonArray();
        for (JsonObject link : api.data().table("prospectProducts").where(l -> Json.same(Json.str(l, "ProspectoID"), id))) {
            JsonObject v = version(api, Json.str(link, "ProductoHasVersionID"));
            if (v == null) continue;
            JsonObject o = new JsonObject();
            o.add("ProspectoHasProductoID", link.get("ProspectoHasProductoID"));
            o.addProperty("Nombre", Json.str(v, "CompleteName"));
            o.addProperty("FechaCreacion", Json.str(link, "FechaCreacion"));
            o.add("Precio", v.get("Precio"));
            o.add("ProductoHasVersionID", v.get("ProductoHasVersionID"));
            o.add("ProductoID", v.get("ProductoID"));
            productos.add(o);
            hasProductos.add(productLink(link, v));
        }
        d.add("Productos", productos);
        d.add("ProspectoHasProductos", hasProductos);

        JsonArray contactos = new JsonArray();
        for (JsonObject c : rowsOf(api, "contacts", "ProspectoID", id)) {
            if (Json.bool(c, "Deleted", false)) continue;
            JsonObject o = CatalogApi.publicCopy(c);
            JsonObject cc = api.data().table("countries").find(Json.str(c, "CountryCallingCodeID"));
            if (cc != null && !o.has("CallingCodes")) o.add("CallingCodes", cc.get("CallingCodes"));
            contactos.add(o);
        }
        d.add("Contactos", contactos);

        JsonArray citas = new JsonArray();
        for (JsonObject a : rowsOf(api, "activities", "ProspectoID", id)) {
            JsonObject o = CatalogApi.publicCopy(a);
            JsonObject task = api.data().table("tasks").find(Json.str(a, "TareaID"));
            if (task != null && !o.has("Tarea")) o.addProperty("Tarea", Json.str(task, "Nombre"));
            JsonObject executive = api.data().table("users").find(Json.str(a, "UsuarioID"));
            if (executive != null && !o.has("Ejecutivo")) o.addProperty("Ejecutivo", AccountApi.fullName(executive));
            if (!o.has("FechaCita") && o.has("Fecha")) o.add("FechaCita", o.get("Fecha"));
            if (!o.has("Estatus") && o.has("Status")) o.add("Estatus", o.get("Status"));
            if (!o.has("Comentario") && o.has("Observaciones")) o.add("Comentario", o.get("Observaciones"));
            citas.add(o);
        }
        d.add("Citas", citas);

        d.add("CotizacionesMembresia", array(quotationRows(api, id)));

        JsonArray tags = new JsonArray();
        for (JsonObject t : rowsOf(api, "prospectTags", "PHT_PROSPECT_ID", id)) {
            if (Json.bool(t, "PHT_DELETED", false)) continue;
            JsonObject o = CatalogApi.publicCopy(t);
            JsonObject tag = rowsOf(api, "tags", "TAG_ID", Json.str(t, "PHT_TAG_ID")).stream().findFirst().orElse(null);
            if (tag != null) {
                JsonObject to = CatalogApi.publicCopy(tag);
                JsonObject color = api.data().table("tagColors").find(Json.str(tag, "TAG_COLOR_ID"));
                if (color != null) to.add("TagColor", CatalogApi.publicCopy(color));
                o.add("Tag", to);
            }
            tags.add(o);
        }
        d.add("ProspectHasTags", tags);
        return ApiReply.ok(ApiReply.basic("200", "OK", d));
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    // ------------------------------------------------------------------ D3 executives

    private static List<JsonObject> executiveLinks(CrmApiStub api, String prospectId) {
        List<JsonObject> links = api.data().table("prospectExecutives").where(l -> Json.same(Json.str(l, "ProspectoID"), prospectId));
        links.sort(Comparator.comparing((JsonObject l) -> !Json.bool(l, "isPrincipal", false))
                .thenComparing(l -> String.valueOf(Json.str(l, "FechaCreacion"))));
        return links;
    }

    /** UserRedoxModel of a users row. */
    private static JsonObject userRedox(JsonObject u) {
        JsonObject o = Json.pick(u, "UsuarioID", "Nombre", "ApellidoPaterno", "ApellidoMaterno", "Email", "CompanyID");
        o.addProperty("NombreCompleto", AccountApi.fullName(u));
        return o;
    }

    /** UserRedoxModelContainerModel of a link (or of a bare user when link is null). */
    private static JsonObject executiveContainer(JsonObject link, JsonObject u) {
        JsonObject o = new JsonObject();
        if (link != null) {
            o.addProperty("ProspectoHasEjecutivoID", Json.str(link, "ProspectoHasEjecutivoID"));
            o.addProperty("ProspectoID", Json.str(link, "ProspectoID"));
        }
        o.add("UsuarioID", u.get("UsuarioID"));
        o.addProperty("isPrincipal", link != null && Json.bool(link, "isPrincipal", false));
        o.add("Usuario", userRedox(u));
        return o;
    }

    private static boolean userMatches(JsonObject u, String needle) {
        return needle == null || contains(AccountApi.fullName(u), needle) || contains(Json.str(u, "Email"), needle);
    }

    /**
     * The prospect's executives, principal first (with ProspectoID), or the company's enabled
     * users (without it); SearchParameter filters by name or email, PageNumber pages.
     */
    private static ApiReply executives(CrmApiStub api, ApiRequest r) {
        String prospectId = r.qNonBlank("ProspectoID");
        String search = r.qNonBlank("SearchParameter");
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (prospectId != null) {
            prospect(api, r, prospectId);
            for (JsonObject link : executiveLinks(api, prospectId)) {
                JsonObject u = api.data().table("users").find(Json.str(link, "UsuarioID"));
                if (u != null && userMatches(u, needle)) out.add(executiveContainer(link, u));
            }
        } else {
            for (JsonObject u : companyUsers(api, r)) {
                if (userMatches(u, needle)) out.add(executiveContainer(null, u));
            }
        }
        return ApiReply.ok(array(page(out, r.qInt("PageNumber"))));
    }

    private static List<JsonObject> companyUsers(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        List<JsonObject> users = api.data().table("users").where(u ->
                Json.same(Json.str(u, "CompanyID"), company) && Json.bool(u, "Habilitado", true));
        users.sort(Comparator.comparing(u -> AccountApi.fullName(u).toLowerCase(Locale.ROOT)));
        return users;
    }

    /**
     * UserRedoxModel list: the company's users (habilitado=1: enabled ones, 0: disabled ones),
     * by name, less those already assigned to ProspectoID when given.
     */
    private static ApiReply users(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        Integer habilitado = r.qInt("habilitado");
        String prospectId = r.qNonBlank("ProspectoID");
        List<JsonObject> users = api.data().table("users").where(u -> Json.same(Json.str(u, "CompanyID"), company)
                && (habilitado == null || Json.bool(u, "Habilitado", true) == (habilitado != 0))
                && (prospectId == null || api.data().table("prospectExecutives").first(l ->
                        Json.same(Json.str(l, "ProspectoID"), prospectId) && Json.same(Json.str(l, "UsuarioID"), Json.str(u, "UsuarioID"))) == null));
        users.sort(Comparator.comparing(u -> AccountApi.fullName(u).toLowerCase(Locale.ROOT)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : page(users, r.qInt("pagenumber"))) out.add(userRedox(u));
        return ApiReply.ok(array(out));
    }

    /**
     * [{UsuarioID, ProspectoID, isPrincipal, UpdateMode}]: UpdateMode false removes the link;
     * UpdateMode true adds it, and with isPrincipal true makes it the prospect's only principal.
     * All items are checked before any is applied.
     */
    private static ApiReply toggleExecutives(CrmApiStub api, ApiRequest r) {
        List<JsonObject> items = items(r);
        String company = api.companyId(r);
        Table links = api.data().table("prospectExecutives");
        for (JsonObject it : items) {
            prospect(api, r, required(Json.str(it, "ProspectoID"), "ProspectoID"));
            JsonObject u = api.data().table("users").find(Json.str(it, "UsuarioID"));
            if (u == null || !Json.same(Json.str(u, "CompanyID"), company)) throw ApiException.badRequest("El usuario no existe.");
            if (!Json.bool(it, "UpdateMode", false) && link(links, it) == null) {
                throw ApiException.badRequest("El ejecutivo no está asignado a este prospecto.");
            }
        }
        for (JsonObject it : items) {
            JsonObject link = link(links, it);
            if (!Json.bool(it, "UpdateMode", false)) {
                links.delete(Json.str(link, links.key));
                continue;
            }
            if (link == null) {
                link = new JsonObject();
                link.addProperty("ProspectoID", Json.str(it, "ProspectoID"));
                link.add("UsuarioID", it.get("UsuarioID"));
                link.addProperty("isPrincipal", false);
                link.addProperty("FechaCreacion", now(api));
                links.insertNew(link);
            }
            if (Json.bool(it, "isPrincipal", false)) {
                String prospectId = Json.str(it, "ProspectoID");
                for (JsonObject other : links.where(l -> Json.same(Json.str(l, "ProspectoID"), prospectId))) {
                    other.addProperty("isPrincipal", other == link);
                }
            }
        }
        return ApiReply.basicOk("Ejecutivos actualizados.", null);
    }

    private static JsonObject link(Table links, JsonObject it) {
        return links.first(l -> Json.same(Json.str(l, "ProspectoID"), Json.str(it, "ProspectoID"))
                && Json.same(Json.str(l, "UsuarioID"), Json.str(it, "UsuarioID")));
    }

    private static List<JsonObject> items(ApiRequest r) {
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw ApiException.badRequest("La lista está vacía.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) throw ApiException.badRequest("La lista no es válida.");
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String now(CrmApiStub api) {
        return Instant.ofEpochMilli(api.tokens().now()).atZone(ZoneId.systemDefault()).toLocalDateTime()
                .truncatedTo(ChronoUnit.SECONDS).toString();
    }

    // ------------------------------------------------------------------ D4 products

    /** ProductoHasVersion with CompleteName ("Product - Version") and its Producto, or null. */
    private static JsonObject version(CrmApiStub api, String versionId) {
        JsonObject v = api.data().table("productVersions").find(versionId);
        if (v == null) return null;
        JsonObject product = api.data().table("products").find(Json.str(v, "ProductoID"));
        if (product == null) return null;
        JsonObject o = CatalogApi.publicCopy(v);
        o.addProperty("CompleteName", Json.str(product, "Nombre") + " - " + Json.str(v, "NombreVersion"));
        o.add("Producto", CatalogApi.publicCopy(product));
        return o;
    }

    private static String companyOf(CrmApiStub api, JsonObject version) {
        return Json.str(version.getAsJsonObject("Producto"), "CompanyID");
    }

    /** ProspectoHasProductos / ProductoResponse of a link. */
    private static JsonObject productLink(JsonObject link, JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("ProspectoHasProductoID", Json.str(link, "ProspectoHasProductoID"));
        o.addProperty("ProspectoID", Json.str(link, "ProspectoID"));
        o.add("ProductoHasVersionID", v.get("ProductoHasVersionID"));
        o.addProperty("FullName", Json.str(v, "CompleteName"));
        o.add("ProductoHasVersion", v);
        return o;
    }

    /** ProductoResponse list: the prospect's products by name, SearchParameter filters, paged. */
    private static ApiReply prospectProducts(CrmApiStub api, ApiRequest r) {
        String id = Json.str(prospect(api, r, required(r.q("ProspectoID"), "ProspectoID")), "ProspectoID");
        String search = r.qNonBlank("SearchParameter");
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject link : api.data().table("prospectProducts").where(l -> Json.same(Json.str(l, "ProspectoID"), id))) {
            JsonObject v = version(api, Json.str(link, "ProductoHasVersionID"));
            if (v != null && (needle == null || contains(Json.str(v, "CompleteName"), needle))) out.add(productLink(link, v));
        }
        out.sort(Comparator.comparing(o -> String.valueOf(Json.str(o, "FullName")).toLowerCase(Locale.ROOT)));
        return ApiReply.ok(array(page(out, r.qInt("pagenumber"))));
    }

    /**
     * ProductoHasVersion list of the user's company (whatever CompanyID the query names): enabled
     * versions of enabled products by name, less those the prospect already has when ProspectoID
     * is given; SearchParameters filters by name or description, pagenumber pages.
     */
    private static ApiReply productVersions(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        String prospectId = r.qNonBlank("ProspectoID");
        if (prospectId != null) prospect(api, r, prospectId);
        String search = r.qNonBlank("SearchParameters");
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : api.data().table("productVersions").all()) {
            JsonObject v = version(api, Json.str(row, "ProductoHasVersionID"));
            if (v == null || !Json.same(companyOf(api, v), company) || !Json.bool(row, "Habilitado", true)
                    || !Json.bool(v.getAsJsonObject("Producto"), "Habilitado", true)) continue;
            if (needle != null && !contains(Json.str(v, "CompleteName"), needle) && !contains(Json.str(v, "Descripcion"), needle)) continue;
            if (prospectId != null && assigned(api, prospectId, Json.str(v, "ProductoHasVersionID")) != null) continue;
            out.add(v);
        }
        out.sort(Comparator.comparing(o -> String.valueOf(Json.str(o, "CompleteName")).toLowerCase(Locale.ROOT)));
        return ApiReply.ok(array(page(out, r.qInt("pagenumber"))));
    }

    private static JsonObject assigned(CrmApiStub api, String prospectId, String versionId) {
        return api.data().table("prospectProducts").first(l -> Json.same(Json.str(l, "ProspectoID"), prospectId)
                && Json.same(Json.str(l, "ProductoHasVersionID"), versionId));
    }

    /**
     * [{ProductoHasVersionID, ProspectoID, Habilitar}]: Habilitar true assigns the version to the
     * prospect (once), false removes it. All items are checked before any is applied.
     */
    private static ApiReply toggleProducts(CrmApiStub api, ApiRequest r) {
        List<JsonObject> items = items(r);
        String company = api.companyId(r);
        for (JsonObject it : items) {
            prospect(api, r, required(Json.str(it, "ProspectoID"), "ProspectoID"));
            JsonObject v = version(api, Json.str(it, "ProductoHasVersionID"));
            if (v == null || !Json.same(companyOf(api, v), company)) throw ApiException.badRequest("El producto no existe.");
            if (!Json.bool(it, "Habilitar", false)
                    && assigned(api, Json.str(it, "ProspectoID"), Json.str(it, "ProductoHasVersionID")) == null) {
                throw ApiException.badRequest("El producto no está asignado a este prospecto.");
            }
        }
        Table links = api.data().table("prospectProducts");
        for (JsonObject it : items) {
            JsonObject link = assigned(api, Json.str(it, "ProspectoID"), Json.str(it, "ProductoHasVersionID"));
            if (!Json.bool(it, "Habilitar", false)) {
                links.delete(Json.str(link, links.key));
            } else if (link == null) {
                link = new JsonObject();
                link.addProperty("ProspectoID", Json.str(it, "ProspectoID"));
                link.add("ProductoHasVersionID", it.get("ProductoHasVersionID"));
                link.addProperty("FechaCreacion", now(api));
                links.insertNew(link);
            }
        }
        return ApiReply.basicOk("Productos actualizados.", null);
    }

    // ------------------------------------------------------------------ D5 quotations

    /** QuotationModel rows of the prospect, newest first, with Conceptos, Total and DaysUntilExpire. */
    private static List<JsonObject> quotationRows(CrmApiStub api, String prospectId) {
        List<JsonObject> rows = api.data().table("quotations").where(q -> Json.same(Json.str(q, "ProspectoID"), prospectId));
        rows.sort(Comparator.comparing((JsonObject q) -> String.valueOf(Json.str(q, "FechaCotizacion"))).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : rows) out.add(quotation(api, q));
        return out;
    }

    private static JsonObject quotation(CrmApiStub api, JsonObject q) {
        JsonObject o = CatalogApi.publicCopy(q);
        String id = Json.str(q, "CotizacionMembresiaID");
        JsonArray concepts = new JsonArray();
        double total = 0;
        for (JsonObject c : api.data().table("quotationConcepts").where(c -> Json.same(Json.str(c, "CotizacionMembresiaID"), id))) {
            JsonObject co = CatalogApi.publicCopy(c);
            JsonObject v = version(api, Json.str(c, "ProductoHasVersionID"));
            if (v != null) co.add("ProductoHasVersion", v);
            concepts.add(co);
            total += amount(c);
        }
        o.add("Conceptos", concepts);
        o.addProperty("Total", total - number(q, "Descuento"));
        JsonObject contact = null;
        Table contacts = api.data().tables().get("contacts");
        if (contacts != null && Json.str(q, "ContactoID") != null) contact = contacts.find(Json.str(q, "ContactoID"));
        if (contact != null) o.add("Contacto", CatalogApi.publicCopy(contact));
        o.addProperty("DaysUntilExpire", daysUntil(api, Json.str(q, "FechaExpiracion")));
        return o;
    }

    /** Whole days from the server's today to the expiry date: negative once it has passed. */
    static long daysUntil(CrmApiStub api, String expiry) {
        if (expiry == null || expiry.length() < 10) return 0;
        LocalDate today = Instant.ofEpochMilli(api.tokens().now()).atZone(ZoneId.systemDefault()).toLocalDate();
        return ChronoUnit.DAYS.between(today, LocalDate.parse(expiry.substring(0, 10)));
    }

    private static double amount(JsonObject concept) {
        return number(concept, "Cantidad") * number(concept, "PrecioUnitario") - number(concept, "Descuento");
    }

    private static double number(JsonObject o, String field) {
        String s = Json.str(o, field);
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** List&lt;QuotationModel&gt; of the prospect, paged by pagenumber. */
    private static ApiReply quotations(CrmApiStub api, ApiRequest r) {
        String id = Json.str(prospect(api, r, required(r.q("ProspectoID"), "ProspectoID")), "ProspectoID");
        return ApiReply.ok(array(page(quotationRows(api, id), r.qInt("pagenumber"))));
    }

    /** The quotation as a PDF document (application/pdf), made from its data. */
    private static ApiReply quotationPdf(CrmApiStub api, ApiRequest r) {
        JsonObject q = api.data().table("quotations").find(required(r.q("CotizacionMembresiaID"), "CotizacionMembresiaID"));
        if (q == null) throw ApiException.notFound("La cotización no existe.");
        JsonObject p = prospect(api, r, Json.str(q, "ProspectoID"));
        JsonObject full = quotation(api, q);
        DecimalFormat money = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        List<String> lines = new ArrayList<>();
        lines.add("Cotización " + Json.str(q, "NumeroCotizacion") + "  V " + Json.str(q, "Version"));
        lines.add("Prospecto: " + ProspectApi.displayName(p));
        lines.add("Fecha: " + date(Json.str(q, "FechaCotizacion")) + "   Vigencia: " + date(Json.str(q, "FechaExpiracion")));
        lines.add("");
        for (JsonElement e : full.getAsJsonArray("Conceptos")) {
            JsonObject c = e.getAsJsonObject();
            String name = c.has("ProductoHasVersion") ? Json.str(c.getAsJsonObject("ProductoHasVersion"), "CompleteName") : Json.str(c, "Descripcion");
            lines.add(Json.str(c, "Cantidad") + " x " + name + "   $ " + money.format(number(c, "PrecioUnitario"))
                    + (number(c, "Descuento") != 0 ? "   desc. $ " + money.format(number(c, "Descuento")) : ""));
        }
        lines.add("");
        if (number(q, "Descuento") != 0) lines.add("Descuento: $ " + money.format(number(q, "Descuento")));
        lines.add("Total: $ " + money.format(number(full, "Total")));
        String notes = Json.str(q, "Notas");
        if (notes != null && !notes.trim().isEmpty()) lines.add("Notas: " + notes.trim());
        return ApiReply.raw(200, pdf(lines), "application/pdf");
    }

    private static String date(String iso) {
        return iso == null || iso.length() < 10 ? "-" : iso.substring(0, 10);
    }

    /**
     * A one-page PDF 1.4 document (A4, Helvetica 11 pt, WinAnsi text) showing the lines from the
     * top, with a correct cross-reference table.
     */
    static byte[] pdf(List<String> lines) {
        Charset ansi = Charset.forName("windows-1252");
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        write(text, "BT /F1 11 Tf 14 TL 50 790 Td\n", ansi);
        for (String line : lines) {
            StringBuilder s = new StringBuilder("(");
            for (char ch : line.toCharArray()) {
                if (ch == '(' || ch == ')' || ch == '\\') s.append('\\');
                s.append(ch);
            }
            write(text, s.append(") Tj T*\n").toString(), ansi);
        }
        write(text, "ET\n", ansi);
        byte[] content = text.toByteArray();

        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null,
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n", ansi);
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.size();
            write(out, (i + 1) + " 0 obj\n", ansi);
            if (objects[i] != null) {
                write(out, objects[i] + "\n", ansi);
            } else {
                write(out, "<< /Length " + content.length + " >>\nstream\n", ansi);
                out.write(content, 0, content.length);
                write(out, "endstream\n", ansi);
            }
            write(out, "endobj\n", ansi);
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) x.append(String.format(Locale.ROOT, "%010d 00000 n \n", off));
        x.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, x.toString(), ansi);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s, Charset cs) {
        byte[] b = s.getBytes(cs);
        out.write(b, 0, b.length);
    }
}
