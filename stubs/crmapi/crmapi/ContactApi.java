/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the contacts: list, create, update, delete, offline sync, over the "contacts"
 * store (data-contacts.json, key ContactoID). Rows use the field names of the app's ContactoModel
 * (ContactoID, ProspectoID, CompanyID, Nombre, Apellidos, Correo, Telefono, TelefonoCelular,
 * Cargo, Intereses, DepartamentoID, InformacionAdicional, TipoCelularID, CountryCallingCodeID,
 * PhoneCallingCodeID, FechaCreacion, NumeroCotizaciones); the nested Prospecto, Departamento,
 * TipoCelular and CallingCodes are filled from the other stores when answering.
 *
 * <p>A physical-person prospect (TipoPersona 1) is its own contact: GetContacts lists it under
 * the generic ContactoID, UpdateContact of that id changes the prospect's own data, and
 * DeleteContact of it only hides it from the list (flag _SinContacto on the prospect).
 */
final class ContactApi {
    private ContactApi() {}

    static final String GENERIC_ID = "00000000-0000-0000-0000-000000000000";

    static void register(CrmApiStub api) {
        api.route("GET", "/web_api/Contact/V1/GetContacts", true, r -> getContacts(api, r));
        api.route("POST", "/web_api/Contact/V1/CreateContactWithProspect", true, r -> {
            create(api, r, r.json().isJsonObject() ? r.json().getAsJsonObject() : null);
            return ApiReply.basicOk("Contacto creado.", JsonNull.INSTANCE);
        });
        api.route("POST", "/web_api/Contact/V1/CreateContactWithProspectSync", true, r -> createSync(api, r));
        api.route("POST", "/web_api/Contact/V1/UpdateContact", true, r -> update(api, r));
        api.route("POST", "/web_api/Contact/V1/DeleteContact", true, r -> delete(api, r));
    }

    static Table contacts(CrmApiStub api) {
        return api.data().table("contacts", "ContactoID");
    }

    /**
     * The company's contacts (of one prospect when ProspectoID is given), each with its
     * Prospecto, plus the physical-person prospects as generic contacts. Contacts of a disabled
     * prospect are left out.
     */
    private static ApiReply getContacts(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        String prospectId = r.qNonBlank("ProspectoID");
        Table prospects = ProspectApi.prospects(api);
        JsonArray out = new JsonArray();
        for (JsonObject c : contacts(api).where(c -> Json.same(Json.str(c, "CompanyID"), company))) {
            JsonObject p = prospects.find(Json.str(c, "ProspectoID"));
            if (p != null && Json.integer(p, "Habilitado", 1) == 0) continue;
            if (prospectId != null && !prospectId.equals(Json.str(c, "ProspectoID"))) continue;
            out.add(answer(api, CatalogApi.publicCopy(c), p));
        }
        for (JsonObject p : ProspectApi.ofCompany(api, r)) {
            if (Json.integer(p, "TipoPersona", ProspectApi.PHYSICAL) != ProspectApi.PHYSICAL
                    || Json.integer(p, "Habilitado", 1) == 0 || Json.bool(p, "_SinContacto", false)
                    || (prospectId != null && !prospectId.equals(Json.str(p, "ProspectoID")))) continue;
            JsonObject c = new JsonObject();
            c.addProperty("ContactoID", GENERIC_ID);
            c.add("ProspectoID", p.get("ProspectoID"));
            c.addProperty("CompanyID", company);
            c.add("Nombre", p.get("Nombre"));
            c.add("Apellidos", p.get("Apellidos"));
            c.add("Correo", p.get("Email"));
            for (String f : new String[]{"Telefono", "TelefonoCelular", "Cargo", "CountryCallingCodeID", "PhoneCallingCodeID"}) {
                if (p.has(f)) c.add(f, p.get(f));
            }
            c.add("FechaCreacion", p.get("FechaRegistro"));
            out.add(answer(api, c, p));
        }
        return ApiReply.ok(out);
    }

    /** Adds Prospecto, Departamento, TipoCelular and CallingCodes to a contact's copy. */
    private static JsonObject answer(CrmApiStub api, JsonObject c, JsonObject p) {
        if (p != null) {
            JsonObject pr = Json.pick(p, "ProspectoID", "Nombre", "Apellidos", "RazonSocial", "TipoPersona");
            c.add("Prospecto", pr);
        }
        JsonObject d = api.data().table("departments").find(Json.str(c, "DepartamentoID"));
        if (d != null) c.add("Departamento", Json.pick(d, "DepartamentoID", "Nombre"));
        JsonObject t = api.data().table("mobilePhoneTypes").find(Json.str(c, "TipoCelularID"));
        if (t != null) c.add("TipoCelular", Json.pick(t, "TipoCelularID", "Nombre"));
        JsonObject country = api.data().table("countries").find(Json.str(c, "CountryCallingCodeID"));
        if (country != null) c.add("CallingCodes", country.get("CallingCodes"));
        return c;
    }

    /**
     * One CreateContactOfflineRequest ({Contacto, Prospecto}): the contact goes under the named
     * prospect of the company, else under the company's moral prospect of that RazonSocial, else
     * under a new moral prospect of that name; with no name either, under no prospect.
     */
    private static JsonObject create(CrmApiStub api, ApiRequest r, JsonObject request) {
        JsonObject contact = contactOf(request);
        String company = api.companyId(r);
        JsonObject p = prospectFor(api, r, request.get("Prospecto"));
        JsonObject row = Json.pick(contact, "Nombre", "Apellidos", "Correo", "Telefono", "TelefonoCelular", "Cargo",
                "Intereses", "DepartamentoID", "InformacionAdicional", "TipoCelularID", "CountryCallingCodeID", "PhoneCallingCodeID");
        row.add("ProspectoID", p == null ? JsonNull.INSTANCE : p.get("ProspectoID"));
        row.addProperty("CompanyID", company);
        row.addProperty("FechaCreacion", now());
        row.addProperty("NumeroCotizaciones", 0);
        return contacts(api).insertNew(row);
    }

    /** The Contacto of a request, 400 when it is missing or has no Nombre. */
    private static JsonObject contactOf(JsonObject request) {
        JsonElement c = request == null ? null : request.get("Contacto");
        if (c == null || !c.isJsonObject() || blank(Json.str(c.getAsJsonObject(), "Nombre"))) {
            throw ApiException.badRequest("El contacto necesita un nombre.");
        }
        return c.getAsJsonObject();
    }

    private static JsonObject prospectFor(CrmApiStub api, ApiRequest r, JsonElement named) {
        if (named == null || !named.isJsonObject()) return null;
        String company = api.companyId(r);
        String id = Json.str(named.getAsJsonObject(), "ProspectoID");
        String name = Json.str(named.getAsJsonObject(), "RazonSocial");
        JsonObject p = ProspectApi.prospects(api).find(id);
        if (p != null && Json.same(Json.str(p, "CompanyID"), company)) return p;
        if (blank(name)) return null;
        for (JsonObject m : ProspectApi.ofCompany(api, r)) {
            if (Json.integer(m, "TipoPersona", ProspectApi.PHYSICAL) == ProspectApi.MORAL
                    && name.trim().equalsIgnoreCase(String.valueOf(Json.str(m, "RazonSocial")).trim())) return m;
        }
        JsonObject n = new JsonObject();
        n.addProperty("CompanyID", company);
        n.addProperty("TipoPersona", ProspectApi.MORAL);
        n.addProperty("RazonSocial", name.trim());
        n.addProperty("Nombre", "");
        n.addProperty("Apellidos", "");
        n.addProperty("Habilitado", 1);
        n.addProperty("IsClient", false);
        n.addProperty("FechaRegistro", now());
        ProspectApi.normalize(n);
        return ProspectApi.prospects(api).insertNew(n);
    }

    /** The batch of contacts saved offline: all checked first, then all created. */
    private static ApiReply createSync(CrmApiStub api, ApiRequest r) {
        JsonElement body = r.json();
        if (!body.isJsonArray()) throw ApiException.badRequest("Se esperaba una lista de contactos.");
        List<JsonObject> requests = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : null;
            contactOf(o);
            requests.add(o);
        }
        for (JsonObject o : requests) create(api, r, o);
        return ApiReply.ok(ApiReply.basic("ETL_C_001", "Contactos sincronizados.", JsonNull.INSTANCE));
    }

    /**
     * Changes a contact of the company; the generic ContactoID changes the physical prospect
     * named in Prospecto (its name, e-mail, phones and position).
     */
    private static ApiReply update(CrmApiStub api, ApiRequest r) {
        JsonObject request = r.json().isJsonObject() ? r.json().getAsJsonObject() : null;
        JsonObject contact = contactOf(request);
        String company = api.companyId(r);
        String id = Json.str(contact, "ContactoID");
        if (GENERIC_ID.equals(id)) {
            JsonElement named = request.get("Prospecto");
            JsonObject p = named != null && named.isJsonObject()
                    ? ProspectApi.prospects(api).find(Json.str(named.getAsJsonObject(), "ProspectoID")) : null;
            if (p == null || !Json.same(Json.str(p, "CompanyID"), company)) throw ApiException.notFound("El prospecto no existe.");
            for (String[] f : new String[][]{{"Nombre", "Nombre"}, {"Apellidos", "Apellidos"}, {"Correo", "Email"},
                    {"Telefono", "Telefono"}, {"TelefonoCelular", "TelefonoCelular"}, {"Cargo", "Cargo"}}) {
                if (contact.has(f[0])) p.add(f[1], contact.get(f[0]));
            }
            ProspectApi.normalize(p);
            return ApiReply.basicOk("Contacto actualizado.", JsonNull.INSTANCE);
        }
        JsonObject row = contacts(api).find(id);
        if (row == null || !Json.same(Json.str(row, "CompanyID"), company)) throw ApiException.notFound("El contacto no existe.");
        for (String f : new String[]{"Nombre", "Apellidos", "Correo", "Telefono", "TelefonoCelular", "Cargo", "Intereses",
                "DepartamentoID", "InformacionAdicional", "TipoCelularID", "CountryCallingCodeID", "PhoneCallingCodeID"}) {
            if (contact.has(f)) row.add(f, contact.get(f));
        }
        return ApiReply.basicOk("Contacto actualizado.", JsonNull.INSTANCE);
    }

    /**
     * ETL_C_000 when the contact was deleted (or, for the generic id, hidden); ETL_C_003 when the
     * company has no such contact.
     */
    private static ApiReply delete(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        String id = r.qNonBlank("ContactoID");
        JsonObject found;
        if (GENERIC_ID.equals(id)) {
            found = ProspectApi.prospects(api).find(r.qNonBlank("ProspectoID"));
            if (found != null && Json.same(Json.str(found, "CompanyID"), company)) {
                found.addProperty("_SinContacto", true);
                return ApiReply.ok(ApiReply.basic("ETL_C_000", "Contacto eliminado.", JsonNull.INSTANCE));
            }
        } else {
            found = contacts(api).find(id);
            if (found != null && Json.same(Json.str(found, "CompanyID"), company)) {
                contacts(api).delete(id);
                return ApiReply.ok(ApiReply.basic("ETL_C_000", "Contacto eliminado.", JsonNull.INSTANCE));
            }
        }
        return ApiReply.ok(ApiReply.basic("ETL_C_003", "El contacto no existe.", JsonNull.INSTANCE));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
