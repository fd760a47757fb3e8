/*
 * Stand-in for the CRM web API, written for this project's tests and for starting the app
 * against a local server. Not the real service: see CrmApiStub for the overview.
 */
package crmapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * Tag calls over the stores "tags" (key TAG_ID: TAG_NAME, TAG_COLOR_ID, TAG_COMPANY_ID, ...) and
 * "prospectTags" (key PHT_ID: PHT_PROSPECT_ID, PHT_TAG_ID, PHT_VALUE, ...). Changes answer the
 * app's SuperBasicResponse {Msg, Success}; a refused change is Success false with the reason.
 */
final class TagApi {
    private TagApi() {
    }

    static void register(CrmApiStub api) {
        api.route("GET", "/web_api/Tag/V1/GetNonAttachedTags", true, r -> nonAttached(api, r));
        api.route("POST", "/web_api/Tag/V1/AddToProspect", true, r -> {
            JsonObject in = ProspectApi.body(r);
            return reply(attach(api, r, Json.str(in, "prospectoID"), in));
        });
        api.route("POST", "/web_api/Tag/V1/UpdateProspectTag", true, r -> update(api, r));
        api.route("GET", "/web_api/Tag/V1/DeleteFromProspect", true, r -> remove(api, r));
    }

    static Table tags(CrmApiStub api) {
        return api.data().table("tags");
    }

    static Table links(CrmApiStub api) {
        return api.data().table("prospectTags");
    }

    static ApiReply reply(String refusal) {
        JsonObject o = new JsonObject();
        o.addProperty("Msg", refusal == null ? "Operación realizada con éxito." : refusal);
        o.addProperty("Success", refusal == null);
        return ApiReply.ok(o);
    }

    /** A tag with its TagColor. */
    static JsonObject tagView(CrmApiStub api, JsonObject tag) {
        JsonObject o = CatalogApi.publicCopy(tag);
        JsonObject color = api.data().table("tagColors").find(Json.str(tag, "TAG_COLOR_ID"));
        if (color != null) o.add("TagColor", CatalogApi.publicCopy(color));
        return o;
    }

    /** ProspectHasTags of a prospect, each with its Tag. */
    static JsonArray ofProspect(CrmApiStub api, String prospectId) {
        JsonArray a = new JsonArray();
        for (JsonObject link : links(api).where(l -> Json.same(Json.str(l, "PHT_PROSPECT_ID"), prospectId))) {
            JsonObject o = CatalogApi.publicCopy(link);
            o.add("Tag", tagView(api, tags(api).find(Json.str(link, "PHT_TAG_ID"))));
            a.add(o);
        }
        return a;
    }

    /** The company's tags whose name holds Search, less those on ProspectoID (both optional). */
    private static ApiReply nonAttached(CrmApiStub api, ApiRequest r) {
        String company = api.companyId(r);
        String search = r.qNonBlank("Search");
        String prospect = r.qNonBlank("ProspectoID");
        JsonArray a = new JsonArray();
        for (JsonObject t : tags(api).where(t -> Json.same(Json.str(t, "TAG_COMPANY_ID"), company) && !Json.bool(t, "TAG_DELETED", false))) {
            String id = Json.str(t, "TAG_ID");
            boolean attached = prospect != null && links(api).first(l -> Json.same(Json.str(l, "PHT_PROSPECT_ID"), prospect)
                    && id.equals(Json.str(l, "PHT_TAG_ID"))) != null;
            if (!attached && (search == null || Json.str(t, "TAG_NAME").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT)))) {
                a.add(tagView(api, t));
            }
        }
        return ApiReply.ok(a);
    }

    /**
     * Attaches a CreateTag (tagID, or tagName + colorID for a tag new to the company, and
     * tagValue) to a prospect of the user's company. Returns the refusal, or null when done.
     */
    static String attach(CrmApiStub api, ApiRequest r, String prospectId, JsonObject in) {
        String company = api.companyId(r);
        JsonObject p = ProspectApi.prospects(api).find(prospectId);
        if (p == null || !Json.same(Json.str(p, "CompanyID"), company)) return "No se encontró el prospecto.";
        String name = Json.str(in, "tagName") == null ? "" : Json.str(in, "tagName").trim();
        JsonObject tag = tags(api).find(Json.str(in, "tagID"));
        if (tag == null) {
            tag = tags(api).first(t -> Json.same(Json.str(t, "TAG_COMPANY_ID"), company) && !Json.bool(t, "TAG_DELETED", false)
                    && name.equalsIgnoreCase(Json.str(t, "TAG_NAME")));
        }
        if (tag == null || !Json.same(Json.str(tag, "TAG_COMPANY_ID"), company)) {
            if (name.isEmpty()) return "El nombre de la etiqueta es obligatorio.";
            if (api.data().table("tagColors").find(Json.str(in, "colorID")) == null) return "El color de la etiqueta no es válido.";
            tag = new JsonObject();
            tag.addProperty("TAG_NAME", name);
            tag.addProperty("TAG_COLOR_ID", Json.str(in, "colorID"));
            tag.addProperty("TAG_COMPANY_ID", company);
            tag.addProperty("TAG_DELETED", false);
            tag.addProperty("TAG_CREATED", ProspectApi.now());
            tag.addProperty("TAG_CREATED_BY", Json.str(api.user(r), "UsuarioID"));
            tags(api).insertNew(tag);
        }
        String tagId = Json.str(tag, "TAG_ID");
        if (links(api).first(l -> Json.same(Json.str(l, "PHT_PROSPECT_ID"), prospectId) && tagId.equals(Json.str(l, "PHT_TAG_ID"))) != null) {
            return "La etiqueta ya está asignada al prospecto.";
        }
        JsonObject link = new JsonObject();
        link.addProperty("PHT_PROSPECT_ID", prospectId);
        link.addProperty("PHT_TAG_ID", tagId);
        link.addProperty("PHT_VALUE", Json.str(in, "tagValue") == null ? "" : Json.str(in, "tagValue").trim());
        link.addProperty("PHT_DELETED", false);
        link.addProperty("PHT_CREATED", ProspectApi.now());
        link.add("PHT_CREATED_BY", api.user(r).get("UsuarioID"));
        links(api).insertNew(link);
        return null;
    }

    /** The link with that id when its prospect is of the user's company, else null. */
    private static JsonObject link(CrmApiStub api, ApiRequest r, JsonObject link) {
        JsonObject p = link == null ? null : ProspectApi.prospects(api).find(Json.str(link, "PHT_PROSPECT_ID"));
        return p != null && Json.same(Json.str(p, "CompanyID"), api.companyId(r)) ? link : null;
    }

    /** UpdateProspectTag: EditTag {idTagValue = PHT_ID, tagValue}. */
    private static ApiReply update(CrmApiStub api, ApiRequest r) {
        JsonObject in = ProspectApi.body(r);
        JsonObject link = link(api, r, links(api).find(Json.str(in, "idTagValue")));
        if (link == null) return reply("No se encontró la etiqueta del prospecto.");
        link.addProperty("PHT_VALUE", Json.str(in, "tagValue") == null ? "" : Json.str(in, "tagValue").trim());
        return reply(null);
    }

    /** DeleteFromProspect?TagID&ProspectoID. */
    private static ApiReply remove(CrmApiStub api, ApiRequest r) {
        String tagId = r.qNonBlank("TagID");
        String prospectId = r.qNonBlank("ProspectoID");
        JsonObject link = link(api, r, links(api).first(l -> Json.same(Json.str(l, "PHT_PROSPECT_ID"), prospectId)
                && Json.same(Json.str(l, "PHT_TAG_ID"), tagId)));
        if (link == null) return reply("No se encontró la etiqueta del prospecto.");
        links(api).delete(Json.str(link, "PHT_ID"));
        return reply(null);
    }
}
